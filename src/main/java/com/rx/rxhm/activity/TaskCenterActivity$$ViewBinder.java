/*
 * Connects TaskCenterActivity's title and RecyclerView fields to views found by id in its layout.
 * Each lookup is required, so a missing view fails at bind time. The returned unbinder clears both
 * fields again and can be used only once.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class TaskCenterActivity$$ViewBinder<T extends TaskCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_task_center, "field 'title'");
    target.title = finder.castView(view, R.id.title_task_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_task_center, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_task_center, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops both view references so the activity no longer holds the destroyed views.
     */
    protected void unbind(T target) {
      target.title = null;
      target.recyclerView = null;
    }
  }
}
