/*
 * Binds the back icon, title text, list and loading view of the category screen to its fields by
 * id. The back icon also gets a debounced click listener that calls onViewClicked. The returned
 * unbinder keeps that icon so unbinding can remove the listener before nulling the fields.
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

public class ShopClassActivity$$ViewBinder<T extends ShopClassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The back view is kept here because unbind nulls target.tabFw and still needs a reference to
    // detach the listener.
    unbinder.backView = view;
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopClassActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Allowed once. The second call throws because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener holds target, so it is removed first, which lets the activity be released
      // along with its view fields.
      backView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.calssLv = null;
      target.loadview = null;
    }
  }
}
