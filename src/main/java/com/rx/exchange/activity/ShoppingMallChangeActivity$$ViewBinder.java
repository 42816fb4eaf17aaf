/*
 * Wires the views of ShoppingMallChangeActivity's layout into its fields and releases them again.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and assigns it, then returns an InnerUnbinder that holds the activity. Calling unbind on
 * that object nulls the same twenty fields and drops its reference, so a second call throws. bind
 * must run after the layout has been set, since every lookup is required.
 */
package com.rx.exchange.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class ShoppingMallChangeActivity$$ViewBinder<T extends ShoppingMallChangeActivity> implements ViewBinder<T> {
  /**
   * Each pair of lines handles one field: findRequiredView fails with an error naming the quoted
   * field text when the id is absent from source, and castView converts the found View to the
   * field's type, failing on a type mismatch. A failure partway through leaves the earlier fields
   * already assigned and returns no unbinder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivReturn_shopChange, "field 'ivReturnShopChange'");
    target.ivReturnShopChange = finder.castView(view, R.id.ivReturn_shopChange, "field 'ivReturnShopChange'");
    view = finder.findRequiredView(source, R.id.tvSearch_shopChange, "field 'tvSearchShopChange'");
    target.tvSearchShopChange = finder.castView(view, R.id.tvSearch_shopChange, "field 'tvSearchShopChange'");
    view = finder.findRequiredView(source, R.id.ivSearch_shopChange, "field 'ivSearchShopChange'");
    target.ivSearchShopChange = finder.castView(view, R.id.ivSearch_shopChange, "field 'ivSearchShopChange'");
    view = finder.findRequiredView(source, R.id.tvSearchText_shopChange, "field 'tvSearchTextShopChange'");
    target.tvSearchTextShopChange = finder.castView(view, R.id.tvSearchText_shopChange, "field 'tvSearchTextShopChange'");
    view = finder.findRequiredView(source, R.id.ivDelete_shopChange, "field 'ivDeleteShopChange'");
    target.ivDeleteShopChange = finder.castView(view, R.id.ivDelete_shopChange, "field 'ivDeleteShopChange'");
    view = finder.findRequiredView(source, R.id.rlSearch_shopChange, "field 'rlSearchShopChange'");
    target.rlSearchShopChange = finder.castView(view, R.id.rlSearch_shopChange, "field 'rlSearchShopChange'");
    view = finder.findRequiredView(source, R.id.rlTop_shopChange, "field 'rlTopShopChange'");
    target.rlTopShopChange = finder.castView(view, R.id.rlTop_shopChange, "field 'rlTopShopChange'");
    view = finder.findRequiredView(source, R.id.ivGold_shopChange, "field 'ivGoldShopChange'");
    target.ivGoldShopChange = finder.castView(view, R.id.ivGold_shopChange, "field 'ivGoldShopChange'");
    view = finder.findRequiredView(source, R.id.canUseText_shopChange, "field 'canUseTextShopChange'");
    target.canUseTextShopChange = finder.castView(view, R.id.canUseText_shopChange, "field 'canUseTextShopChange'");
    view = finder.findRequiredView(source, R.id.canUseNum_shopChange, "field 'canUseNumShopChange'");
    target.canUseNumShopChange = finder.castView(view, R.id.canUseNum_shopChange, "field 'canUseNumShopChange'");
    view = finder.findRequiredView(source, R.id.goRecharge_shopChange, "field 'goRechargeShopChange'");
    target.goRechargeShopChange = finder.castView(view, R.id.goRecharge_shopChange, "field 'goRechargeShopChange'");
    view = finder.findRequiredView(source, R.id.tabLayout_shopChange, "field 'tabLayoutShopChange'");
    target.tabLayoutShopChange = finder.castView(view, R.id.tabLayout_shopChange, "field 'tabLayoutShopChange'");
    view = finder.findRequiredView(source, R.id.viewPager_shopChange, "field 'viewPagerShopChange'");
    target.viewPagerShopChange = finder.castView(view, R.id.viewPager_shopChange, "field 'viewPagerShopChange'");
    view = finder.findRequiredView(source, R.id.shop_change_ll, "field 'shopChangeLl'");
    target.shopChangeLl = finder.castView(view, R.id.shop_change_ll, "field 'shopChangeLl'");
    view = finder.findRequiredView(source, R.id.shop_change_lv, "field 'shopChangeLv'");
    target.shopChangeLv = finder.castView(view, R.id.shop_change_lv, "field 'shopChangeLv'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.shop_change_pd, "field 'shopChangePd'");
    target.shopChangePd = finder.castView(view, R.id.shop_change_pd, "field 'shopChangePd'");
    view = finder.findRequiredView(source, R.id.canUseChange_shopChange, "field 'canUseChangeShopChange'");
    target.canUseChangeShopChange = finder.castView(view, R.id.canUseChange_shopChange, "field 'canUseChangeShopChange'");
    view = finder.findRequiredView(source, R.id.rlMain_shopChange, "field 'rlMainShopChange'");
    target.rlMainShopChange = finder.castView(view, R.id.rlMain_shopChange, "field 'rlMainShopChange'");
    // The id shop_change_order binds to the field named order, so here the quoted name does not
    // follow the id-derived naming used by the other pairs.
    view = finder.findRequiredView(source, R.id.shop_change_order, "field 'order'");
    target.order = finder.castView(view, R.id.shop_change_order, "field 'order'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different unbinder; the returned object keeps the
   * target until unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity so its view fields can be released later; once target becomes null
   * after the first unbind, it also serves as the already-cleared flag.
   */
  protected static class InnerUnbinder<T extends ShoppingMallChangeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the clear-once check cannot be bypassed; the protected overload does the
     * field work, and target is nulled only after that work returns.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns; a field added to bind but left out here would
     * keep its View referenced after unbind.
     */
    protected void unbind(T target) {
      target.ivReturnShopChange = null;
      target.tvSearchShopChange = null;
      target.ivSearchShopChange = null;
      target.tvSearchTextShopChange = null;
      target.ivDeleteShopChange = null;
      target.rlSearchShopChange = null;
      target.rlTopShopChange = null;
      target.ivGoldShopChange = null;
      target.canUseTextShopChange = null;
      target.canUseNumShopChange = null;
      target.goRechargeShopChange = null;
      target.tabLayoutShopChange = null;
      target.viewPagerShopChange = null;
      target.shopChangeLl = null;
      target.shopChangeLv = null;
      target.loadView = null;
      target.shopChangePd = null;
      target.canUseChangeShopChange = null;
      target.rlMainShopChange = null;
      target.order = null;
    }
  }
}
