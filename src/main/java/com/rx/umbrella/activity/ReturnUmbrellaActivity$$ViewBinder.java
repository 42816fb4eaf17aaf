/*
 * Binds ReturnUmbrellaActivity's annotated fields to views found in source and wires the commit
 * view's click to onClick, returning an Unbinder that clears them later. Every lookup goes through
 * findRequiredView, so a missing id fails at bind time with the quoted description.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class ReturnUmbrellaActivity$$ViewBinder<T extends ReturnUmbrellaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_ua, "field 'title'");
    target.title = finder.<TitleBarView>castView(view, R.id.tv_title_ua, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_um_amount, "field 'amountEt'");
    target.amountEt = finder.<EditText>castView(view, R.id.et_um_amount, "field 'amountEt'");
    view = finder.findRequiredView(source, R.id.tv_um_hint, "field 'hintTv'");
    target.hintTv = finder.<TextView>castView(view, R.id.tv_um_hint, "field 'hintTv'");
    // One view backs both the commitTv field and the click handler, so it is kept on the unbinder
    // to detach the listener later.
    view = finder.findRequiredView(source, R.id.tv_um_return_commit, "field 'commitTv' and method 'onClick'");
    target.commitTv = finder.<TextView>castView(view, R.id.tv_um_return_commit, "field 'commitTv'");
    unbinder.commitView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession before doClick reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; commitView is stored separately because the listener must be
   * removed from the view itself.
   */
  protected static class InnerUnbinder<T extends ReturnUmbrellaActivity> implements Unbinder {
    private T target;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.amountEt = null;
      target.hintTv = null;
      commitView.setOnClickListener(null);
      target.commitTv = null;
    }
  }
}
