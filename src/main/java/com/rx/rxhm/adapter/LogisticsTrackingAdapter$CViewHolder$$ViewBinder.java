/*
 * Binds the five views of a logistics timeline row (upper line, point image, lower line, detail
 * text, time text) onto a CViewHolder by id, and returns an Unbinder that later clears them. bind
 * looks up each id as required in the source view and casts it where the field is narrower than
 * View. The returned unbinder works once: after its first unbind it holds no target, and a second
 * call throws.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class LogisticsTrackingAdapter$CViewHolder$$ViewBinder<T extends LogisticsTrackingAdapter.CViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and is returned once all five fields are set.
    LogisticsTrackingAdapter$CViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.view_line_up, "field 'up'");
    target.up = view;
    view = finder.findRequiredView(source, R.id.view_line_point, "field 'point'");
    target.point = finder.castView(view, R.id.view_line_point, "field 'point'");
    view = finder.findRequiredView(source, R.id.view_line_down, "field 'down'");
    target.down = view;
    view = finder.findRequiredView(source, R.id.tv_logistics_tracking_detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.tv_logistics_tracking_detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.tv_logistics_tracking_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_logistics_tracking_time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsTrackingAdapter.CViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind turns a repeated call into an IllegalStateException
      // instead of a second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the holder stops referencing the row's views. It is protected so
     * a subclass of the unbinder can extend the clearing.
     */
    protected void unbind(T target) {
      target.up = null;
      target.point = null;
      target.down = null;
      target.detail = null;
      target.time = null;
    }
  }
}
