/*
 * Attaches the six coupon row views of a DiscountAdapter.DViewHolder by resource id and returns an
 * Unbinder that clears them. bind fetches each required view, casts it to the field's type and
 * assigns it. The Unbinder holds the holder until its single allowed unbind call. Any later call
 * throws.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class DiscountAdapter$DViewHolder$$ViewBinder<T extends DiscountAdapter.DViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the source. Each cast fails if the view does not
   * fit the field's type. The quoted text names the field in either error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_discount_head, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_discount_head, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_discount_deduction, "field 'deduction'");
    target.deduction = finder.castView(view, R.id.tv_discount_deduction, "field 'deduction'");
    view = finder.findRequiredView(source, R.id.tv_discount_explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.tv_discount_explain, "field 'explain'");
    view = finder.findRequiredView(source, R.id.tv_discount_validity, "field 'validity'");
    target.validity = finder.castView(view, R.id.tv_discount_validity, "field 'validity'");
    view = finder.findRequiredView(source, R.id.iv_discount_send, "field 'send'");
    target.send = finder.castView(view, R.id.iv_discount_send, "field 'send'");
    view = finder.findRequiredView(source, R.id.cb_discount_check, "field 'check'");
    target.check = finder.castView(view, R.id.cb_discount_check, "field 'check'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscountAdapter.DViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the fields and sets target to null. A second call finds null and
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the six fields bind assigns. A new field needs a line in both
     * methods.
     */
    protected void unbind(T target) {
      target.iv = null;
      target.deduction = null;
      target.explain = null;
      target.validity = null;
      target.send = null;
      target.check = null;
    }
  }
}
