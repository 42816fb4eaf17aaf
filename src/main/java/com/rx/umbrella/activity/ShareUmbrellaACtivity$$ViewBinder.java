/*
 * Binds ShareUmbrellaACtivity's back image and title views from source and routes the back image's
 * click to onViewClicked. The returned InnerUnbinder reverses this once.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ShareUmbrellaACtivity$$ViewBinder<T extends ShareUmbrellaACtivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.<ImageView>castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.backView = view;
    // Debouncing drops repeat clicks that arrive in quick succession before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.<TextView>castView(view, R.id.tv_title, "field 'tabTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareUmbrellaACtivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are cleared; the backView reference itself is
      // not nulled.
      backView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
    }
  }
}
