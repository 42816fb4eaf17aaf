/*
 * Binds the four views SimilarGoodsActivity uses to its fields by looking each one up by id in
 * source, casting it and storing it on the target. The back icon also gets a debounced click
 * listener that calls the target's onViewClicked. The returned InnerUnbinder keeps the target and
 * that clicked view, so unbinding removes the listener and nulls every bound field. Unbinding
 * works once; a second call throws IllegalStateException.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

public class SimilarGoodsActivity$$ViewBinder<T extends com.rx.rxhm.activity.SimilarGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in source; the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The back view is kept on the unbinder so unbind can remove its click listener later.
    unbinder.view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.similar_goods_lv, "field 'similarGoodsLv'");
    target.similarGoodsLv = finder.castView(view, R.id.similar_goods_lv, "field 'similarGoodsLv'");
    view = finder.findRequiredView(source, R.id.sga_trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.sga_trl, "field 'trl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, so the activity is not referenced after the bindings are
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.SimilarGoodsActivity> implements Unbinder {
    private T target;

    View view2131689734;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call is rejected rather than silently
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131689734.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.similarGoodsLv = null;
      target.trl = null;
    }
  }
}
