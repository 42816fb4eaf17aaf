/*
 * Binds BeautyActivity's four views by id into its fields and wires the back icon to onViewClicked
 * through a debouncing listener. The returned InnerUnbinder later drops those references. bind
 * must run after the layout is set, since findRequiredView needs the ids to be present in source.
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

public class BeautyActivity$$ViewBinder<T extends BeautyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so that unbind can detach this listener; the other three views have no listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.store_tab, "field 'storeTab'");
    target.storeTab = finder.castView(view, R.id.store_tab, "field 'storeTab'");
    view = finder.findRequiredView(source, R.id.store_vp, "field 'storeVp'");
    target.storeVp = finder.castView(view, R.id.store_vp, "field 'storeVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BeautyActivity> implements Unbinder {
    /**
     * Set to null once unbound, so it also records that unbinding has happened.
     */
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.storeTab = null;
      target.storeVp = null;
    }
  }
}
