/*
 * Fills OrderDetailActivity's title and recyclerView fields by view id. It returns an unbinder
 * that later sets the same two fields back to null.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title_order_detail, "field 'title'");
    target.title = (TitleBarView) finder.castView(view, R.id.title_order_detail, "field 'title'");
    view = finder.findRequiredView(source, R.id.ry_order_detail, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.ry_order_detail, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.recyclerView = null;
    }
  }
}
