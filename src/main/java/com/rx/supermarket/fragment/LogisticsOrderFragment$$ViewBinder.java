/*
 * Binds LogisticsOrderFragment's list view and refresh layout for ButterKnife. bind looks up each
 * required view by id, casts it and stores it on the fragment. It then returns an unbinder that
 * later nulls the same fields.
 */
package com.rx.supermarket.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

public class LogisticsOrderFragment$$ViewBinder<T extends LogisticsOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target. findRequiredView fails on a missing id
    // before any later field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tw_refresh, "field 'twRefresh'");
    target.twRefresh = finder.castView(view, R.id.tw_refresh, "field 'twRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every field that bind set, so the fragment keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.lvData = null;
      target.twRefresh = null;
    }
  }
}
