/*
 * Finds the iv_task_img ImageView in a TaskRlAdapter.TViewHolder's item view and stores it in iv.
 * It returns an unbinder that sets iv back to null. A second unbind throws IllegalStateException.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class TaskRlAdapter$TViewHolder$$ViewBinder<T extends TaskRlAdapter.TViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not inside source, so the view passed as source must
    // contain iv_task_img.
    view = finder.findRequiredView(source, R.id.iv_task_img, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_task_img, "field 'iv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskRlAdapter.TViewHolder> implements Unbinder {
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
      target.iv = null;
    }
  }
}
