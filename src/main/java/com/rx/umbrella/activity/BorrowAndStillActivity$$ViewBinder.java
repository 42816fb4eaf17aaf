/*
 * Binds the activity's views and click handlers at runtime, and later clears them. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. It
 * also hooks the back icon and the bottom button to the target's onViewClicked through a
 * debouncing listener. The returned unbinder keeps those two views, so unbind can remove their
 * listeners before it nulls every bound field, and unbind can run once only.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.Button;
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

public class BorrowAndStillActivity$$ViewBinder<T extends BorrowAndStillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error ButterKnife raises when this id is absent from
    // the inflated layout; a required view is never left null.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.tabFwView = view;
    // The debouncing listener keeps a rapid double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.brrow_and_still_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.brrow_and_still_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.brrow_and_still_btn, "field 'brrowAndStillBtn' and method 'onViewClicked'");
    target.brrowAndStillBtn = finder.castView(view, R.id.brrow_and_still_btn, "field 'brrowAndStillBtn'");
    unbinder.brrowAndStillBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.borrow_trl, "field 'trl'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.imageViews, "field 'iv'");
    target.iv = finder.castView(view, R.id.imageViews, "field 'iv'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BorrowAndStillActivity> implements Unbinder {
    private T target;

    View tabFwView;

    View brrowAndStillBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The two views held by the unbinder are the only ones given listeners in bind, so only they
     * need setOnClickListener(null) before the fields are cleared.
     */
    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      brrowAndStillBtnView.setOnClickListener(null);
      target.brrowAndStillBtn = null;
      target.trl = null;
      target.loadingView = null;
      target.iv = null;
    }
  }
}
