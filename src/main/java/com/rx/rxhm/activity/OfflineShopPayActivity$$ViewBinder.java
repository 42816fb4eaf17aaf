/*
 * Connects OfflineShopPayActivity's view fields to its layout and later removes those links. bind
 * looks up each required view by id in the source, casts it into the matching field of the target,
 * and gives the commit and back views a debouncing click listener that forwards to target.onClick.
 * It returns an InnerUnbinder that keeps those two clickable views, so that unbind can detach
 * their listeners and null every field bind set. Each unbinder can be unbound only once.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OfflineShopPayActivity$$ViewBinder<T extends com.rx.rxhm.activity.OfflineShopPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target from the start, so it can be returned even though every field
    // is filled after it is made.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text is used only to name the field and method in the error Finder raises when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_offline_pay_commit, "field 'payCommit' and method 'onClick'");
    target.payCommit = finder.castView(view, R.id.tv_offline_pay_commit, "field 'payCommit'");
    // The commit view is kept so unbind can remove its listener later, because the local view
    // variable is reused for the next lookup.
    unbinder.viewSource = view;
    // The debouncing listener ignores repeated taps that come in before the current click is
    // handled, then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.et_offline_pay_amount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.et_offline_pay_amount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.et_offline_pay_non_participation, "field 'payNonParticipation'");
    target.payNonParticipation = finder.castView(view, R.id.et_offline_pay_non_participation, "field 'payNonParticipation'");
    view = finder.findRequiredView(source, R.id.tv_offline_pay_discount, "field 'payDiscount'");
    target.payDiscount = finder.castView(view, R.id.tv_offline_pay_discount, "field 'payDiscount'");
    view = finder.findRequiredView(source, R.id.tv_offline_pay_subtract, "field 'paySubtract'");
    target.paySubtract = finder.castView(view, R.id.tv_offline_pay_subtract, "field 'paySubtract'");
    view = finder.findRequiredView(source, R.id.tv_offline_pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.tv_offline_pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.tv_offline_pay_score, "field 'payScore'");
    target.payScore = finder.castView(view, R.id.tv_offline_pay_score, "field 'payScore'");
    view = finder.findRequiredView(source, R.id.tv_trade_name, "field 'tradeName'");
    target.tradeName = finder.castView(view, R.id.tv_trade_name, "field 'tradeName'");
    view = finder.findRequiredView(source, R.id.iv_trade_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.iv_trade_back, "field 'back'");
    // The back view is stored as well, for the same reason as viewSource.
    unbinder.viewSource0 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_offline, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.ll_offline, "field 'llayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.OfflineShopPayActivity> implements Unbinder {
    private T target;

    View viewSource;

    View viewSource0;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: the first call nulls it, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the two saved views before the fields are nulled, so a late click
     * cannot reach a target whose fields are already cleared.
     */
    protected void unbind(T target) {
      viewSource.setOnClickListener(null);
      target.payCommit = null;
      target.payAmount = null;
      target.payNonParticipation = null;
      target.payDiscount = null;
      target.paySubtract = null;
      target.payMoney = null;
      target.payScore = null;
      target.tradeName = null;
      viewSource0.setOnClickListener(null);
      target.back = null;
      target.llayout = null;
    }
  }
}
