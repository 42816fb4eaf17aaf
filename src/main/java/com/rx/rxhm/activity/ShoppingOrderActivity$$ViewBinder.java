/*
 * Assigns ShoppingOrderActivity's three bound views and later clears them. bind looks up each id
 * in source, casts the view to its field type and stores it on target, then returns an
 * InnerUnbinder holding target. unbind nulls those same fields exactly once, and a second call
 * throws IllegalStateException because target has already been cleared.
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

public class ShoppingOrderActivity$$ViewBinder<T extends ShoppingOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShoppingOrderActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_order_state, "field 'title'");
    target.title = finder.castView(view, R.id.title_order_state, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_order_type, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_order_type, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_order, "field 'vp'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingOrderActivity> implements Unbinder {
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

    /**
     * This clears exactly the fields bind sets, so adding a bound field means updating both
     * methods.
     */
    protected void unbind(T target) {
      target.title = null;
      target.mTab = null;
      target.vp = null;
    }
  }
}
