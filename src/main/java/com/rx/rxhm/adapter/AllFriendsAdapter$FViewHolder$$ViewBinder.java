/*
 * Looks up the friend row's avatar, name, phone and letter-header views by id, each required, and
 * stores them in the holder's fields. There are no click handlers to detach, so the unbinder keeps
 * only the target and nulls those four fields.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class AllFriendsAdapter$FViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.AllFriendsAdapter.FViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_all_friend_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_all_friend_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_all_friends_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_all_friends_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_all_friends_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_all_friends_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'letter'");
    target.letter = finder.castView(view, R.id.tv_letter, "field 'letter'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.AllFriendsAdapter.FViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling it twice throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.name = null;
      target.phone = null;
      target.letter = null;
    }
  }
}
