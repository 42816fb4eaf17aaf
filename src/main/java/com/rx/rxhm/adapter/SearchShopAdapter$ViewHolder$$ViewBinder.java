/*
 * Connects the nine view fields of a SearchShopAdapter.ViewHolder to the views of a search_shop
 * row, and later releases them. bind finds each view by id, casts it to the field's type and
 * stores it. It then returns an InnerUnbinder tied to that holder, whose single allowed unbind
 * call sets all nine fields back to null.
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

public class SearchShopAdapter$ViewHolder$$ViewBinder<T extends SearchShopAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: a missing id, or a view whose type differs from the field, fails
    // the bind with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.search_shop_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.search_shop_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.search_shop_name, "field 'name'");
    target.name = finder.castView(view, R.id.search_shop_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.search_shop_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.search_shop_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.search_shop_rmb, "field 'rmb'");
    target.rmb = finder.castView(view, R.id.search_shop_rmb, "field 'rmb'");
    view = finder.findRequiredView(source, R.id.search_shop_jf, "field 'jf'");
    target.jf = finder.castView(view, R.id.search_shop_jf, "field 'jf'");
    view = finder.findRequiredView(source, R.id.shearch_shop_rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.shearch_shop_rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.search_shop_pf, "field 'pf'");
    target.pf = finder.castView(view, R.id.search_shop_pf, "field 'pf'");
    view = finder.findRequiredView(source, R.id.search_shop_item, "field 'item'");
    target.item = finder.castView(view, R.id.search_shop_item, "field 'item'");
    view = finder.findRequiredView(source, R.id.search_shop_xiao, "field 'xiao'");
    target.xiao = finder.castView(view, R.id.search_shop_xiao, "field 'xiao'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchShopAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field, so no view stays reachable from the holder.
     */
    protected void unbind(T target) {
      target.iv = null;
      target.name = null;
      target.desc = null;
      target.rmb = null;
      target.jf = null;
      target.rb = null;
      target.pf = null;
      target.item = null;
      target.xiao = null;
    }
  }
}
