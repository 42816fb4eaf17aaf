/*
 * Connects the seven views of a pending-order row to the fields of
 * GoodsToBeReceivedAdapter.ViewHolder, and releases them again. bind finds each view by resource
 * id in the source, casts it to the field's type and assigns it. It then returns an unbinder tied
 * to the target. That unbinder's unbind nulls the same seven fields and can run only once.
 */
package com.rx.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class GoodsToBeReceivedAdapter$ViewHolder$$ViewBinder<T extends GoodsToBeReceivedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws with the quoted field description if its id is missing. Binding
    // stops at the first absent view, and the fields after it keep their old values.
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
    // pendingCk is the seventh field, and unbind(T) below must null it as well, so the two lists
    // stay in step.
    view = finder.findRequiredView(source, R.id.pending_ck, "field 'pendingCk'");
    target.pendingCk = finder.castView(view, R.id.pending_ck, "field 'pendingCk'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder. It is created before any lookup, so it
   * always refers to the target passed to bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsToBeReceivedAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind is final and nulls target after clearing the fields, so a repeated call throws
      // IllegalStateException. Subclasses change what is cleared by overriding unbind(T).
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
      target.pendingCk = null;
    }
  }
}
