/*
 * Attaches the six friend recharge row views of a FriendRechargeAdapter.FViewHolder by resource id
 * and returns an Unbinder that clears them. bind fetches each required view, casts it to its
 * field's type and assigns it. The Unbinder keeps the holder until it is unbound once. Any further
 * call throws.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class FriendRechargeAdapter$FViewHolder$$ViewBinder<T extends FriendRechargeAdapter.FViewHolder> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails here, with the quoted text naming the field.
   * Two of the ids contain a double underscore, and the row layout must define them exactly as
   * written.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_friend_recharge_month, "field 'month'");
    target.month = finder.castView(view, R.id.tv_friend_recharge_month, "field 'month'");
    view = finder.findRequiredView(source, R.id.tv_friend_recharge_day, "field 'day'");
    target.day = finder.castView(view, R.id.tv_friend_recharge_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.iv_friend_recharge_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_friend_recharge_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv__friend_recharge_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv__friend_recharge_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv__friend_recharge_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv__friend_recharge_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_friend_recharge_info, "field 'info'");
    target.info = finder.castView(view, R.id.tv_friend_recharge_info, "field 'info'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return an InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendRechargeAdapter.FViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the fields are cleared, target becomes null. Calling unbind() again throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields bind assigns. A field added to FViewHolder needs a line
     * in both methods.
     */
    protected void unbind(T target) {
      target.month = null;
      target.day = null;
      target.img = null;
      target.name = null;
      target.count = null;
      target.info = null;
    }
  }
}
