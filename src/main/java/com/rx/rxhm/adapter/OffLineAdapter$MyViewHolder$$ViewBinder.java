/*
 * Copies nine views from an inflated row into the fields of an OffLineAdapter.MyViewHolder, and
 * can later clear them. bind looks up each required id under source, casts the view to the field's
 * type and stores it on the target. It then returns an InnerUnbinder holding that same target.
 * Calling unbind on it nulls all nine fields and drops the reference, so the holder no longer
 * keeps the views alive.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;

public class OffLineAdapter$MyViewHolder$$ViewBinder<T extends OffLineAdapter.MyViewHolder> implements ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field being filled, so a failed lookup or cast
   * can report which field had no matching view in the layout.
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
    view = finder.findRequiredView(source, R.id.online_jf, "field 'jf'");
    target.jf = finder.castView(view, R.id.online_jf, "field 'jf'");
    view = finder.findRequiredView(source, R.id.online_rmb, "field 'rmb'");
    target.rmb = finder.castView(view, R.id.online_rmb, "field 'rmb'");
    view = finder.findRequiredView(source, R.id.item_offline, "field 'itemOffline'");
    target.itemOffline = finder.castView(view, R.id.item_offline, "field 'itemOffline'");
    view = finder.findRequiredView(source, R.id.stop_lv_rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.stop_lv_rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.stop_lv_pf, "field 'pf'");
    target.pf = finder.castView(view, R.id.stop_lv_pf, "field 'pf'");
    view = finder.findRequiredView(source, R.id.stop_lv_xiaol, "field 'xiaol'");
    target.xiaol = finder.castView(view, R.id.stop_lv_xiaol, "field 'xiaol'");
    return unbinder;
  }

  /**
   * Kept apart from bind so a subclass can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffLineAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as a "still bound" flag: after the first call it is null, so a second unbind
     * throws instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same nine fields that bind sets; a field added to one side only would keep a
     * view reference after unbinding.
     */
    protected void unbind(T target) {
      target.shoppItemIv = null;
      target.shoppItemName = null;
      target.shoppItemWz = null;
      target.jf = null;
      target.rmb = null;
      target.itemOffline = null;
      target.rb = null;
      target.pf = null;
      target.xiaol = null;
    }
  }
}
