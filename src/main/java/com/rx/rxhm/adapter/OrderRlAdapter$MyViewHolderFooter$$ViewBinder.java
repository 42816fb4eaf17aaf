/*
 * Fills the eight view fields of an OrderRlAdapter.MyViewHolderFooter (price, time, item count,
 * the two action buttons, the reason box and the button row) from an order footer view. Each field
 * is found by resource id through the Finder and cast to its declared type; the quoted name is
 * only used in the Finder's error if a view is missing or has the wrong type. The returned
 * InnerUnbinder keeps the holder so unbind can null the same eight fields later.
 */
package com.rx.rxhm.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderRlAdapter$MyViewHolderFooter$$ViewBinder<T extends OrderRlAdapter.MyViewHolderFooter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that a subclass overriding createUnbinder can supply a
    // different InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.tv_pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.bt_log, "field 'log'");
    target.log = finder.castView(view, R.id.bt_log, "field 'log'");
    view = finder.findRequiredView(source, R.id.bt_order_state, "field 'sureState'");
    target.sureState = finder.castView(view, R.id.bt_order_state, "field 'sureState'");
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_reason, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_order_reason, "field 'orderReason'");
    target.orderReason = finder.castView(view, R.id.tv_order_reason, "field 'orderReason'");
    view = finder.findRequiredView(source, R.id.rl_bt, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl_bt, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_order_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.tv_order_number, "field 'numberTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderRlAdapter.MyViewHolderFooter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice: after the first unbind target is null and any further call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind field for field; a field added there needs a matching null
     * here.
     */
    protected void unbind(T target) {
      target.pay = null;
      target.log = null;
      target.sureState = null;
      target.ll = null;
      target.orderReason = null;
      target.rl = null;
      target.time = null;
      target.numberTv = null;
    }
  }
}
