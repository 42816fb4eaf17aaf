/*
 * Binds six views of the deposit refund screen to fields of DepositBackActivity by ID, and sends
 * clicks on the back image to its onViewClicked method. bind returns an InnerUnbinder that keeps
 * the clicked view, so unbind can remove that listener and set all six fields back to null. unbind
 * can run only once.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class DepositBackActivity$$ViewBinder<T extends DepositBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the ID is not found in the layout, findRequiredView throws, and the description string
    // names the field and method it was looked up for.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The view is kept here because unbind gets only the target, and it needs this view to remove
    // its listener.
    unbinder.ivGetBackView = view;
    // DebouncingOnClickListener ignores a second click until the main thread lets clicks through
    // again, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.back_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.back_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.deposi_back, "field 'trl'");
    target.trl = finder.castView(view, R.id.deposi_back, "field 'trl'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.imageViews, "field 'iv'");
    target.iv = finder.castView(view, R.id.imageViews, "field 'iv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs. After that a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends DepositBackActivity> implements Unbinder {
    private T target;

    View ivGetBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is set to null after the fields are cleared, which arms the check above for any
      // later call.
      target = null;
    }

    protected void unbind(T target) {
      ivGetBackView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      target.trl = null;
      target.loadingView = null;
      target.iv = null;
    }
  }
}
