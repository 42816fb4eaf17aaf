/*
 * Binds the three view fields of OffLineSimilarGoodsActivity from its layout and routes
 * back-button clicks to the activity's onViewClicked. bind looks up each required view by id
 * through the Finder, casts it into the matching target field, and returns an unbinder that undoes
 * the bindings. unbind may run only once; a second call throws.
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

import com.rx.rxhm.R;

public class OffLineSimilarGoodsActivity$$ViewBinder<T extends OffLineSimilarGoodsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Only the back-button view is kept, because it is the one whose click listener unbind has to
    // clear.
    unbinder.view = view;
    // Clicks pass through the debouncing listener before reaching onViewClicked, so rapid repeat
    // taps do not each trigger it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.similar_goods_lv, "field 'similarGoodsLv'");
    target.similarGoodsLv = finder.castView(view, R.id.similar_goods_lv, "field 'similarGoodsLv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffLineSimilarGoodsActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind marks the bindings as released, so a repeat call
      // fails here instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.similarGoodsLv = null;
    }
  }
}
