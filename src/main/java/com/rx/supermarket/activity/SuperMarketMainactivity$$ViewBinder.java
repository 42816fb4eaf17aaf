/*
 * Looks up the six views the activity uses from the given source by resource id, casts each to its
 * field's type and assigns it, then returns an unbinder that later sets those same fields back to
 * null. The Finder does the lookup, and findRequiredView fails with the quoted field description
 * when a view is absent, so every id must exist in the layout.
 */
package com.rx.supermarket.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class SuperMarketMainactivity$$ViewBinder<T extends SuperMarketMainactivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target, so the fields assigned below can be
    // cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'pageTitle'");
    target.pageTitle = finder.castView(view, R.id.tv_title, "field 'pageTitle'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_liyou_money, "field 'tvLiyouMoney'");
    target.tvLiyouMoney = finder.castView(view, R.id.tv_liyou_money, "field 'tvLiyouMoney'");
    view = finder.findRequiredView(source, R.id.tv_conversion_money, "field 'tvConversionMoney'");
    target.tvConversionMoney = finder.castView(view, R.id.tv_conversion_money, "field 'tvConversionMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SuperMarketMainactivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the first call clears the fields and drops the target, so a second
      // call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields assigned in bind, in the same set of six.
     */
    protected void unbind(T target) {
      target.pageTitle = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.tvIntegral = null;
      target.tvLiyouMoney = null;
      target.tvConversionMoney = null;
    }
  }
}
