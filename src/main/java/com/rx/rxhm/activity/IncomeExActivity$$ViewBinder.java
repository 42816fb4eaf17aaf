/*
 * Binds an IncomeExActivity to its layout for ButterKnife. bind finds the tab strip, the view
 * pager and the title bar by id and assigns them to the activity's fields, with no click handlers.
 * The InnerUnbinder it returns sets those three fields to null on the first unbind call and throws
 * on any later call.
 */
package com.rx.rxhm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class IncomeExActivity$$ViewBinder<T extends IncomeExActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required. A layout missing one of these ids fails at bind time, and the error
    // carries the quoted field name.
    view = finder.findRequiredView(source, R.id.tab_in_ex, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_in_ex, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_in_ex, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_in_ex, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_income_expenditure, "field 'title'");
    target.title = finder.castView(view, R.id.title_income_expenditure, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IncomeExActivity> implements Unbinder {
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
      target.mTab = null;
      target.viewPager = null;
      target.title = null;
    }
  }
}
