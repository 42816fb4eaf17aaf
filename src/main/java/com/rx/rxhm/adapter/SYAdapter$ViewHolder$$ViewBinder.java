/*
 * Fills each view field of an SYAdapter.ViewHolder by finding its view id inside the source and
 * casting it to the field's type. It returns an Unbinder that later clears those fields. bind must
 * run first, and the Unbinder holds the target until unbind nulls all fourteen fields and then
 * drops its own reference. The description strings passed with each lookup only name the field in
 * error messages.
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
import com.rx.rxhm.view.RatingBar;

public class SYAdapter$ViewHolder$$ViewBinder<T extends SYAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target until unbind
    // runs.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, so every one of these ids must
    // exist in the inflated row.
    view = finder.findRequiredView(source, R.id.sy_lv_iv, "field 'syLvIv'");
    // castView throws if the found view is not of the field's declared type, e.g. a TextView
    // placed at sy_lv_iv.
    target.syLvIv = (ImageView) finder.castView(view, R.id.sy_lv_iv, "field 'syLvIv'");
    view = finder.findRequiredView(source, R.id.sy_lv_j, "field 'syJ'");
    target.syJ = (ImageView) finder.castView(view, R.id.sy_lv_j, "field 'syJ'");
    view = finder.findRequiredView(source, R.id.sy_lv_tab, "field 'syLvTab'");
    target.syLvTab = (TextView) finder.castView(view, R.id.sy_lv_tab, "field 'syLvTab'");
    view = finder.findRequiredView(source, R.id.sy_lv_rb, "field 'syLvRb'");
    target.syLvRb = (RatingBar) finder.castView(view, R.id.sy_lv_rb, "field 'syLvRb'");
    view = finder.findRequiredView(source, R.id.sy_lv_desc, "field 'syLvDesc'");
    target.syLvDesc = (TextView) finder.castView(view, R.id.sy_lv_desc, "field 'syLvDesc'");
    view = finder.findRequiredView(source, R.id.sy_lv_lcation, "field 'syLvLcation'");
    target.syLvLcation = (TextView) finder.castView(view, R.id.sy_lv_lcation, "field 'syLvLcation'");
    view = finder.findRequiredView(source, R.id.sy_lv_activity, "field 'syLvActivity'");
    target.syLvActivity = (TextView) finder.castView(view, R.id.sy_lv_activity, "field 'syLvActivity'");
    view = finder.findRequiredView(source, R.id.sy_lv_sj, "field 'syLvSj'");
    target.syLvSj = (TextView) finder.castView(view, R.id.sy_lv_sj, "field 'syLvSj'");
    view = finder.findRequiredView(source, R.id.sy_lv_rmb, "field 'syLvRmb'");
    target.syLvRmb = (TextView) finder.castView(view, R.id.sy_lv_rmb, "field 'syLvRmb'");
    view = finder.findRequiredView(source, R.id.sy_lv_jf, "field 'syLvJf'");
    target.syLvJf = (TextView) finder.castView(view, R.id.sy_lv_jf, "field 'syLvJf'");
    view = finder.findRequiredView(source, R.id.sy_lv_pf, "field 'syLvPf'");
    target.syLvPf = (TextView) finder.castView(view, R.id.sy_lv_pf, "field 'syLvPf'");
    view = finder.findRequiredView(source, R.id.sy_item, "field 'item'");
    target.item = (LinearLayout) finder.castView(view, R.id.sy_item, "field 'item'");
    view = finder.findRequiredView(source, R.id.sy_call, "field 'call'");
    target.call = (LinearLayout) finder.castView(view, R.id.sy_call, "field 'call'");
    view = finder.findRequiredView(source, R.id.sy_lv_xiao, "field 'xiao'");
    target.xiao = (TextView) finder.castView(view, R.id.sy_lv_xiao, "field 'xiao'");
    return unbinder;
  }

  /**
   * This is kept protected so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SYAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected even if the Unbinder object is kept
      // alive.
      target = null;
    }

    /**
     * A subclass can override this to clear more fields; it is called only through unbind(), which
     * has already checked for null.
     */
    protected void unbind(T target) {
      target.syLvIv = null;
      target.syJ = null;
      target.syLvTab = null;
      target.syLvRb = null;
      target.syLvDesc = null;
      target.syLvLcation = null;
      target.syLvActivity = null;
      target.syLvSj = null;
      target.syLvRmb = null;
      target.syLvJf = null;
      target.syLvPf = null;
      target.item = null;
      target.call = null;
      target.xiao = null;
    }
  }
}
