/*
 * Connects FlashSaleActivity's annotated fields to views in the given source and routes clicks on
 * three image views to its onGetMore, onSearch and onClick methods. bind looks up each view with
 * findRequiredView, casts it to the field's type and returns an InnerUnbinder that keeps the three
 * clickable views. Calling unbind on that object detaches their listeners and nulls every bound
 * field; a second call throws.
 */
package com.rx.limited.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class FlashSaleActivity$$ViewBinder<T extends FlashSaleActivity> implements ViewBinder<T> {
  /**
   * The description passed to each lookup names the field and method, and it appears in the
   * exception message if the view is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_title, "field 'tvTabTitle'");
    target.tvTabTitle = finder.castView(view, R.id.tv_tab_title, "field 'tvTabTitle'");
    view = finder.findRequiredView(source, R.id.iv_tab_more, "field 'ivTabMore' and method 'onGetMore'");
    target.ivTabMore = finder.castView(view, R.id.iv_tab_more, "field 'ivTabMore'");
    // Kept so that unbind can remove this listener later.
    unbinder.view2131690990 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onGetMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetMore();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_search, "field 'ivSearch' and method 'onSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_tab_search, "field 'ivSearch'");
    unbinder.view2131690991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_limited_back, "field 'ivLimitedBack' and method 'onClick'");
    target.ivLimitedBack = finder.castView(view, R.id.iv_limited_back, "field 'ivLimitedBack'");
    unbinder.view2131690988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_limited_type, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_limited_type, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_limited, "field 'vpLimited'");
    target.vpLimited = finder.castView(view, R.id.vp_limited, "field 'vpLimited'");
    return unbinder;
  }

  /**
   * Factory for the Unbinder; bind always uses the object this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FlashSaleActivity> implements Unbinder {
    private T target;

    View view2131690990;

    View view2131690991;

    View view2131690988;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTabTitle = null;
      // Clearing the listeners releases the anonymous listeners, which hold a reference to the
      // target.
      view2131690990.setOnClickListener(null);
      target.ivTabMore = null;
      view2131690991.setOnClickListener(null);
      target.ivSearch = null;
      view2131690988.setOnClickListener(null);
      target.ivLimitedBack = null;
      target.mTabLayout = null;
      target.vpLimited = null;
    }
  }
}
