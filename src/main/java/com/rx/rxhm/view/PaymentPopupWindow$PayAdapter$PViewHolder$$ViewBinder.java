/*
 * Fills the icon, tv and check fields of a payment row holder from tv_payment_icon,
 * tv_payment_text and cb_payment_way, and returns an unbinder that clears them. PViewHolder's
 * constructor binds each newly inflated row, and a lookup failure stops binding at that field.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PaymentPopupWindow$PayAdapter$PViewHolder$$ViewBinder<T extends PaymentPopupWindow.PayAdapter.PViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_payment_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.tv_payment_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_payment_text, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_payment_text, "field 'tv'");
    view = finder.findRequiredView(source, R.id.cb_payment_way, "field 'check'");
    // The view under cb_payment_way must implement Checkable, because check is typed as that
    // interface. castView reports a mismatch using the quoted field name.
    target.check = finder.castView(view, R.id.cb_payment_way, "field 'check'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentPopupWindow.PayAdapter.PViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, because target is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.tv = null;
      target.check = null;
    }
  }
}
