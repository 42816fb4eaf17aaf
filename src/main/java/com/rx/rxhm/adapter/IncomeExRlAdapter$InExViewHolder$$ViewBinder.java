/*
 * Binds the time, count and good text views of one IncomeExRlAdapter.InExViewHolder by resource id
 * and clears them again through the returned unbinder. bind writes the holder fields directly, so
 * those fields must stay non-private.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class IncomeExRlAdapter$InExViewHolder$$ViewBinder<T extends IncomeExRlAdapter.InExViewHolder> implements ViewBinder<T> {
  /**
   * All three views are required, so if item_in_ex_detail_2 lacks one of these ids, binding fails
   * at once. castView then returns each one as a TextView.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_in_ex_time_2, "field 'time'");
    target.time = finder.castView(view, R.id.tv_in_ex_time_2, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_in_ex_count_2, "field 'count'");
    target.count = finder.castView(view, R.id.tv_in_ex_count_2, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_in_ex_good_2, "field 'good'");
    target.good = finder.castView(view, R.id.tv_in_ex_good_2, "field 'good'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IncomeExRlAdapter.InExViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so calling unbind again throws IllegalStateException
     * rather than clearing fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.time = null;
      target.count = null;
      target.good = null;
    }
  }
}
