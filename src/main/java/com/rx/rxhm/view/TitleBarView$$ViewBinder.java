/*
 * Binds TitleBarView's back, title and right-hand action views from the inflated layout. It routes
 * clicks on the back and action views to back() and right() through debouncing listeners. bind
 * returns an InnerUnbinder that remembers the two clickable views, so unbinding can detach their
 * listeners and null every bound field on the target.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class TitleBarView$$ViewBinder<T extends TitleBarView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'backView' and method 'back'");
    target.backView = finder.castView(view, R.id.iv_get_back, "field 'backView'");
    // The view is kept in the unbinder because unbind must remove this click listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The title has no click handler, so the unbinder does not store it and unbind only nulls the
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_title_sure, "field 'sure' and method 'right'");
    target.sure = finder.castView(view, R.id.tv_title_sure, "field 'sure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TitleBarView> implements Unbinder {
    private T target;

    View backView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the listeners before nulling the fields, so clicks stop calling back() and
     * right() on a released target.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.backView = null;

      target.titleView = null;

      sureView.setOnClickListener(null);
      target.sure = null;
    }
  }
}
