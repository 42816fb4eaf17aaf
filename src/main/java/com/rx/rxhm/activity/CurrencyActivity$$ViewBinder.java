/*
 * Wires CurrencyActivity's five annotated fields and its two click methods to the layout. bind
 * finds each id in source, casts the view and assigns it to the field. The exchange and recharge
 * buttons also get listeners that call onExchange and onRecharge with no arguments, and both
 * buttons are kept in the unbinder. unbind may be called only once; it removes those listeners and
 * nulls every field.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class CurrencyActivity$$ViewBinder<T extends com.rx.rxhm.activity.CurrencyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CurrencyActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_wallet_currency, "field 'title'");
    target.title = finder.castView(view, R.id.title_wallet_currency, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_currency_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_currency_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_currency_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.tv_currency_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.bt_currency_exchange, "field 'exchange' and method 'onExchange'");
    target.exchange = finder.castView(view, R.id.bt_currency_exchange, "field 'exchange'");
    unbinder.view2131690288 = view;
    // The debouncing listener drops a click that comes before the previous click's handling has
    // finished, which guards against starting the request or a screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchange();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_currency_recharge, "field 'recharge' and method 'onRecharge'");
    target.recharge = finder.castView(view, R.id.bt_currency_recharge, "field 'recharge'");
    unbinder.view2131690287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecharge();
      }
    });
    return unbinder;
  }

  protected CurrencyActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CurrencyActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and both buttons so that unbind can reach them after bind returns.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.CurrencyActivity> implements Unbinder {
    private T target;

    View view2131690288;

    View view2131690287;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each button's listener is cleared before its field is nulled, which releases the listeners'
     * hold on the activity.
     */
    protected void unbind(T target) {
      target.title = null;
      target.type = null;
      target.amount = null;
      view2131690288.setOnClickListener(null);
      target.exchange = null;
      view2131690287.setOnClickListener(null);
      target.recharge = null;
    }
  }
}
