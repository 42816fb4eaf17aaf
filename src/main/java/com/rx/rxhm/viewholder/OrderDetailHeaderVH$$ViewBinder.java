/*
 * Connects the five views of an order-detail header row, four TextViews and the address
 * RelativeLayout, to the fields of an OrderDetailHeaderVH and clears them again. bind finds each
 * id in the source through the Finder and casts it into the matching field. No listeners are set,
 * so the returned unbinder keeps only the target, whose fields unbind clears once.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderDetailHeaderVH$$ViewBinder<T extends com.rx.rxhm.viewholder.OrderDetailHeaderVH> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView fail with the
   * quoted field name, so the header layout must hold all five views.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_consignee, "field 'consigneeTv'");
    target.consigneeTv = finder.castView(view, R.id.tv_order_consignee, "field 'consigneeTv'");
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_order_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.tv_order_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.tv_order_shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.tv_order_shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.rl_order_detail_address, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_order_detail_address, "field 'relativeLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.viewholder.OrderDetailHeaderVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable cleanup step; it runs while target is still set.
     */
    protected void unbind(T target) {
      target.consigneeTv = null;
      target.phoneTv = null;
      target.addressTv = null;
      target.shopName = null;
      target.relativeLayout = null;
    }
  }
}
