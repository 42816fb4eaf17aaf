/*
 * Binds the five annotated view fields of StoreDisFragment to views found by id under the given
 * source, and returns an unbinder that later clears them. bind and the unbinder act on the same
 * target, so unbinding follows a bind and can run only once.
 */
package com.rx.rxhm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class StoreDisFragment$$ViewBinder<T extends com.rx.rxhm.fragment.StoreDisFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required and each result is cast to the field's type; the quoted text names
    // the field in the error raised when the id is absent or the type differs.
    view = finder.findRequiredView(source, R.id.recycle_store_discount, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_store_discount, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_discount_bottom, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_discount_bottom, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_discount_check_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_discount_check_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_discount_check_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.tv_discount_check_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.cb_discount_check_all, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.cb_discount_check_all, "field 'checkAll'");
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.fragment.StoreDisFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one nulls target after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears exactly the fields that bind set.
      target.recyclerView = null;
      target.linearLayout = null;
      target.count = null;
      target.amount = null;
      target.checkAll = null;
    }
  }
}
