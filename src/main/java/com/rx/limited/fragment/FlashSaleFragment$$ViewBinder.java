/*
 * Binds the nine view fields of a FlashSaleFragment to views found in a source by resource id, and
 * returns an unbinder that later sets those same fields back to null. bind looks up each view and
 * casts it to the field's type, so a missing id or a wrong view type fails during binding rather
 * than at first use. The fragment keeps the returned unbinder and calls unbind once when its view
 * is torn down.
 */
package com.rx.limited.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

// Generated code from Butter Knife. Do not modify!
public class FlashSaleFragment$$ViewBinder<T extends com.rx.limited.fragment.FlashSaleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is passed with each lookup and cast so that a failure names the field
    // it was meant for.
    view = finder.findRequiredView(source, R.id.tv_sale_time, "field 'tvSaleTime'");
    target.tvSaleTime = finder.castView(view, R.id.tv_sale_time, "field 'tvSaleTime'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tw_refresh, "field 'twRefresh'");
    target.twRefresh = finder.castView(view, R.id.tw_refresh, "field 'twRefresh'");
    view = finder.findRequiredView(source, R.id.ll_be_about_to, "field 'llBeAboutTo'");
    target.llBeAboutTo = finder.castView(view, R.id.ll_be_about_to, "field 'llBeAboutTo'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    view = finder.findRequiredView(source, R.id.ll_be_about, "field 'llBeAbout'");
    target.llBeAbout = finder.castView(view, R.id.ll_be_about, "field 'llBeAbout'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.limited.fragment.FlashSaleFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the fragment's views can be released while the
     * fragment object stays alive.
     */
    protected void unbind(T target) {
      target.tvSaleTime = null;
      target.rvData = null;
      target.twRefresh = null;
      target.llBeAboutTo = null;
      target.llEnd = null;
      target.llBeAbout = null;
      target.tvDay = null;
      target.tvHour = null;
      target.tvSecond = null;
    }
  }
}
