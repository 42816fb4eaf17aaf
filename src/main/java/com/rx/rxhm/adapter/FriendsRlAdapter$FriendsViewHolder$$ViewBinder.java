/*
 * Binds the six views of one friend row into a FriendsRlAdapter.FriendsViewHolder and later clears
 * them again. bind looks up each view by its resource id and stores it in the matching holder
 * field. It returns an InnerUnbinder that keeps the holder until unbind nulls those same fields.
 * The holder fields must not be private, because this class writes them directly.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FriendsRlAdapter$FriendsViewHolder$$ViewBinder<T extends FriendsRlAdapter.FriendsViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here rather
   * than leaving a null field. castView converts the found View to the field's declared type, such
   * as CircleImageView for head and ImageView for present. The quoted field names only appear in
   * error messages.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_friend_head, "field 'head'");
    target.head = finder.castView(view, R.id.iv_friend_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_friend_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_friend_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.tv_friend_username, "field 'username'");
    target.username = finder.castView(view, R.id.tv_friend_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.tv_friend_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_friend_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_friend_pay_detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.tv_friend_pay_detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.iv_friend_present, "field 'present'");
    target.present = finder.castView(view, R.id.iv_friend_present, "field 'present'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FriendsRlAdapter.FriendsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes unbinding one-shot, so a second call throws
     * instead of touching a holder that was already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same six fields that bind sets, or the views stay reachable from the holder.
     */
    protected void unbind(T target) {
      target.head = null;
      target.nickName = null;
      target.username = null;
      target.phone = null;
      target.detail = null;
      target.present = null;
    }
  }
}
