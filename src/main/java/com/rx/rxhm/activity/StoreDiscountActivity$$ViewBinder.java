/*
 * Binds three views of a StoreDiscountActivity by resource id and returns an unbinder that clears
 * them again. bind finds each required view in source, casts it to the field's type and assigns it
 * to target. The InnerUnbinder keeps the target until unbind nulls those same three fields and
 * then drops the target, so a second unbind call throws.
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

public class StoreDiscountActivity$$ViewBinder<T extends StoreDiscountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups; createUnbinder is protected, so a subclass can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    view = finder.findRequiredView(source, R.id.tab_store_discount, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_store_discount, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_store_discount, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_store_discount, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_store_discount, "field 'title'");
    target.title = finder.castView(view, R.id.title_store_discount, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreDiscountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after the fields are cleared is what makes a repeated unbind() fail the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTab = null;
      target.viewPager = null;
      target.title = null;
    }
  }
}
