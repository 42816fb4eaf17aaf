/*
 * Binds the order detail screen's ten views from its layout into the activity's fields, and clears
 * them again. bind looks up each id through the Finder, casts it to the field's type and assigns
 * it. It then returns an InnerUnbinder that holds the activity. Calling unbind on that unbinder
 * nulls the same ten fields and drops the activity, so a second call fails instead of running
 * again.
 */
package com.rx.supermarket.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

public class TakeTheirOrderDetailActivity$$ViewBinder<T extends TakeTheirOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field text
    // identifies which binding was missing.
    view = finder.findRequiredView(source, R.id.lv_self_order_detail, "field 'lv_self_order_detail'");
    target.lv_self_order_detail = (MyListView) finder.castView(view, R.id.lv_self_order_detail, "field 'lv_self_order_detail'");
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNo'");
    target.orderNo = (TextView) finder.castView(view, R.id.orderNumber, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.goodsNum, "field 'goodsNum'");
    target.goodsNum = (TextView) finder.castView(view, R.id.goodsNum, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.payMoneyValue, "field 'payMoneyValue'");
    target.payMoneyValue = (TextView) finder.castView(view, R.id.payMoneyValue, "field 'payMoneyValue'");
    view = finder.findRequiredView(source, R.id.payScoreValue, "field 'payScoreValue'");
    target.payScoreValue = (TextView) finder.castView(view, R.id.payScoreValue, "field 'payScoreValue'");
    view = finder.findRequiredView(source, R.id.otherOrderNoValue, "field 'otherOrderNoValue'");
    target.otherOrderNoValue = (TextView) finder.castView(view, R.id.otherOrderNoValue, "field 'otherOrderNoValue'");
    view = finder.findRequiredView(source, R.id.tv_created_time, "field 'tv_created_time'");
    target.tv_created_time = (TextView) finder.castView(view, R.id.tv_created_time, "field 'tv_created_time'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = (TextView) finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_wicket, "field 'tvWicket'");
    target.tvWicket = (TextView) finder.castView(view, R.id.tv_wicket, "field 'tvWicket'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Protected so a subclassed binder can return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TakeTheirOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a repeated unbind throws rather
      // than touching the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lv_self_order_detail = null;
      target.orderNo = null;
      target.goodsNum = null;
      target.payMoneyValue = null;
      target.payScoreValue = null;
      target.otherOrderNoValue = null;
      target.tv_created_time = null;
      target.tvOrderState = null;
      target.tvWicket = null;
      target.tvSubmit = null;
    }
  }
}
