/*
 * Binds StillActivity's six annotated views from source and routes the back image's click to
 * onViewClicked, returning an InnerUnbinder that clears every field later. findRequiredView makes
 * each id mandatory and fails with the quoted field name when one is absent. Only the back view
 * gets a listener, so only that view is remembered on the unbinder.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class StillActivity$$ViewBinder<T extends StillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.<ImageView>castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Stored so unbind can remove the listener from the same view the tabFw field points to.
    unbinder.backView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession before doClick calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.<TextView>castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.still_listview, "field 'lv'");
    target.lv = finder.<ListView>castView(view, R.id.still_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.<LoadingView>castView(view, R.id.loadview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.<ImageView>castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.still_activity, "field 'stillActivity'");
    target.stillActivity = finder.<LinearLayout>castView(view, R.id.still_activity, "field 'stillActivity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the target reference until unbind; backView is kept separately because nulling the field
   * would not detach its listener.
   */
  protected static class InnerUnbinder<T extends StillActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first, then every bound field is nulled so the activity holds no
      // references to these views.
      backView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      target.loadingView = null;
      target.imageView = null;
      target.stillActivity = null;
    }
  }
}
