/*
 * Fills the type, count and time TextViews of a WalletDealAdapter.DealViewHolder from an item view
 * by resource id, and returns an unbinder that nulls all three. InnerUnbinder holds the holder
 * until unbind runs. A second unbind throws because the target is already gone.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class WalletDealAdapter$DealViewHolder$$ViewBinder<T extends WalletDealAdapter.DealViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the id is not inside source or the view is
    // not a TextView.
    view = finder.findRequiredView(source, R.id.tv_deal_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_deal_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_deal_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_deal_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_deal_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_deal_time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletDealAdapter.DealViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.type = null;
      target.count = null;
      target.time = null;
    }
  }
}
