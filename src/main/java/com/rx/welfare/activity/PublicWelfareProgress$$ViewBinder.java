/*
 * Binds the views of the PublicWelfareProgress screen to its fields and wires the back image's
 * click to onViewClicked. bind looks up each required view by id, casts it into the matching
 * target field and returns an InnerUnbinder. That unbinder keeps the back view so that unbind can
 * clear its click listener and null every bound field. unbind works once per bind.
 */
package com.rx.welfare.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PublicWelfareProgress$$ViewBinder<T extends PublicWelfareProgress> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description text if the layout has no view with this id,
    // so a renamed id fails here at bind time.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so unbind can detach the click listener set on the next line.
    unbinder.view2131689734 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.progress_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.progress_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.progress_trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.progress_trl, "field 'trl'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublicWelfareProgress> implements Unbinder {
    private T target;

    View view2131689734;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131689734.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      target.trl = null;
      target.loadview = null;
      target.noData = null;
    }
  }
}
