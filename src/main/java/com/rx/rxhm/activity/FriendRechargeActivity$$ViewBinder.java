/*
 * Binds FriendRechargeActivity's title bar and list fields to their layout views. bind only looks
 * up and casts the two views, registers no listeners, and returns an unbinder whose unbind nulls
 * both fields. A second unbind throws because target is cleared after the first.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class FriendRechargeActivity$$ViewBinder<T extends com.rx.rxhm.activity.FriendRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails immediately if the id is missing from source, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.title_friend_recharge, "field 'title'");
    target.title = finder.castView(view, R.id.title_friend_recharge, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_friend_recharge, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_friend_recharge, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.FriendRechargeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks the bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;

      target.recyclerView = null;
    }
  }
}
