/*
 * Generated ButterKnife binder for BalanceActivity. bind finds each required view by id in the
 * source, casts it and stores it in the matching activity field, then wires the submit button to
 * onBalance. It returns an InnerUnbinder that keeps the target and the submit view, so unbind can
 * later clear those fields and detach the listener. Each unbinder may be unbound only once.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class BalanceActivity$$ViewBinder<T extends com.rx.rxhm.activity.BalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the submit view can be recorded on it and its listener removed again at
    // unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_gold22, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_gold22, "field 'll'");
    view = finder.findRequiredView(source, R.id.title_store_balance, "field 'title'");
    target.title = finder.castView(view, R.id.title_store_balance, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_store_id, "field 'payAccountTv'");
    target.payAccountTv = finder.castView(view, R.id.tv_store_id, "field 'payAccountTv'");
    view = finder.findRequiredView(source, R.id.tv_store_hint, "field 'payScaleTv'");
    target.payScaleTv = finder.castView(view, R.id.tv_store_hint, "field 'payScaleTv'");
    view = finder.findRequiredView(source, R.id.tv_store_fee, "field 'payFeeTv'");
    target.payFeeTv = finder.castView(view, R.id.tv_store_fee, "field 'payFeeTv'");
    view = finder.findRequiredView(source, R.id.et_store_money, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.et_store_money, "field 'moneyEt'");
    // findRequiredView fails at bind time when the id is absent, so every id listed here must
    // exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.bt_balance_crash, "field 'commit' and method 'onBalance'");
    target.commit = finder.castView(view, R.id.bt_balance_crash, "field 'commit'");
    unbinder.commitView = view;
    // The debouncing listener drops a click that follows too soon after one it already handled, so
    // a quick double tap calls onBalance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalance();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.BalanceActivity> implements Unbinder {
    private T target;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ll = null;
      target.title = null;
      target.payAccountTv = null;
      target.payScaleTv = null;
      target.payFeeTv = null;
      target.moneyEt = null;
      // Detaching the listener stops the view from keeping the activity reachable through the
      // anonymous click handler.
      commitView.setOnClickListener(null);
      target.commit = null;
    }
  }
}
