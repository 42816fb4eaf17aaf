/*
 * Binds the confirm-order activity's views with Butter Knife. Each annotated field is found by its
 * id in `source` and cast to the field's type. The returned unbinder later sets the same eight
 * fields back to null, and it can run only once.
 */
package com.rx.supermarket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

public class SuperMarketComfirmOrderActivity$$ViewBinder<T extends com.rx.supermarket.activity.SuperMarketComfirmOrderActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps `target` until `unbind` runs. Subclasses
    // can supply their own unbinder through `createUnbinder`.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails when the id is absent from `source`, and its error names the quoted
    // field. So a layout lacking any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.<MyListView>castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.sumMoney, "field 'sumMoneyLabel'");
    target.sumMoneyLabel = finder.<TextView>castView(view, R.id.sumMoney, "field 'sumMoneyLabel'");
    view = finder.findRequiredView(source, R.id.phone_sureAddress, "field 'phoneSureAddress'");
    target.phoneSureAddress = finder.<TextView>castView(view, R.id.phone_sureAddress, "field 'phoneSureAddress'");
    view = finder.findRequiredView(source, R.id.user_sureAddress, "field 'userSureAddress'");
    target.userSureAddress = finder.<TextView>castView(view, R.id.user_sureAddress, "field 'userSureAddress'");
    view = finder.findRequiredView(source, R.id.address_sureAddress, "field 'addressSureAddress'");
    target.addressSureAddress = finder.<TextView>castView(view, R.id.address_sureAddress, "field 'addressSureAddress'");
    view = finder.findRequiredView(source, R.id.rl_sureAddress, "field 'rlSureAddress'");
    target.rlSureAddress = finder.<RelativeLayout>castView(view, R.id.rl_sureAddress, "field 'rlSureAddress'");
    view = finder.findRequiredView(source, R.id.tvClear_shopCartFragment, "field 'tvClearShopCartFragment'");
    target.tvClearShopCartFragment = finder.<Button>castView(view, R.id.tvClear_shopCartFragment, "field 'tvClearShopCartFragment'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = finder.<TextView>castView(view, R.id.tv_selected, "field 'tvSelected'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until the first `unbind`. The public `unbind` is final so that
   * the clear-then-null order cannot be changed, while the protected overload chooses which fields
   * are cleared.
   */
  protected static class InnerUnbinder<T extends com.rx.supermarket.activity.SuperMarketComfirmOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null `target` means the bindings were already released, so a second call throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing the fields is what makes a repeated call reach the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      target.lv_goods = null;
      target.sumMoneyLabel = null;
      target.phoneSureAddress = null;
      target.userSureAddress = null;
      target.addressSureAddress = null;
      target.rlSureAddress = null;
      target.tvClearShopCartFragment = null;
      target.tvSelected = null;
    }
  }
}
