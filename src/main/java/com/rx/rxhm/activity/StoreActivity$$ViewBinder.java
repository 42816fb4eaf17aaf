/*
 * Connects StoreActivity's bound fields and click methods to the views in its layout, and later
 * undoes that wiring. bind looks up each id in the given source, casts the view to the field's
 * type and assigns it on the target. For the six clickable views it also keeps the view in the
 * unbinder and sets a listener that calls the matching activity method. The returned InnerUnbinder
 * later clears those listeners and fields, and it can be used only once.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed view surfaces at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.iv_store_head, "field 'head'");
    target.head = finder.castView(view, R.id.iv_store_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.title_my_store, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_my_store, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.tv_store_name, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.tv_store_type, "field 'storeTypeTv'");
    target.storeTypeTv = finder.castView(view, R.id.tv_store_type, "field 'storeTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_store_number, "field 'storeNo'");
    target.storeNo = finder.castView(view, R.id.tv_store_number, "field 'storeNo'");
    // The description names both the field and the click method, because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.tv_store_detail, "field 'storeDetail' and method 'onDetail'");
    target.storeDetail = finder.castView(view, R.id.tv_store_detail, "field 'storeDetail'");
    // The view is kept in the unbinder so that its listener can still be cleared after
    // target.storeDetail has been nulled.
    unbinder.view2131690180 = view;
    // DebouncingOnClickListener filters repeated rapid clicks, so one quick double tap does not
    // start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_store_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_store_detail, "field 'recyclerView'");
    // This view is wired to the activity method named onClick, which is the money withdrawal
    // handler.
    view = finder.findRequiredView(source, R.id.tv_store_account, "field 'account' and method 'onClick'");
    target.account = finder.castView(view, R.id.tv_store_account, "field 'account'");
    unbinder.view2131690175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_coin, "field 'coin' and method 'onCoin'");
    target.coin = finder.castView(view, R.id.tv_store_coin, "field 'coin'");
    unbinder.view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCoin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_integral, "field 'integral' and method 'onIntegral'");
    target.integral = finder.castView(view, R.id.tv_store_integral, "field 'integral'");
    unbinder.view2131690177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onIntegral();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_discount, "field 'discount' and method 'onDiscount'");
    target.discount = finder.castView(view, R.id.tv_store_discount, "field 'discount'");
    unbinder.view2131690178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDiscount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_ewm, "field 'ewm' and method 'onEwm'");
    target.ewm = finder.castView(view, R.id.tv_store_ewm, "field 'ewm'");
    unbinder.view2131690179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEwm();
      }
    });
    // refreshLayout is bound last and has no listener here; its load-more listener is set in
    // initView.
    view = finder.findRequiredView(source, R.id.refresh_store, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_store, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * The method is protected, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views so that unbind can reach them after binding.
   */
  protected static class InnerUnbinder<T extends StoreActivity> implements Unbinder {
    private T target;

    View view2131690175;

    View view2131690176;

    View view2131690177;

    View view2131690178;

    View view2131690179;

    View view2131690180;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null by the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view, and each field on the activity is nulled.
     * After this the activity holds no references to these views.
     */
    protected void unbind(T target) {
      target.head = null;
      target.titleBarView = null;
      target.storeNameTv = null;
      target.storeTypeTv = null;
      target.storeNo = null;
      view2131690180.setOnClickListener(null);
      target.storeDetail = null;
      target.recyclerView = null;
      view2131690175.setOnClickListener(null);
      target.account = null;
      view2131690176.setOnClickListener(null);
      target.coin = null;
      view2131690177.setOnClickListener(null);
      target.integral = null;
      view2131690178.setOnClickListener(null);
      target.discount = null;
      view2131690179.setOnClickListener(null);
      target.ewm = null;
      target.refreshLayout = null;
    }
  }
}
