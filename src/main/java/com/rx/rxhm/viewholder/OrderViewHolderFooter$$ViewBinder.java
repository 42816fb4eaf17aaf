/*
 * Binds an OrderViewHolderFooter's six text fields by id and attaches click listeners to two of
 * them: bt_log calls firstClick and bt_order_state calls secondClick. Each lookup is required, so
 * a missing id or a wrong view type stops binding. The returned unbinder holds the target and the
 * two clickable views, so it can detach their listeners as well as null the fields.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderViewHolderFooter$$ViewBinder<T extends OrderViewHolderFooter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.tv_order_number, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.tv_order_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.tv_pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.bt_log, "field 'log' and method 'firstClick'");
    target.log = finder.castView(view, R.id.bt_log, "field 'log'");
    // The view is kept in the unbinder so unbind can remove this listener later; the target field
    // itself is nulled at that point.
    unbinder.logView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so one tap runs firstClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_order_state, "field 'sureState' and method 'secondClick'");
    target.sureState = finder.castView(view, R.id.bt_order_state, "field 'sureState'");
    unbinder.sureStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_order_return, "field 'saleReturn'");
    target.saleReturn = finder.castView(view, R.id.bt_order_return, "field 'saleReturn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderViewHolderFooter> implements Unbinder {
    private T target;

    View logView;

    View sureStateView;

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
      target.numberTv = null;
      target.timeTv = null;
      target.pay = null;
      // Listeners are removed before the fields are nulled, so the views no longer call back into
      // the holder after unbinding.
      logView.setOnClickListener(null);
      target.log = null;
      sureStateView.setOnClickListener(null);
      target.sureState = null;
      target.saleReturn = null;
    }
  }
}
