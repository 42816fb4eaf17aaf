/*
 * Fills the two text fields of an OrderRlAdapter.MyViewHolderHeader, the shop name and the status
 * label, by finding each view by resource id and casting it to the field's type. The returned
 * InnerUnbinder holds the holder until unbind sets both fields back to null, and throws if called
 * a second time.
 */
package com.rx.rxhm.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderRlAdapter$MyViewHolderHeader$$ViewBinder<T extends OrderRlAdapter.MyViewHolderHeader> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'store'");
    target.store = finder.castView(view, R.id.tv_store, "field 'store'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'state'");
    target.state = finder.castView(view, R.id.tv_order_state, "field 'state'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderRlAdapter.MyViewHolderHeader> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which makes this check fail on any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.store = null;
      target.state = null;
    }
  }
}
