/*
 * Binds the store and state text views of an OrderViewHolderHeader by required id lookup and
 * returns an unbinder that nulls both fields. Binding fails if either id is absent or is not a
 * TextView, and unbind throws if called a second time.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderViewHolderHeader$$ViewBinder<T extends OrderViewHolderHeader> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder can be overridden, letting a subclass return its own unbinder type.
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

  protected static class InnerUnbinder<T extends OrderViewHolderHeader> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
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
