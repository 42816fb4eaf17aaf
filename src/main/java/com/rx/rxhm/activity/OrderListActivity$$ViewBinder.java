/*
 * Binds the four views that OrderListActivity marks with @BindView and assigns them to its fields;
 * the returned unbinder later clears them. Every lookup is required, so a layout without one of
 * these ids makes findRequiredView fail inside ButterKnife.bind during onCreate.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target until unbind, the only place these fields are reset to null.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_order, "field 'orderRl'");
    target.orderRl = finder.castView(view, R.id.recycle_order, "field 'orderRl'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_view, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.refresh_order, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_order, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_order_no, "field 'noData'");
    target.noData = finder.castView(view, R.id.iv_order_no, "field 'noData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.orderRl = null;
      target.titleBarView = null;
      target.refreshLayout = null;
      target.noData = null;
    }
  }
}
