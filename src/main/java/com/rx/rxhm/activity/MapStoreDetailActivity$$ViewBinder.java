/*
 * Binds the five @BindView fields of MapStoreDetailActivity. bind looks up each id in source,
 * checks that the view exists, casts it, and assigns it to the field. It returns an unbinder that
 * clears those fields once and refuses a second call.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class MapStoreDetailActivity$$ViewBinder<T extends MapStoreDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, and castView
    // does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'mTabReturn'");
    target.mTabReturn = (ImageView) finder.castView(view, R.id.iv_get_back, "field 'mTabReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTabTv'");
    target.mTabTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTabTv'");
    view = finder.findRequiredView(source, R.id.lv_storeDetail, "field 'mLvStoreDetail'");
    target.mLvStoreDetail = (ListView) finder.castView(view, R.id.lv_storeDetail, "field 'mLvStoreDetail'");
    view = finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'");
    target.ivQRCode = (ImageView) finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.loading_storeDetail, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_storeDetail, "field 'loadingView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MapStoreDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the five bound fields are cleared. Views found by hand in the activity, such as the
     * header views, are left alone.
     */
    protected void unbind(T target) {
      target.mTabReturn = null;
      target.mTabTv = null;
      target.mLvStoreDetail = null;
      target.ivQRCode = null;
      target.loadingView = null;
    }
  }
}
