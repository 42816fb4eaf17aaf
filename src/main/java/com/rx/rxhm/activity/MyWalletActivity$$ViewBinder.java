/*
 * Connects MyWalletActivity's fields and click methods to the layout's views by id. The three
 * balance views and the "all" view each get a DebouncingOnClickListener. The balance views forward
 * to onCurrency, with the tapped view cast to its TextView parameter, and "all" calls onAll. Those
 * four views are kept in the unbinder so unbind can remove their listeners as well as clearing all
 * seven fields.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_wallet, "field 'title'");
    target.title = finder.castView(view, R.id.title_wallet, "field 'title'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.tv_wallet_integral, "field 'integral' and method 'onCurrency'");
    target.integral = finder.castView(view, R.id.tv_wallet_integral, "field 'integral'");
    unbinder.integralView = view;
    // Debouncing keeps one tap from firing onCurrency more than once in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the TextView that onCurrency takes; argument 0 of
        // doClick feeds parameter 0 of onCurrency.
        target.onCurrency(finder.castParam(p0, "doClick", 0, "onCurrency", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet_gold, "field 'gold' and method 'onCurrency'");
    target.gold = finder.castView(view, R.id.tv_wallet_gold, "field 'gold'");
    unbinder.goldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrency(finder.castParam(p0, "doClick", 0, "onCurrency", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet_exchange, "field 'exchange' and method 'onCurrency'");
    target.exchange = finder.castView(view, R.id.tv_wallet_exchange, "field 'exchange'");
    unbinder.exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrency(finder.castParam(p0, "doClick", 0, "onCurrency", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_wallet_deal, "field 'dealRecycle'");
    target.dealRecycle = finder.castView(view, R.id.recycle_wallet_deal, "field 'dealRecycle'");
    view = finder.findRequiredView(source, R.id.tv_wallet_all, "field 'all' and method 'onAll'");
    target.all = finder.castView(view, R.id.tv_wallet_all, "field 'all'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
    // iv has no click method, so the unbinder does not keep it.
    view = finder.findRequiredView(source, R.id.iv_wallet_noData, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_wallet_noData, "field 'iv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletActivity> implements Unbinder {
    private T target;

    View integralView;

    View goldView;

    View exchangeView;

    View allView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.integral = null;
      target.gold = null;
      target.exchange = null;
      target.dealRecycle = null;
      target.all = null;
      target.iv = null;

      // Listeners are removed from the four views that got one in bind, so those views stop
      // calling back into the released activity.
      integralView.setOnClickListener(null);
      goldView.setOnClickListener(null);
      exchangeView.setOnClickListener(null);
      allView.setOnClickListener(null);
    }
  }
}
