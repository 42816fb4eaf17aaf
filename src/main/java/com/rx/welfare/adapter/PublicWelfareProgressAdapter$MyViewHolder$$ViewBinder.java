/*
 * Binds the five views of a PublicWelfareProgressAdapter.MyViewHolder, the title, description,
 * picture grid, time and control, and returns an unbinder that nulls them. Each view is found by
 * id in source and cast to its field's type through the Finder. The unbinder keeps the target
 * until its first unbind call.
 */
package com.rx.welfare.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PublicWelfareProgressAdapter$MyViewHolder$$ViewBinder<T extends PublicWelfareProgressAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These ids match those read by MyAdapter's binder, so one item layout can serve both holder
    // types.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // tv_control must exist in the layout even though PublicWelfareProgressAdapter always hides
    // it.
    view = finder.findRequiredView(source, R.id.tv_control, "field 'tvControl'");
    target.tvControl = finder.castView(view, R.id.tv_control, "field 'tvControl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublicWelfareProgressAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind succeeds; any later call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all five view fields before the outer method drops the target.
     */
    protected void unbind(T target) {
      target.title = null;
      target.tvDesc = null;
      target.gv = null;
      target.tvTime = null;
      target.tvControl = null;
    }
  }
}
