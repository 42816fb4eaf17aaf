/*
 * Connects LevelActivity's annotated fields to views in its layout, and makes a tap on the month
 * label call chooseMonth. bind finds each required view by id, casts it into the target's field
 * and returns an unbinder. The unbinder keeps the month view so it can later remove that view's
 * click listener. unbind works once; a second call throws IllegalStateException.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class LevelActivity$$ViewBinder<T extends LevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Kept protected so a subclass binder can return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_member_level, "field 'title'");
    target.title = finder.castView(view, R.id.title_member_level, "field 'title'");
    view = finder.findRequiredView(source, R.id.indication_line, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indication_line, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_member_level, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_member_level, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pieChart_level, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart_level, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.recycler_level, "field 'recyLevel'");
    target.recyLevel = finder.castView(view, R.id.recycler_level, "field 'recyLevel'");
    // The description text names the field and method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_month_level, "field 'mMonth' and method 'chooseMonth'");
    target.mMonth = finder.castView(view, R.id.tv_month_level, "field 'mMonth'");
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    unbinder.monthView = view;
    // The debouncing listener drops clicks that arrive together, so one tap runs chooseMonth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tj, "field 'tj'");
    target.tj = finder.castView(view, R.id.ll_tj, "field 'tj'");
    view = finder.findRequiredView(source, R.id.level_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.level_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_level, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_level, "field 'scrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LevelActivity> implements Unbinder {
    private T target;

    View monthView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is what makes a repeat call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field in the order bind set them, and removes the month view's listener.
     */
    protected void unbind(T target) {
      target.title = null;
      target.indicator = null;
      target.viewPager = null;
      target.pieChart = null;
      target.recyLevel = null;
      monthView.setOnClickListener(null);
      target.mMonth = null;
      target.tj = null;
      target.refreshLayout = null;
      target.scrollView = null;
    }
  }
}
