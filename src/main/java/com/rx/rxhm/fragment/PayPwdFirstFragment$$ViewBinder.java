/*
 * Binds PayPwdFirstFragment's four view fields and two click handlers to the inflated layout, and
 * undoes that binding later. bind looks up each required view by id through the Finder and casts
 * it into the target's field. For the SMS-code view and the next button, it also installs a
 * debouncing listener that calls the fragment's method, and keeps those two views on the returned
 * unbinder. unbind may run only once: it clears the listeners and fields, then nulls its target so
 * that a second call throws.
 */
package com.rx.rxhm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.CountdownButton;

public class PayPwdFirstFragment$$ViewBinder<T extends PayPwdFirstFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_password_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.tv_password_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.et_password_code, "field 'codeText'");
    target.codeText = finder.castView(view, R.id.et_password_code, "field 'codeText'");
    // One lookup serves both the getPhoneText field and the getSMSCode click, so the view is
    // stored on the unbinder in order to detach its listener later.
    view = finder.findRequiredView(source, R.id.tv_security_code, "field 'getPhoneText' and method 'getSMSCode'");
    target.getPhoneText = finder.castView(view, R.id.tv_security_code, "field 'getPhoneText'");
    unbinder.getSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSMSCode();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_password_next, "field 'next' and method 'getSecurityCode'");
    target.next = finder.castView(view, R.id.bt_password_next, "field 'next'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSecurityCode();
      }
    });
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayPwdFirstFragment> implements Unbinder {
    private T target;

    View getSmsCodeView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.phoneText = null;
      target.codeText = null;
      // Listeners are removed through the stored views, which stay set even after the matching
      // target fields are nulled in this same pass.
      getSmsCodeView.setOnClickListener(null);
      target.getPhoneText = null;
      nextView.setOnClickListener(null);
      target.next = null;
    }
  }
}
