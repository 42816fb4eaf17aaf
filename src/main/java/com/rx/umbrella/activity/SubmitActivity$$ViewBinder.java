/*
 * Connects SubmitActivity's annotated fields and click handler to the views in its layout. bind
 * looks up each required id through the Finder, casts it, and stores it in the target's field.
 * Clickable views are also kept in an InnerUnbinder and given a debounced listener that forwards
 * to onViewClicked. The returned unbinder later detaches those listeners and nulls every field,
 * and it can be used once only.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class SubmitActivity$$ViewBinder<T extends com.rx.umbrella.activity.SubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be saved into it as it is bound.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    unbinder.ivGetBackView = view;
    // Each click goes through DebouncingOnClickListener, so a quick repeat tap is dropped rather
    // than delivered to onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are assigned to fields but get no listener and are not kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.submit_stop, "field 'stop'");
    target.stop = finder.castView(view, R.id.submit_stop, "field 'stop'");
    view = finder.findRequiredView(source, R.id.submit_src, "field 'src'");
    target.src = finder.castView(view, R.id.submit_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.submit_shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.submit_shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.submit_des, "field 'des'");
    target.des = finder.castView(view, R.id.submit_des, "field 'des'");
    view = finder.findRequiredView(source, R.id.submit_money, "field 'money'");
    target.money = finder.castView(view, R.id.submit_money, "field 'money'");
    // The payment-choice CheckBox and its LinearLayout row each get their own listener, and both
    // forward to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.submit_wx_zf, "field 'submitWxZf' and method 'onViewClicked'");
    target.submitWxZf = finder.castView(view, R.id.submit_wx_zf, "field 'submitWxZf'");
    unbinder.submitWxZfView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_zf_wx, "field 'submitZfWx' and method 'onViewClicked'");
    target.submitZfWx = finder.castView(view, R.id.submit_zf_wx, "field 'submitZfWx'");
    unbinder.submitZfWxView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_zf_zfb, "field 'submitZfZfb' and method 'onViewClicked'");
    target.submitZfZfb = finder.castView(view, R.id.submit_zf_zfb, "field 'submitZfZfb'");
    unbinder.submitZfZfbView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_zfb_zf, "field 'submitZfbZf' and method 'onViewClicked'");
    target.submitZfbZf = finder.castView(view, R.id.submit_zfb_zf, "field 'submitZfbZf'");
    unbinder.submitZfbZfView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_zf_jb, "field 'submitZfJb' and method 'onViewClicked'");
    target.submitZfJb = finder.castView(view, R.id.submit_zf_jb, "field 'submitZfJb'");
    unbinder.submitZfJbView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_zf_jb_ll, "field 'submitZfJbLl' and method 'onViewClicked'");
    target.submitZfJbLl = finder.castView(view, R.id.submit_zf_jb_ll, "field 'submitZfJbLl'");
    unbinder.submitZfJbLlView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.submit_btn, "field 'btn'");
    unbinder.btnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_time, "field 'time'");
    target.time = finder.castView(view, R.id.submit_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.submit_times, "field 'times'");
    target.times = finder.castView(view, R.id.submit_times, "field 'times'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind can detach them without
   * looking them up again.
   */
  protected static class InnerUnbinder<T extends com.rx.umbrella.activity.SubmitActivity> implements Unbinder {
    private T target;

    View ivGetBackView;

    View submitWxZfView;

    View submitZfWxView;

    View submitZfZfbView;

    View submitZfbZfView;

    View submitZfJbView;

    View submitZfJbLlView;

    View btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before nulling the matching field, and nulls every field set in bind,
     * so the views no longer point back to the activity.
     */
    protected void unbind(T target) {
      ivGetBackView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.stop = null;
      target.src = null;
      target.shop = null;
      target.des = null;
      target.money = null;
      submitWxZfView.setOnClickListener(null);
      target.submitWxZf = null;
      submitZfWxView.setOnClickListener(null);
      target.submitZfWx = null;
      submitZfZfbView.setOnClickListener(null);
      target.submitZfZfb = null;
      submitZfbZfView.setOnClickListener(null);
      target.submitZfbZf = null;
      submitZfJbView.setOnClickListener(null);
      target.submitZfJb = null;
      submitZfJbLlView.setOnClickListener(null);
      target.submitZfJbLl = null;
      btnView.setOnClickListener(null);
      target.btn = null;
      target.time = null;
      target.times = null;
      target.submit = null;
      target.loadingView = null;
    }
  }
}
