/*
 * Connects the six views of an order row to the fields of OrderAdapter.ViewHolder, and releases
 * them again. bind looks each view up by resource id in the source, casts it to the field's type
 * and stores it. It then returns an unbinder holding the target, whose unbind nulls the same six
 * fields exactly once.
 */
package com.rx.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the quoted field description, so binding
    // stops at that view and the later fields stay unset.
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

  /**
   * Protected factory so a subclass can supply a different unbinder. bind creates it before
   * looking up any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled once its fields are cleared, so calling unbind again throws
      // IllegalStateException instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
