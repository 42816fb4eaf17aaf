/*
 * Wires the fragment's views from the inflated layout into its fields, routes clicks on the commit
 * button to onCommit, and returns an unbinder that undoes both. bind looks up each required view
 * by id and casts it into the matching field. The commit view is also kept in the unbinder, so its
 * click listener can be removed later. unbind may run once: it clears the fields and the listener,
 * then drops the target, so a second call throws.
 */
package com.rx.rxhm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PayPwdSecondFragment$$ViewBinder<T extends PayPwdSecondFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_password_first, "field 'firstInput'");
    target.firstInput = finder.castView(view, R.id.et_password_first, "field 'firstInput'");
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'oldInput'");
    target.oldInput = finder.castView(view, R.id.et_password_old, "field 'oldInput'");
    view = finder.findRequiredView(source, R.id.et_password_second, "field 'secondInput'");
    target.secondInput = finder.castView(view, R.id.et_password_second, "field 'secondInput'");
    // The same view serves as the commit field and as the click source, so it is looked up once
    // and both bindings share it.
    view = finder.findRequiredView(source, R.id.bt_password_commit, "field 'commit' and method 'onCommit'");
    target.commit = finder.castView(view, R.id.bt_password_commit, "field 'commit'");
    unbinder.commitView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_password_old, "field 'oldLl'");
    target.oldLl = finder.castView(view, R.id.ll_password_old, "field 'oldLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayPwdSecondFragment> implements Unbinder {
    private T target;

    /**
     * Held so unbind can detach the click listener without reading target.commit, which unbind
     * sets to null.
     */
    View commitView;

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
      target.firstInput = null;
      target.oldInput = null;
      target.secondInput = null;
      commitView.setOnClickListener(null);
      target.commit = null;
      target.oldLl = null;
    }
  }
}
