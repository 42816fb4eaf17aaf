/*
 * Binds the six views of a PublicRecyclerAdapter.ViewHolder, an image, the name, money and count
 * texts and two containers, and returns an unbinder that clears them. The lookup by id and the
 * cast to each field's type go through the supplied Finder. The returned InnerUnbinder keeps the
 * target until its one allowed unbind call.
 */
package com.rx.welfare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PublicRecyclerAdapter$ViewHolder$$ViewBinder<T extends PublicRecyclerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must be found in source, and the quoted field name is what the Finder reports if it
    // is not.
    view = finder.findRequiredView(source, R.id.rv_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.rv_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.rv_name, "field 'name'");
    target.name = finder.castView(view, R.id.rv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rv_money, "field 'money'");
    target.money = finder.castView(view, R.id.rv_money, "field 'money'");
    // The field named vount receives the rv_count view.
    view = finder.findRequiredView(source, R.id.rv_count, "field 'vount'");
    target.vount = finder.castView(view, R.id.rv_count, "field 'vount'");
    view = finder.findRequiredView(source, R.id.rv_ll, "field 'rvLl'");
    target.rvLl = finder.castView(view, R.id.rv_ll, "field 'rvLl'");
    // public_ll is the container whose click PublicRecyclerAdapter uses to open the details
    // screen.
    view = finder.findRequiredView(source, R.id.public_ll, "field 'publicLl'");
    target.publicLl = finder.castView(view, R.id.public_ll, "field 'publicLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublicRecyclerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all six fields before the outer method drops the target.
     */
    protected void unbind(T target) {
      target.iv = null;
      target.name = null;
      target.money = null;
      target.vount = null;
      target.rvLl = null;
      target.publicLl = null;
    }
  }
}
