/*
 * Binds the six row views of a PendingDeliveryAdapter.ViewHolder by resource id, and later clears
 * them. bind looks up each view in source, casts it into the matching holder field, and returns an
 * InnerUnbinder that keeps the target. That unbinder's unbind then nulls the same fields once.
 */
package com.rx.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PendingDeliveryAdapter$ViewHolder$$ViewBinder<T extends PendingDeliveryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup below uses findRequiredView, so a row layout that lacks any of these ids fails
    // here instead of leaving a holder field null.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.pending_src, "field 'pendingSrc'");
    target.pendingSrc = finder.castView(view, R.id.pending_src, "field 'pendingSrc'");
    view = finder.findRequiredView(source, R.id.pending_name, "field 'pendingName'");
    target.pendingName = finder.castView(view, R.id.pending_name, "field 'pendingName'");
    view = finder.findRequiredView(source, R.id.pending_pirc, "field 'pendingPirc'");
    target.pendingPirc = finder.castView(view, R.id.pending_pirc, "field 'pendingPirc'");
    view = finder.findRequiredView(source, R.id.pending_tx, "field 'pendingTx'");
    target.pendingTx = finder.castView(view, R.id.pending_tx, "field 'pendingTx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind. Because target is null afterwards, a second
   * unbind call throws.
   */
  protected static class InnerUnbinder<T extends PendingDeliveryAdapter.ViewHolder> implements Unbinder {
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

    /**
     * Clears exactly the six fields that bind sets, so any newly bound view has to be added in
     * both places.
     */
    protected void unbind(T target) {
      target.tvStore = null;
      target.tvOrderState = null;
      target.pendingSrc = null;
      target.pendingName = null;
      target.pendingPirc = null;
      target.pendingTx = null;
    }
  }
}
