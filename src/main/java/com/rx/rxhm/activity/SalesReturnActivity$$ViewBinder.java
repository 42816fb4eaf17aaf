/*
 * Connects SalesReturnActivity's annotated view fields and click handlers to its inflated layout,
 * and later undoes that link. bind looks up each view by id in the source and casts it into the
 * matching field of the target. For the type row, the reason row and the commit button it also
 * installs a click listener that calls the matching activity method. It returns an unbinder that
 * remembers those three views; calling unbind on it clears the listeners and nulls every bound
 * field, and it may be called only once.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class SalesReturnActivity$$ViewBinder<T extends SalesReturnActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found, for listener removal later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is absent, so
    // every id here must exist in the layout the activity inflated before binding.
    view = finder.findRequiredView(source, R.id.title_sale_return, "field 'title'");
    target.title = finder.castView(view, R.id.title_sale_return, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_return_type, "field 'rlType' and method 'getType'");
    target.rlType = finder.castView(view, R.id.rl_return_type, "field 'rlType'");
    unbinder.rlTypeView = view;
    // Butter Knife's debouncing listener suppresses clicks that arrive in quick succession, so a
    // fast repeat tap does not call getType again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_return_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.rl_return_reason, "field 'rlReason' and method 'getReason'");
    target.rlReason = finder.castView(view, R.id.rl_return_reason, "field 'rlReason'");
    unbinder.rlReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReason();
      }
    });
    view = finder.findRequiredView(source, R.id.et_return_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_return_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_return_money_explain, "field 'moneyEx'");
    target.moneyEx = finder.castView(view, R.id.tv_return_money_explain, "field 'moneyEx'");
    view = finder.findRequiredView(source, R.id.et_return_state, "field 'etState'");
    target.etState = finder.castView(view, R.id.et_return_state, "field 'etState'");
    view = finder.findRequiredView(source, R.id.et_return_count, "field 'count'");
    target.count = finder.castView(view, R.id.et_return_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_return_count, "field 'returnGood'");
    target.returnGood = finder.castView(view, R.id.tv_return_count, "field 'returnGood'");
    view = finder.findRequiredView(source, R.id.bt_return_commit, "field 'commit' and method 'onCommit'");
    target.commit = finder.castView(view, R.id.bt_return_commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    // The returned unbinder keeps a reference to the target until unbind is called.
    return unbinder;
  }

  /**
   * Being protected and non-static, this can be overridden by a subclass binder to supply its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SalesReturnActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can detach this view's listener; views bound without a click handler
     * need no such reference.
     */
    View rlTypeView;

    View rlReasonView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws here instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      // Each listener is removed before the fields are nulled because the listener closures
      // capture the target and would otherwise keep it reachable from the views.
      rlTypeView.setOnClickListener(null);
      target.rlType = null;
      target.tvType = null;
      target.tvReason = null;
      rlReasonView.setOnClickListener(null);
      target.rlReason = null;
      target.etMoney = null;
      target.moneyEx = null;
      target.etState = null;
      target.count = null;
      target.returnGood = null;
      commitView.setOnClickListener(null);
      target.commit = null;
    }
  }
}
