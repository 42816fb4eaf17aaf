/*
 * Binds the six views of ShoppingAdapter.ViewHolder and lets them be released later. bind looks up
 * each view by id in the source, casts it into the matching field, and returns an unbinder that
 * holds the target. Calling unbind on that unbinder nulls the same six fields, and it can run only
 * once.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ShoppingAdapter$ViewHolder$$ViewBinder<T extends ShoppingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the id is missing; castView then
    // checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.iv_shoppingItem, "field 'ivShoppingItem'");
    target.ivShoppingItem = finder.castView(view, R.id.iv_shoppingItem, "field 'ivShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvName_shoppingItem, "field 'tvNameShoppingItem'");
    target.tvNameShoppingItem = finder.castView(view, R.id.tvName_shoppingItem, "field 'tvNameShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvAddress_shoppingItem, "field 'tvAddressShoppingItem'");
    target.tvAddressShoppingItem = finder.castView(view, R.id.tvAddress_shoppingItem, "field 'tvAddressShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvRMB_shoppingItem, "field 'tvRMBShoppingItem'");
    target.tvRMBShoppingItem = finder.castView(view, R.id.tvRMB_shoppingItem, "field 'tvRMBShoppingItem'");
    view = finder.findRequiredView(source, R.id.tvIntegral_shoppingItem, "field 'tvIntegralShoppingItem'");
    target.tvIntegralShoppingItem = finder.castView(view, R.id.tvIntegral_shoppingItem, "field 'tvIntegralShoppingItem'");
    view = finder.findRequiredView(source, R.id.rl_shoppingItem, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_shoppingItem, "field 'rlItem'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so that a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding on to the holder.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.ivShoppingItem = null;
      target.tvNameShoppingItem = null;
      target.tvAddressShoppingItem = null;
      target.tvRMBShoppingItem = null;
      target.tvIntegralShoppingItem = null;
      target.rlItem = null;
    }
  }
}
