/*
 * Binds the thirteen row views of an OffShopClassAdapter.ViewHolder by resource id and returns an
 * Unbinder that later clears them. bind looks up each required view in the source, casts it to the
 * field's type and stores it on the target. The InnerUnbinder keeps the target until unbind sets
 * each of those fields back to null. Unbinding works only once: a second call fails.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;

public class OffShopClassAdapter$ViewHolder$$ViewBinder<T extends OffShopClassAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is followed by its cast before the next id is tried, so a missing or wrongly typed
   * view stops binding at that field. The quoted field name is passed as the description for that
   * failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.shopp_item_iv, "field 'shoppItemIv'");
    target.shoppItemIv = finder.castView(view, R.id.shopp_item_iv, "field 'shoppItemIv'");
    view = finder.findRequiredView(source, R.id.shopp_item_name, "field 'shoppItemName'");
    target.shoppItemName = finder.castView(view, R.id.shopp_item_name, "field 'shoppItemName'");
    view = finder.findRequiredView(source, R.id.shopp_item_wz, "field 'shoppItemWz'");
    target.shoppItemWz = finder.castView(view, R.id.shopp_item_wz, "field 'shoppItemWz'");
    view = finder.findRequiredView(source, R.id.shopp_pf, "field 'pf'");
    target.pf = finder.castView(view, R.id.shopp_pf, "field 'pf'");
    view = finder.findRequiredView(source, R.id.shopp_rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.shopp_rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.shopp_jb, "field 'jb'");
    target.jb = finder.castView(view, R.id.shopp_jb, "field 'jb'");
    view = finder.findRequiredView(source, R.id.shopp_scj, "field 'scj'");
    target.scj = finder.castView(view, R.id.shopp_scj, "field 'scj'");
    view = finder.findRequiredView(source, R.id.shopp_jb_bl, "field 'jbbl'");
    target.jbbl = finder.castView(view, R.id.shopp_jb_bl, "field 'jbbl'");
    view = finder.findRequiredView(source, R.id.shopp_jf_bl, "field 'jfbl'");
    target.jfbl = finder.castView(view, R.id.shopp_jf_bl, "field 'jfbl'");
    view = finder.findRequiredView(source, R.id.off_yysj, "field 'yysj'");
    target.yysj = finder.castView(view, R.id.off_yysj, "field 'yysj'");
    view = finder.findRequiredView(source, R.id.store_call, "field 'call'");
    target.call = finder.castView(view, R.id.store_call, "field 'call'");
    view = finder.findRequiredView(source, R.id.store_map, "field 'map'");
    target.map = finder.castView(view, R.id.store_map, "field 'map'");
    view = finder.findRequiredView(source, R.id.shopp_xiao, "field 'xiao'");
    target.xiao = finder.castView(view, R.id.shopp_xiao, "field 'xiao'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffShopClassAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after unbind(target) is what makes a second call throw IllegalStateException
     * instead of running the field clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind assigned, so a field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.shoppItemIv = null;
      target.shoppItemName = null;
      target.shoppItemWz = null;
      target.pf = null;
      target.rb = null;
      target.jb = null;
      target.scj = null;
      target.jbbl = null;
      target.jfbl = null;
      target.yysj = null;
      target.call = null;
      target.map = null;
      target.xiao = null;
    }
  }
}
