/*
 * Finds the title bar and text view by id in the given source and assigns them to the activity's
 * fields. It returns an unbinder that nulls the same fields later. The description strings name
 * each field for the library's error reporting when a view is missing or has the wrong type.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class SettingAboutActivity$$ViewBinder<T extends SettingAboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_state, "field 'title'");
    target.title = finder.castView(view, R.id.title_state, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_about, "field 'tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingAboutActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once. After the first call target is null, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only field references are cleared here. No listeners are bound, so there is nothing else to
     * detach.
     */
    protected void unbind(T target) {
      target.title = null;
      target.tv = null;
    }
  }
}
