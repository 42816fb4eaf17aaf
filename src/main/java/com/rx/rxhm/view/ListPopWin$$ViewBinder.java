/*
 * Connects the lv field of a ListPopWin to the ListView with id lv_popup, found through the given
 * Finder, and returns an unbinder that sets the field back to null. The field must not be read
 * before bind has run, and unbind may run only once.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ListPopWin$$ViewBinder<T extends ListPopWin> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when no view with this id exists
    // under source.
    view = finder.findRequiredView(source, R.id.lv_popup, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_popup, "field 'lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListPopWin> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already cleared here and throws, instead of silently
      // nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lv = null;
    }
  }
}
