/*
 * Binds LoginActivity's views to its fields and its click handler, and returns an Unbinder that
 * undoes the binding. bind looks up each required view in the source through ButterKnife's Finder
 * and casts it into the matching target field. Eight of those views are also recorded on an
 * InnerUnbinder and given a DebouncingOnClickListener, and every one of these listeners forwards
 * to target.onViewClicked. The two TextViews and the two EditTexts get only their field. unbind
 * later removes those listeners and nulls every bound field, and it may run only once per binding.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * The quoted description string is handed to the Finder and names the field or method in its
   * error when a required view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_back, "field 'tabFw'");
    // Keeping the view here lets unbind detach its listener even though target.tabFw is nulled
    // during unbinding.
    unbinder.view2131690993 = view;
    // All eight listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_trade_name and the two EditTexts get no listener, so nothing is recorded on the unbinder
    // for them.
    view = finder.findRequiredView(source, R.id.tv_trade_name, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_trade_name, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.login_et_use, "field 'et_use'");
    target.et_use = finder.castView(view, R.id.login_et_use, "field 'et_use'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.login_et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = finder.castView(view, R.id.login_forget, "field 'loginForget'");
    unbinder.view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    unbinder.view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_iv_wx, "field 'loginIvWx' and method 'onViewClicked'");
    target.loginIvWx = finder.castView(view, R.id.login_iv_wx, "field 'loginIvWx'");
    unbinder.view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_iv_qq, "field 'loginIvQq' and method 'onViewClicked'");
    target.loginIvQq = finder.castView(view, R.id.login_iv_qq, "field 'loginIvQq'");
    unbinder.view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_iv_wb, "field 'loginIvWb' and method 'onViewClicked'");
    target.loginIvWb = finder.castView(view, R.id.login_iv_wb, "field 'loginIvWb'");
    unbinder.view2131689897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_clear, "field 'clearText' and method 'onViewClicked'");
    target.clearText = finder.castView(view, R.id.iv_login_clear, "field 'clearText'");
    unbinder.view2131689890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener; the view fields are
   * package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind and serves as the "already cleared" flag.
     */
    private T target;

    View view2131690993;

    View view2131689892;

    View view2131689893;

    View view2131689894;

    View view2131689895;

    View view2131689896;

    View view2131689897;

    View view2131689890;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws IllegalStateException instead of touching fields that are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing keeps the unbinder from holding on to the activity.
      target = null;
    }

    /**
     * For each clickable view, the listener is removed from the stored view before the target
     * field is nulled; the stored view fields themselves are not cleared.
     */
    protected void unbind(T target) {
      view2131690993.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.et_use = null;
      target.et_pwd = null;
      view2131689892.setOnClickListener(null);
      target.loginBtn = null;
      view2131689893.setOnClickListener(null);
      target.loginForget = null;
      view2131689894.setOnClickListener(null);
      target.loginRegister = null;
      view2131689895.setOnClickListener(null);
      target.loginIvWx = null;
      view2131689896.setOnClickListener(null);
      target.loginIvQq = null;
      view2131689897.setOnClickListener(null);
      target.loginIvWb = null;
      view2131689890.setOnClickListener(null);
      target.clearText = null;
    }
  }
}
