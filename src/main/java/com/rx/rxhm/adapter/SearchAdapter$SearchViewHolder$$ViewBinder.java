/*
 * Connects each field of a SearchAdapter.SearchViewHolder to its view in an inflated search row,
 * and later releases those references. bind looks up every view by its resource id in the source,
 * casts it to the field's declared type and stores it on the holder. It then returns an
 * InnerUnbinder that remembers the holder. Calling unbind on that object sets every field it
 * filled back to null, so bind must run first and unbind may run only once.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;

public class SearchAdapter$SearchViewHolder$$ViewBinder<T extends SearchAdapter.SearchViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it holds the same target that the following
    // assignments fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view with the given id and casts it to the field's type. The quoted text
    // names the field in the exception thrown when the view is absent or has another type, so a
    // layout lacking any of these twelve ids fails the whole bind.
    view = finder.findRequiredView(source, R.id.tvTopLine_shoppingItem, "field 'tvTopLineShoppingItem'");
    target.tvTopLineShoppingItem = finder.castView(view, R.id.tvTopLine_shoppingItem, "field 'tvTopLineShoppingItem'");
    view = finder.findRequiredView(source, R.id.iv_shoppingItem, "field 'ivShoppingItem'");
    target.ivShoppingItem = finder.castView(view, R.id.iv_shoppingItem, "field 'ivShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvName_shoppingItem, "field 'tvNameShoppingItem'");
    target.tvNameShoppingItem = finder.castView(view, R.id.tvName_shoppingItem, "field 'tvNameShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvAddress_shoppingItem, "field 'tvAddressShoppingItem'");
    target.tvAddressShoppingItem = finder.castView(view, R.id.tvAddress_shoppingItem, "field 'tvAddressShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvTime_shoppingItem, "field 'tvTimeShoppingItem'");
    target.tvTimeShoppingItem = finder.castView(view, R.id.tvTime_shoppingItem, "field 'tvTimeShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvRMB_shoppingItem, "field 'tvRMBShoppingItem'");
    target.tvRMBShoppingItem = finder.castView(view, R.id.tvRMB_shoppingItem, "field 'tvRMBShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvIntegral_shoppingItem, "field 'tvIntegralShoppingItem'");
    target.tvIntegralShoppingItem = finder.castView(view, R.id.tvIntegral_shoppingItem, "field 'tvIntegralShoppingItem'");
    view = finder.findRequiredView(source, R.id.ll_shoppingItem, "field 'llShoppingItem'");
    target.llShoppingItem = finder.castView(view, R.id.ll_shoppingItem, "field 'llShoppingItem'");
    view = finder.findRequiredView(source, R.id.ratingBar_shoppingItem, "field 'ratingBarShoppingItem'");
    target.ratingBarShoppingItem = finder.castView(view, R.id.ratingBar_shoppingItem, "field 'ratingBarShoppingItem'");
    view = finder.findRequiredView(source, R.id.rl_shoppingItem, "field 'rlShoppingItem'");
    target.rlShoppingItem = finder.castView(view, R.id.rl_shoppingItem, "field 'rlShoppingItem'");
    view = finder.findRequiredView(source, R.id.shopping_xiao, "field 'xiao'");
    target.xiao = finder.castView(view, R.id.shopping_xiao, "field 'xiao'");
    view = finder.findRequiredView(source, R.id.ratingText_shoppingItem, "field 'pf'");
    target.pf = finder.castView(view, R.id.ratingText_shoppingItem, "field 'pf'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the holder between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SearchAdapter.SearchViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching a holder whose references were already
      // dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twelve fields that bind assigned, so the holder no longer keeps the row's
     * views reachable.
     */
    protected void unbind(T target) {
      target.tvTopLineShoppingItem = null;
      target.ivShoppingItem = null;
      target.tvNameShoppingItem = null;
      target.tvAddressShoppingItem = null;
      target.tvTimeShoppingItem = null;
      target.tvRMBShoppingItem = null;
      target.tvIntegralShoppingItem = null;
      target.llShoppingItem = null;
      target.ratingBarShoppingItem = null;
      target.rlShoppingItem = null;
      target.xiao = null;
      target.pf = null;
    }
  }
}
