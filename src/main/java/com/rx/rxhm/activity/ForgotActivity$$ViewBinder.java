/*
 * Wires ForgotActivity's fields to the views of its layout and sends clicks on the back icon,
 * clear icon, code button and submit button to its onViewClicked. bind looks up each view by id,
 * casts it into the matching field, and keeps the four clickable views in an InnerUnbinder. That
 * unbinder's unbind later detaches those listeners and nulls every bound field, and may run only
 * once per bind.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.CountdownButton;

public class ForgotActivity$$ViewBinder<T extends com.rx.rxhm.activity.ForgotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, using the quoted description in
    // its message, so a layout lacking any of these ids fails at bind time rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The view is stored on the unbinder so unbind can detach the listener from the view itself,
    // whatever the target field holds by then.
    unbinder.tabFwView = view;
    // Every listener forwards to the same onViewClicked, and the activity tells the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabTv only displays text, so it is bound without a listener and no view reference is kept
    // for it.
    view = finder.findRequiredView(source, R.id.tv_trade_name, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_trade_name, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.iv_phone_clear, "field 'clearText' and method 'onViewClicked'");
    target.clearText = finder.castView(view, R.id.iv_phone_clear, "field 'clearText'");
    unbinder.clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.forget_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.forget_et_yzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.forget_et_yzm, "field 'etYzm'");
    view = finder.findRequiredView(source, R.id.forget_tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = finder.castView(view, R.id.forget_tv_yzm, "field 'tvYzm'");
    unbinder.tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.forget_pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.forget_btn, "field 'btn'");
    unbinder.btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.ForgotActivity> implements Unbinder {
    private T target;

    View tabFwView;

    View clearTextView;

    View tvYzmView;

    View btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;

      target.tabTv = null;

      clearTextView.setOnClickListener(null);
      target.clearText = null;

      target.phone = null;

      target.etYzm = null;

      tvYzmView.setOnClickListener(null);
      target.tvYzm = null;

      target.pwd = null;

      btnView.setOnClickListener(null);
      target.btn = null;
    }
  }
}
