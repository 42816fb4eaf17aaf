/*
 * Connects the register screen's views to a RegisterActivity through ButterKnife. bind looks up
 * each required view by id in the source and casts it into the matching target field. For five
 * clickable views it also installs a debouncing listener that forwards to target.onViewClicked.
 * bind returns an InnerUnbinder that keeps those five views so that unbind can detach their
 * listeners and null every bound field. Once the unbinder has cleared its target reference, any
 * further unbind call throws.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.view.CountdownButton;

/**
 * The type parameter lets the same binder fill any RegisterActivity subclass, since it writes only
 * the fields and handler declared on RegisterActivity.
 */
public class RegisterActivity$$ViewBinder<T extends com.rx.rxhm.activity.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    RegisterActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error, so the whole bind fails rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The view is kept on the unbinder as well as the target field, because unbind nulls
    // target.tabFw and still needs the view to remove its listener.
    viewBinding.tabFwView = view;
    // A debouncing listener ignores a repeat click until it has reset itself after the previous
    // accepted one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_tjr, "field 'tjr'");
    target.tjr = finder.castView(view, R.id.register_tjr, "field 'tjr'");
    view = finder.findRequiredView(source, R.id.register_et_yzm, "field 'registerEtYzm'");
    target.registerEtYzm = finder.castView(view, R.id.register_et_yzm, "field 'registerEtYzm'");
    // The code-request button is bound as a CountdownButton field, and its click goes to the same
    // shared handler as the other four clickable views.
    view = finder.findRequiredView(source, R.id.register_tv_yzm, "field 'registerTvYzm' and method 'onViewClicked'");
    target.registerTvYzm = finder.castView(view, R.id.register_tv_yzm, "field 'registerTvYzm'");
    viewBinding.registerTvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'registerPwd'");
    target.registerPwd = finder.castView(view, R.id.register_pwd, "field 'registerPwd'");
    view = finder.findRequiredView(source, R.id.register_cb, "field 'registerCb'");
    target.registerCb = finder.castView(view, R.id.register_cb, "field 'registerCb'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    viewBinding.registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tjr, "field 'tvTjr'");
    target.tvTjr = finder.castView(view, R.id.tv_tjr, "field 'tvTjr'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    viewBinding.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_register, "field 'lv'");
    target.lv = finder.castView(view, R.id.loading_register, "field 'lv'");
    view = finder.findRequiredView(source, R.id.register_qx, "field 'ivs'");
    target.ivs = finder.castView(view, R.id.register_qx, "field 'ivs'");
    // All five clickable views forward to the single onViewClicked method, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.iv_phone_clear, "field 'clearText' and method 'onViewClicked'");
    target.clearText = finder.castView(view, R.id.iv_phone_clear, "field 'clearText'");
    viewBinding.clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder; it is the only holder of the clicked-view references
    // needed to undo the listeners.
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five clickable views between bind and unbind, and the views are
   * package-visible so bind can assign them directly.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.RegisterActivity> implements Unbinder {
    private T target;

    View tabFwView;

    View registerTvYzmView;

    View registerTvView;

    View registerBtnView;

    View clearTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind call fails here
      // instead of dereferencing missing views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the field reset is what makes the next unbind call hit the
      // guard above.
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and each bound field is then set to null so
     * the activity no longer references its views.
     */
    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.registerPhone = null;
      target.tjr = null;
      target.registerEtYzm = null;
      registerTvYzmView.setOnClickListener(null);
      target.registerTvYzm = null;
      target.registerPwd = null;
      target.registerCb = null;
      registerTvView.setOnClickListener(null);
      target.registerTv = null;
      target.tvTjr = null;
      registerBtnView.setOnClickListener(null);
      target.registerBtn = null;
      target.lv = null;
      target.ivs = null;
      clearTextView.setOnClickListener(null);
      target.clearText = null;
    }
  }
}
