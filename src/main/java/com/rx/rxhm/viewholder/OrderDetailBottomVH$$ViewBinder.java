/*
 * Connects the order-detail footer layout to the view fields of an OrderDetailBottomVH, sets up
 * three click handlers, and later clears them on request. bind looks up each view id in the source
 * through the Finder and casts it into the matching target field. For the QQ, call and copy views
 * it also records the view in the unbinder and sets a click listener that forwards to the holder's
 * method. The returned InnerUnbinder keeps the target and those three views, so unbind can only
 * follow bind and may run once.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderDetailBottomVH$$ViewBinder<T extends com.rx.rxhm.viewholder.OrderDetailBottomVH> implements ViewBinder<T> {
  /**
   * findRequiredView and castView fail if an id is missing from the source or its view has a
   * different type, and the quoted string names the field in that failure; so every id listed here
   * must exist in the bound layout with a TextView.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_sending_way, "field 'wayTv'");
    target.wayTv = finder.castView(view, R.id.tv_order_sending_way, "field 'wayTv'");
    view = finder.findRequiredView(source, R.id.tv_order_sending_fee, "field 'feeTv'");
    target.feeTv = finder.castView(view, R.id.tv_order_sending_fee, "field 'feeTv'");
    view = finder.findRequiredView(source, R.id.qPayWay_sureBottom, "field 'tv'");
    target.tv = finder.castView(view, R.id.qPayWay_sureBottom, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_way, "field 'payWayTv'");
    target.payWayTv = finder.castView(view, R.id.tv_order_pay_way, "field 'payWayTv'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.tv_order_pay_money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_score, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.tv_order_pay_score, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_total, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.tv_order_pay_total, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.tv_order_real_pay, "field 'realPay'");
    target.realPay = finder.castView(view, R.id.tv_order_real_pay, "field 'realPay'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'qqTV' and method 'onQQ'");
    target.qqTV = finder.castView(view, R.id.tv_qq, "field 'qqTV'");
    // The view is saved so unbind can remove the listener set just below; otherwise that listener
    // would keep its reference to the target after unbinding.
    unbinder.qqView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap runs onQQ once; the call and copy listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'callTv' and method 'onCall'");
    target.callTv = finder.castView(view, R.id.tv_call, "field 'callTv'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'noTv'");
    target.noTv = finder.castView(view, R.id.tv_order_number, "field 'noTv'");
    view = finder.findRequiredView(source, R.id.tv_order_transaction_number, "field 'tsTv'");
    target.tsTv = finder.castView(view, R.id.tv_order_transaction_number, "field 'tsTv'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_order_create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.tv_order_pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.tv_order_sending_time, "field 'sendingTime'");
    target.sendingTime = finder.castView(view, R.id.tv_order_sending_time, "field 'sendingTime'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'copyTv' and method 'onCopy'");
    target.copyTv = finder.castView(view, R.id.tv_copy, "field 'copyTv'");
    unbinder.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCopy();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that does extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus the three clickable views, which unbind needs to detach their
   * listeners.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.viewholder.OrderDetailBottomVH> implements Unbinder {
    private T target;

    View qqView;

    View callView;

    View copyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call throws here instead of clearing fields of a
      // holder that may be bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind rather than through the target
     * fields, so a subclass override that skips this method leaves all three listeners attached.
     */
    protected void unbind(T target) {
      target.wayTv = null;
      target.feeTv = null;
      target.tv = null;
      target.payWayTv = null;
      target.moneyTv = null;
      target.scoreTv = null;
      target.totalTv = null;
      target.realPay = null;
      qqView.setOnClickListener(null);
      target.qqTV = null;
      callView.setOnClickListener(null);
      target.callTv = null;
      target.noTv = null;
      target.tsTv = null;
      target.createTime = null;
      target.payTime = null;
      target.sendingTime = null;
      copyView.setOnClickListener(null);
      target.copyTv = null;
    }
  }
}
