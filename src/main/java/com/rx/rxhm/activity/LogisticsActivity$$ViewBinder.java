/*
 * Connects LogisticsActivity's ten view fields to views in its layout, and later lets them go
 * again. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind on that object nulls every field, and a second call throws.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after all ten fields have
    // been assigned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id cannot be found in
    // source.
    view = finder.findRequiredView(source, R.id.title_logistic, "field 'title'");
    target.title = finder.castView(view, R.id.title_logistic, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_logistics_tracking, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_logistics_tracking, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_logistics_img, "field 'img'");
    target.img = finder.castView(view, R.id.iv_logistics_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_logistics_state, "field 'state'");
    target.state = finder.castView(view, R.id.tv_logistics_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'company'");
    target.company = finder.castView(view, R.id.tv_logistics_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.tv_logistics_number, "field 'number'");
    target.number = finder.castView(view, R.id.tv_logistics_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_logistics_tele, "field 'tele'");
    target.tele = finder.castView(view, R.id.tv_logistics_tele, "field 'tele'");
    view = finder.findRequiredView(source, R.id.iv_logistics_courier, "field 'courierView'");
    target.courierView = finder.castView(view, R.id.iv_logistics_courier, "field 'courierView'");
    view = finder.findRequiredView(source, R.id.tv_courier_info, "field 'courierInfo'");
    target.courierInfo = finder.castView(view, R.id.tv_courier_info, "field 'courierInfo'");
    view = finder.findRequiredView(source, R.id.iv_logistics_call, "field 'call'");
    target.call = finder.castView(view, R.id.iv_logistics_call, "field 'call'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears extra fields; the default just
   * wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LogisticsActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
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
     * Nulls exactly the fields that bind assigned, so the activity stops holding the views. Only
     * the public unbind guards against repeats; this method does not.
     */
    protected void unbind(T target) {
      target.title = null;
      target.recyclerView = null;
      target.img = null;
      target.state = null;
      target.company = null;
      target.number = null;
      target.tele = null;
      target.courierView = null;
      target.courierInfo = null;
      target.call = null;
    }
  }
}
