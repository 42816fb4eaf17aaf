/*
 * Fills CollectActivity's four annotated view fields, links the back arrow's click to
 * onViewClicked, and undoes both on unbind. Each view is found by id in source and cast to its
 * field type. The description string is used in the error raised when a view is missing or has the
 * wrong type.
 */
package com.rx.rxhm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    CollectActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The back arrow is saved in the unbinder before view is reused for the next lookup, so unbind
    // can still remove this listener.
    unbinder.view = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked on
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.tabLayout_collectActivity, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout_collectActivity, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager_collectActivity, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager_collectActivity, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectActivity> implements Unbinder {
    private T target;

    /**
     * The back arrow view, kept so that its click listener can be cleared on unbind.
     */
    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so the view no longer holds a reference to target through
      // onViewClicked.
      view.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
