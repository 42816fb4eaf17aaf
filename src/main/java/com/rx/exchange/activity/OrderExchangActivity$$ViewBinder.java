/*
 * Performs the view binding for OrderExchangActivity: bind looks up each annotated view by id,
 * casts it into the target's field and attaches the back-arrow click to onViewClicked. It returns
 * an InnerUnbinder that holds the target and the clickable view, and that later clears the
 * listener and nulls every bound field.
 */
package com.rx.exchange.activity;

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

public class OrderExchangActivity$$ViewBinder<T extends OrderExchangActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every listed view must exist.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    unbinder.tabFwView = view;
    // DebouncingOnClickListener drops repeated clicks within the same main-thread frame, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.order_exchanger_tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.order_exchanger_tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.order_exchanger_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.order_exchanger_vp, "field 'vp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderExchangActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    View tabFwView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.tab = null;
      target.vp = null;
    }
  }
}
