/*
 * Attaches the nine row views of a DTAdapter.ViewHolder by resource id and returns an Unbinder
 * that detaches them again. bind takes one view per id from the source and casts it to the type of
 * the matching field. The Unbinder keeps the holder until its first unbind call clears the same
 * fields. The holder must not be used after that call. Any later call throws.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class DTAdapter$ViewHolder$$ViewBinder<T extends DTAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fetches the view for the id and fails if the id
   * is absent from the source. castView then converts it to the field's declared type. The quoted
   * text names the field in the error either step reports.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target when it is
    // returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivShow_mapItem, "field 'mIvShowMapItem'");
    target.mIvShowMapItem = finder.castView(view, R.id.ivShow_mapItem, "field 'mIvShowMapItem'");
    view = finder.findRequiredView(source, R.id.tvGoodName_mapItem, "field 'mTvGoodNameMapItem'");
    target.mTvGoodNameMapItem = finder.castView(view, R.id.tvGoodName_mapItem, "field 'mTvGoodNameMapItem'");
    view = finder.findRequiredView(source, R.id.tvGoodPlace_mapItem, "field 'mTvGoodPlaceMapItem'");
    target.mTvGoodPlaceMapItem = finder.castView(view, R.id.tvGoodPlace_mapItem, "field 'mTvGoodPlaceMapItem'");
    view = finder.findRequiredView(source, R.id.tvTime_mapItem, "field 'mTvTimeMapItem'");
    target.mTvTimeMapItem = finder.castView(view, R.id.tvTime_mapItem, "field 'mTvTimeMapItem'");
    view = finder.findRequiredView(source, R.id.tvRMB_mapItem, "field 'mTvRMBMapItem'");
    target.mTvRMBMapItem = finder.castView(view, R.id.tvRMB_mapItem, "field 'mTvRMBMapItem'");
    view = finder.findRequiredView(source, R.id.tvIntegral_mapItem, "field 'mTvIntegralMapItem'");
    target.mTvIntegralMapItem = finder.castView(view, R.id.tvIntegral_mapItem, "field 'mTvIntegralMapItem'");
    view = finder.findRequiredView(source, R.id.ivCall_mapItem, "field 'mIvCallMapItem'");
    target.mIvCallMapItem = finder.castView(view, R.id.ivCall_mapItem, "field 'mIvCallMapItem'");
    view = finder.findRequiredView(source, R.id.tv_mapItem, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_mapItem, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.mappingLayout, "field 'mappingLayout'");
    target.mappingLayout = finder.castView(view, R.id.mappingLayout, "field 'mappingLayout'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder, for example one whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DTAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after the first call, which makes the call single-use. The first
     * unbind() clears the fields. A second unbind() finds target null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields bind assigns. A field added to the holder needs a
     * matching line in both places.
     */
    protected void unbind(T target) {
      target.mIvShowMapItem = null;
      target.mTvGoodNameMapItem = null;
      target.mTvGoodPlaceMapItem = null;
      target.mTvTimeMapItem = null;
      target.mTvRMBMapItem = null;
      target.mTvIntegralMapItem = null;
      target.mIvCallMapItem = null;
      target.tvDistance = null;
      target.mappingLayout = null;
    }
  }
}
