/*
 * Fills the textView, hint and r fields of a PersonItemView from tv_setting_name,
 * tv_setting_version and iv_setting_right, in that order, and returns an unbinder that nulls them.
 * PersonItemView binds in its constructor, so the three fields are set before any of its setters
 * can run. unbind may be called once; a second call throws.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PersonItemView$$ViewBinder<T extends PersonItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting_name, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_setting_name, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'hint'");
    target.hint = finder.castView(view, R.id.tv_setting_version, "field 'hint'");
    // r is the ImageView that PersonItemView.inVisibleR hides.
    view = finder.findRequiredView(source, R.id.iv_setting_right, "field 'r'");
    target.r = finder.castView(view, R.id.iv_setting_right, "field 'r'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textView = null;
      target.hint = null;
      target.r = null;
    }
  }
}
