/*
 * Connects TheRecordActivity's annotated fields to views found by id in the bound source, and
 * later detaches them. bind looks up eight views, casts each one to its field's type and stores it
 * on the target. The back-arrow view also gets a click listener that calls onViewClicked. The
 * returned InnerUnbinder keeps that view so that unbind can remove the listener and set every
 * field back to null.
 */
package com.rx.welfare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class TheRecordActivity$$ViewBinder<T extends TheRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TheRecordActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent
    // from the layout, so a missing view stops the bind here.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so that unbind can clear this click listener later.
    unbinder.tabFwView = view;
    // DebouncingOnClickListener ignores taps that come while an earlier click is still pending, so
    // rapid repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.the_record_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.the_record_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.the_record_record, "field 'record'");
    target.record = finder.castView(view, R.id.the_record_record, "field 'record'");
    view = finder.findRequiredView(source, R.id.the_record_time, "field 'time'");
    target.time = finder.castView(view, R.id.the_record_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.trl, "field 'trl'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'iv'");
    target.iv = finder.castView(view, R.id.no_data, "field 'iv'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TheRecordActivity> implements Unbinder {
    private T target;

    View tabFwView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      target.record = null;
      target.time = null;
      target.trl = null;
      target.loadingView = null;
      target.iv = null;
    }
  }
}
