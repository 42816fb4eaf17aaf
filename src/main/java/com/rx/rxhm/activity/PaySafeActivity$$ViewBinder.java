/*
 * Binds PaySafeActivity's title, account text and three clickable rows, routing row clicks to
 * onPwd, onZfb and onLoginPwd. Each row view is also kept in the unbinder, because the local view
 * is overwritten by the next lookup. Each row also gets a debouncing listener that calls the
 * target's method. unbind may run only once; it detaches all three listeners and nulls the fields.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class PaySafeActivity$$ViewBinder<T extends PaySafeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_pay_safe, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_pay_safe, "field 'titleBarView'");
    // Lookup order does not matter for binding, but each required id must exist or binding fails
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.rl_pay_pwd_edit, "field 'rl2' and method 'onPwd'");
    target.rl2 = finder.castView(view, R.id.rl_pay_pwd_edit, "field 'rl2'");
    unbinder.pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_zfb_edit, "field 'rl1' and method 'onZfb'");
    target.rl1 = finder.castView(view, R.id.rl_pay_zfb_edit, "field 'rl1'");
    unbinder.zfbView = view;
    // Debouncing drops rapid repeat taps, so a single tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onZfb();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.tv_pay_account, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.rl_login_pwd_edit, "field 'rl3' and method 'onLoginPwd'");
    target.rl3 = finder.castView(view, R.id.rl_login_pwd_edit, "field 'rl3'");
    unbinder.loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLoginPwd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySafeActivity> implements Unbinder {
    private T target;

    View pwdView;
    View zfbView;
    View loginPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws rather than clearing a screen twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept at bind time, so this works even though the row
     * fields are nulled right after.
     */
    protected void unbind(T target) {
      target.titleBarView = null;
      pwdView.setOnClickListener(null);
      target.rl2 = null;
      zfbView.setOnClickListener(null);
      target.rl1 = null;
      target.accountTv = null;
      loginPwdView.setOnClickListener(null);
      target.rl3 = null;
    }
  }
}
