/*
 * Wires a ListDialog.SingleView's text label and check control from a given source, and the
 * returned unbinder nulls both fields again. Both ids are required, and the check control is cast
 * to the Checkable interface rather than to a concrete widget.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ListDialog$SingleView$$ViewBinder<T extends ListDialog.SingleView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_item, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_dialog_item, "field 'textView'");
    view = finder.findRequiredView(source, R.id.cb_dialog_choose, "field 'checkable'");
    target.checkable = finder.castView(view, R.id.cb_dialog_choose, "field 'checkable'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListDialog.SingleView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clears the fields only once; a repeated unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textView = null;
      target.checkable = null;
    }
  }
}
