/*
 * Connects SignCenterActivity's view fields to the views of its layout, and later disconnects
 * them. bind looks up each id in source as a required view, casts it to the field's type, stores
 * it on the target and returns an InnerUnbinder holding that target. That unbinder's unbind may
 * run once, after bind, and sets every bound field back to null.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class SignCenterActivity$$ViewBinder<T extends com.rx.rxhm.activity.SignCenterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description strings only label the error raised when an id is missing or its view has
    // the wrong type for the field.
    view = finder.findRequiredView(source, R.id.title_integral_center, "field 'title'");
    target.title = finder.castView(view, R.id.title_integral_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_current_integral, "field 'currentIn'");
    target.currentIn = finder.castView(view, R.id.tv_current_integral, "field 'currentIn'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl_bg, "field 'rl'");
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onClick'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'");
    // The sign view is kept on the unbinder so that unbind can detach its click listener later.
    unbinder.llSignView = view;
    // A debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_hint, "field 'signHint'");
    target.signHint = finder.castView(view, R.id.tv_sign_hint, "field 'signHint'");
    view = finder.findRequiredView(source, R.id.tv_sign_state, "field 'signState'");
    target.signState = finder.castView(view, R.id.tv_sign_state, "field 'signState'");
    view = finder.findRequiredView(source, R.id.tv_sign_view, "field 'line'");
    // Field line is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'continueDay'");
    target.continueDay = finder.castView(view, R.id.tv_sign_day, "field 'continueDay'");
    view = finder.findRequiredView(source, R.id.recycle_integral_detail, "field 'inDetail'");
    target.inDetail = finder.castView(view, R.id.recycle_integral_detail, "field 'inDetail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.SignCenterActivity> implements Unbinder {
    private T target;

    View llSignView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws here instead of running against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.currentIn = null;
      target.rl = null;
      // The listener is removed before the field is cleared so the sign view no longer calls back
      // into the activity.
      llSignView.setOnClickListener(null);
      target.llSign = null;
      target.signHint = null;
      target.signState = null;
      target.line = null;
      target.continueDay = null;
      target.inDetail = null;
    }
  }
}
