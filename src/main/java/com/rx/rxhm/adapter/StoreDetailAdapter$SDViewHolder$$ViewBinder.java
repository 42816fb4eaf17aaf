/*
 * Fills the six view fields of a StoreDetailAdapter.SDViewHolder from an item view, including the
 * CircleImageView head, and returns an unbinder that nulls them again. Each field is looked up by
 * resource id in source and cast to its declared type. InnerUnbinder keeps the target until unbind
 * clears it.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreDetailAdapter$SDViewHolder$$ViewBinder<T extends StoreDetailAdapter.SDViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_detail_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_store_detail_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_store_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_store_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_store_detail_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_store_detail_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_store_detail_good, "field 'good'");
    target.good = finder.castView(view, R.id.tv_store_detail_good, "field 'good'");
    // head is typed CircleImageView, so iv_store_detail_img must be that kind of view in the
    // layout, or castView fails.
    view = finder.findRequiredView(source, R.id.iv_store_detail_img, "field 'head'");
    target.head = finder.castView(view, R.id.iv_store_detail_img, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_store_detail_ye, "field 'ye'");
    target.ye = finder.castView(view, R.id.tv_store_detail_ye, "field 'ye'");
    return unbinder;
  }

  /**
   * Builds the unbinder that bind returns. A subclass can override it to return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreDetailAdapter.SDViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, any further call throws rather than
      // touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.time = null;
      target.name = null;
      target.count = null;
      target.good = null;
      target.head = null;
      target.ye = null;
    }
  }
}
