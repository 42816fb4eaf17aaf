/*
 * Binds the fields lvData and twRefresh of TakeTheirOrderFragment to the views R.id.lv_data and
 * R.id.tw_refresh through ButterKnife's Finder, failing if either view is missing or of the wrong
 * type. It returns an unbinder that nulls both fields.
 */
package com.rx.supermarket.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

public class TakeTheirOrderFragment$$ViewBinder<T extends TakeTheirOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tw_refresh, "field 'twRefresh'");
    target.twRefresh = finder.castView(view, R.id.tw_refresh, "field 'twRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TakeTheirOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvData = null;
      target.twRefresh = null;
    }
  }
}
