/*
 * Binds the activity's three view fields to views found by id in the given source and routes
 * clicks on the back image, through a debouncing listener, to onViewClicked. The returned unbinder
 * later drops that listener and nulls the fields, and it can be used only once.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OffLineMoneySimilarGoodsActivity$$ViewBinder<T extends OffLineMoneySimilarGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method that need it, for that error.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so unbind can detach this view's click listener after the field is nulled.
    unbinder.tabFwView = view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffLineMoneySimilarGoodsActivity> implements Unbinder {
    private T target;

    View tabFwView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call ends here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view, since target.tabFw is nulled just after.
     */
    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.similarGoodsLv = null;
    }
  }
}
