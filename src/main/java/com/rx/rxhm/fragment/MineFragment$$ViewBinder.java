/*
 * Binds the views of MineFragment's layout to its fields and wires the click handlers it declares.
 * bind looks up each view by resource id in source, casts it to the field's type and stores it on
 * target. Eight of those views also get a click listener that calls a MineFragment method, and the
 * same views are kept in an InnerUnbinder. Calling unbind on that object later removes those
 * listeners and sets every bound field back to null. bind must run before unbind, and the unbinder
 * can be used only once.
 */
package com.rx.rxhm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyCommonRl;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's ViewBinder for MineFragment and its subclasses; the type bound T lets
 * the generated code reach the fragment's package-private fields directly.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted description names
    // the field in that failure; castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.wcr_wallet, "field 'wallet'");
    target.wallet = finder.castView(view, R.id.wcr_wallet, "field 'wallet'");
    view = finder.findRequiredView(source, R.id.wcr_pay_detail, "field 'payDetail'");
    target.payDetail = finder.castView(view, R.id.wcr_pay_detail, "field 'payDetail'");
    view = finder.findRequiredView(source, R.id.wcr_shops, "field 'shops'");
    target.shops = finder.castView(view, R.id.wcr_shops, "field 'shops'");
    view = finder.findRequiredView(source, R.id.wcr_friends, "field 'myFriends'");
    target.myFriends = finder.castView(view, R.id.wcr_friends, "field 'myFriends'");
    view = finder.findRequiredView(source, R.id.wcr_account_safe, "field 'accountSafe'");
    target.accountSafe = finder.castView(view, R.id.wcr_account_safe, "field 'accountSafe'");
    view = finder.findRequiredView(source, R.id.wcr_shipping_address, "field 'shippingAddress'");
    target.shippingAddress = finder.castView(view, R.id.wcr_shipping_address, "field 'shippingAddress'");
    view = finder.findRequiredView(source, R.id.wcr_my_collect, "field 'myCollect'");
    target.myCollect = finder.castView(view, R.id.wcr_my_collect, "field 'myCollect'");
    view = finder.findRequiredView(source, R.id.wcr_invite_friends, "field 'inviteFriends'");
    target.inviteFriends = finder.castView(view, R.id.wcr_invite_friends, "field 'inviteFriends'");
    view = finder.findRequiredView(source, R.id.wcr_task_center, "field 'taskCenter'");
    target.taskCenter = finder.castView(view, R.id.wcr_task_center, "field 'taskCenter'");
    view = finder.findRequiredView(source, R.id.wcr_discount_center, "field 'discountCenter'");
    target.discountCenter = finder.castView(view, R.id.wcr_discount_center, "field 'discountCenter'");
    view = finder.findRequiredView(source, R.id.wcr_integral_center, "field 'integralCenter'");
    target.integralCenter = finder.castView(view, R.id.wcr_integral_center, "field 'integralCenter'");
    view = finder.findRequiredView(source, R.id.wcr_question, "field 'question'");
    target.question = finder.castView(view, R.id.wcr_question, "field 'question'");
    view = finder.findRequiredView(source, R.id.wcr_join_center, "field 'joinCenter'");
    target.joinCenter = finder.castView(view, R.id.wcr_join_center, "field 'joinCenter'");
    view = finder.findRequiredView(source, R.id.wcr_agency, "field 'agencyCenter'");
    target.agencyCenter = finder.castView(view, R.id.wcr_agency, "field 'agencyCenter'");
    view = finder.findRequiredView(source, R.id.wcr_level, "field 'myLevel'");
    target.myLevel = finder.castView(view, R.id.wcr_level, "field 'myLevel'");
    // The description names both the field and the click method because this one view fills a
    // field and triggers a handler.
    view = finder.findRequiredView(source, R.id.iv_wd_setting, "field 'setting' and method 'toSetting'");
    target.setting = finder.castView(view, R.id.iv_wd_setting, "field 'setting'");
    // The view is kept in the unbinder so that unbind can clear this listener later, after
    // target's own field has been set to null.
    unbinder.settingView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores rapid repeated clicks;
    // doClick calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wd_message, "field 'message' and method 'toMessage'");
    target.message = finder.castView(view, R.id.iv_wd_message, "field 'message'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    // The six order views below all go to the same searchOrder method, which tells them apart by
    // the id of the view it receives.
    view = finder.findRequiredView(source, R.id.tv_wd_dfk, "field 'dfk' and method 'searchOrder'");
    target.dfk = finder.castView(view, R.id.tv_wd_dfk, "field 'dfk'");
    unbinder.dfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through so that searchOrder can read its id and choose the
        // order state.
        target.searchOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wd_dfh, "field 'dfh' and method 'searchOrder'");
    target.dfh = finder.castView(view, R.id.tv_wd_dfh, "field 'dfh'");
    unbinder.dfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wd_dsh, "field 'dsh' and method 'searchOrder'");
    target.dsh = finder.castView(view, R.id.tv_wd_dsh, "field 'dsh'");
    unbinder.dshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wd_dpj, "field 'dpj' and method 'searchOrder'");
    target.dpj = finder.castView(view, R.id.tv_wd_dpj, "field 'dpj'");
    unbinder.dpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wd_tk, "field 'tk' and method 'searchOrder'");
    target.tk = finder.castView(view, R.id.tv_wd_tk, "field 'tk'");
    unbinder.tkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wd_orders, "field 'allOrder' and method 'searchOrder'");
    target.allOrder = finder.castView(view, R.id.tv_wd_orders, "field 'allOrder'");
    unbinder.allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder(p0);
      }
    });
    // The remaining views fill fields only and get no click listener here; MineFragment.initView
    // attaches listeners to some of them itself.
    view = finder.findRequiredView(source, R.id.rl_person_info, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl_person_info, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_wd_person_name, "field 'username'");
    target.username = finder.castView(view, R.id.tv_wd_person_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.iv_wd_person_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.iv_wd_person_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.iv_wd_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_wd_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_wd_person_info, "field 'info'");
    target.info = finder.castView(view, R.id.tv_wd_person_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.rl_1111, "field 'rl11'");
    target.rl11 = finder.castView(view, R.id.rl_1111, "field 'rl11'");
    view = finder.findRequiredView(source, R.id.banner_adver, "field 'adverBanner'");
    target.adverBanner = finder.castView(view, R.id.banner_adver, "field 'adverBanner'");
    // The caller keeps this unbinder and must call unbind once, when the fragment's view is torn
    // down, to drop the view references.
    return unbinder;
  }

  /**
   * A subclass binder can override this method to return an InnerUnbinder subclass whose unbind(T)
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the views that got click listeners; it undoes exactly what bind set
   * up.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these eight views is assigned in bind at the same point as its listener, so none is
     * null when unbind runs after a successful bind.
     */
    View settingView;

    View messageView;

    View dfkView;

    View dfhView;

    View dshView;

    View dpjView;

    View tkView;

    View allOrderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-time guard cannot be bypassed: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here also drops this unbinder's own reference to the fragment.
      target = null;
    }

    /**
     * Resets every field that bind set; each view with a listener has that listener removed
     * through its stored reference before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.wallet = null;
      target.payDetail = null;
      target.shops = null;
      target.myFriends = null;
      target.accountSafe = null;
      target.shippingAddress = null;
      target.myCollect = null;
      target.inviteFriends = null;
      target.taskCenter = null;
      target.discountCenter = null;
      target.integralCenter = null;
      target.question = null;
      target.joinCenter = null;
      target.agencyCenter = null;
      target.myLevel = null;
      settingView.setOnClickListener(null);
      target.setting = null;
      messageView.setOnClickListener(null);
      target.message = null;
      dfkView.setOnClickListener(null);
      target.dfk = null;
      dfhView.setOnClickListener(null);
      target.dfh = null;
      dshView.setOnClickListener(null);
      target.dsh = null;
      dpjView.setOnClickListener(null);
      target.dpj = null;
      tkView.setOnClickListener(null);
      target.tk = null;
      allOrderView.setOnClickListener(null);
      target.allOrder = null;
      target.rl = null;
      target.username = null;
      target.headView = null;
      target.ivVip = null;
      target.info = null;
      target.rl11 = null;
      target.adverBanner = null;
    }
  }
}
