/*
 * Binds the payment-password activity's title bar and non-swipeable pager fields to views found by
 * id in the given source. It returns an unbinder that later clears those same two fields, so bind
 * must run before the fields are used and unbind only after.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.NoScrollViewPager;
import com.rx.rxhm.view.TitleBarView;

public class PaySafePwdActivity$$ViewBinder<T extends PaySafePwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If no view has this id, the lookup fails with an error naming the field, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.title_pay_password, "field 'title'");
    target.title = finder.castView(view, R.id.title_pay_password, "field 'title'");
    view = finder.findRequiredView(source, R.id.vp_pay_password, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_pay_password, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySafePwdActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first call, so a second unbind throws rather than silently
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This hook can be overridden, and it must null every field that bind assigned.
     */
    protected void unbind(T target) {
      target.title = null;
      target.viewPager = null;
    }
  }
}
