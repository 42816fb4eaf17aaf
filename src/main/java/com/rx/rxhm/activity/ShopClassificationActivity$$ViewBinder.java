/*
 * Connects ShopClassificationActivity's four annotated fields to views found in the given source
 * and wires the back image's click to onViewClicked. bind looks up each id as a required view,
 * casts it into the target field and keeps the back view so its listener can be removed later. The
 * returned unbinder reverses all of this. It works only once: a second unbind throws
 * IllegalStateException because target has already been cleared.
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

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class ShopClassificationActivity$$ViewBinder<T extends ShopClassificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description text names the field and method that need this view and is used in the error
    // raised if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    unbinder.view2131689734 = view;
    // A debouncing listener filters rapid repeated clicks before doClick forwards them to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.calss_lv, "field 'calssLv'");
    target.calssLv = finder.castView(view, R.id.calss_lv, "field 'calssLv'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopClassificationActivity> implements Unbinder {
    private T target;

    /**
     * Keeps the back view itself, so unbind can detach its click listener even after the target's
     * fields are nulled.
     */
    View view2131689734;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding. target is set to null right after the first unbind, so a
      // second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131689734.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.calssLv = null;
      target.loadview = null;
    }
  }
}
