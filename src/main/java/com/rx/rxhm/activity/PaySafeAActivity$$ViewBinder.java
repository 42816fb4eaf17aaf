/*
 * Connects PaySafeAActivity's title, two input fields and commit button to the layout, and routes
 * commit clicks to onCommit. bind stores each found view on the target, keeps the button in the
 * unbinder and gives it a debouncing listener. unbind, allowed only once, removes that listener
 * and nulls the fields.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class PaySafeAActivity$$ViewBinder<T extends PaySafeAActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_pay_account, "field 'title'");
    target.title = finder.castView(view, R.id.title_pay_account, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_zfb_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.et_zfb_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.et_zfb_account, "field 'accText'");
    target.accText = finder.castView(view, R.id.et_zfb_account, "field 'accText'");
    view = finder.findRequiredView(source, R.id.bt_zfb_commit, "field 'commit' and method 'onCommit'");
    target.commit = finder.castView(view, R.id.bt_zfb_commit, "field 'commit'");
    // view is a reused local, so the button is saved here for unbind to detach its listener later.
    unbinder.commitView = view;
    // The debouncing listener swallows rapid repeat clicks, so one tap leads to a single onCommit
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCommit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySafeAActivity> implements Unbinder {
    private T target;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.nameText = null;
      target.accText = null;
      // The listener is removed through commitView, which holds the button independently of
      // target.commit, and before that field is nulled.
      commitView.setOnClickListener(null);
      target.commit = null;
    }
  }
}
