/*
 * Fills the load, linearLayout and msg fields of a MyProgressDialog from the views iv_load,
 * ll_progress and tv_loading, looked up one after another through the Finder. It returns an
 * unbinder that nulls all three fields. If an id is missing, the lookup fails before the later
 * fields are set, so the target can be left partly bound.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class MyProgressDialog$$ViewBinder<T extends MyProgressDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_load, "field 'load'");
    target.load = finder.castView(view, R.id.iv_load, "field 'load'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_progress, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'msg'");
    target.msg = finder.castView(view, R.id.tv_loading, "field 'msg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyProgressDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing the reference here is what lets the null check above detect a repeated unbind call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.load = null;
      target.linearLayout = null;
      target.msg = null;
    }
  }
}
