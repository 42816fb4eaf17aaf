/*
 * Connects the seven views of an order-detail item row to the fields of an OrderDetailCenterVH and
 * clears them again. bind finds each id in the source through the Finder and casts it into the
 * matching field. None of these views gets a click listener, so the unbinder keeps only the
 * target. unbind clears all seven fields and nulls the target, so it may run once.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderDetailCenterVH$$ViewBinder<T extends com.rx.rxhm.viewholder.OrderDetailCenterVH> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair fails, naming the field in its message, if the id is
   * missing from the source or its view has another type, so the row layout must contain all seven
   * views with these types.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_good_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_good_detail, "field 'detailTv'");
    target.detailTv = finder.castView(view, R.id.tv_good_detail, "field 'detailTv'");
    view = finder.findRequiredView(source, R.id.tv_good_specification, "field 'speTv'");
    target.speTv = finder.castView(view, R.id.tv_good_specification, "field 'speTv'");
    view = finder.findRequiredView(source, R.id.tv_good_pay, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.tv_good_pay, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.tv_good_integral, "field 'interTv'");
    target.interTv = finder.castView(view, R.id.tv_good_integral, "field 'interTv'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.tv_good_num, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.tv_good_drawback, "field 'drawback'");
    target.drawback = finder.castView(view, R.id.tv_good_drawback, "field 'drawback'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.viewholder.OrderDetailCenterVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable cleanup step, called by the final unbind while target is still set.
     */
    protected void unbind(T target) {
      target.img = null;
      target.detailTv = null;
      target.speTv = null;
      target.payMoneyTv = null;
      target.interTv = null;
      target.numTv = null;
      target.drawback = null;
    }
  }
}
