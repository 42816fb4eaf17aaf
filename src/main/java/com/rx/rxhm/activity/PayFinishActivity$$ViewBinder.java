/*
 * Wires PayFinishActivity's view fields to its inflated layout and clears them again. bind looks
 * up each id in source, casts it to the field's type and stores it on the target. The returned
 * Unbinder keeps the target until unbind nulls every field, which may be done only once.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class PayFinishActivity$$ViewBinder<T extends PayFinishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_finish, "field 'title'");
    target.title = finder.castView(view, R.id.title_finish, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_finish_mark, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_finish_mark, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_finish_note, "field 'noteT'");
    target.noteT = finder.castView(view, R.id.tv_finish_note, "field 'noteT'");
    view = finder.findRequiredView(source, R.id.tv_finish_pay, "field 'payT'");
    target.payT = finder.castView(view, R.id.tv_finish_pay, "field 'payT'");
    view = finder.findRequiredView(source, R.id.tv_finish_info, "field 'infoT'");
    target.infoT = finder.castView(view, R.id.tv_finish_info, "field 'infoT'");
    view = finder.findRequiredView(source, R.id.tv_finish_subtract, "field 'subtractT'");
    target.subtractT = finder.castView(view, R.id.tv_finish_subtract, "field 'subtractT'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayFinishActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws instead of touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned; keep the two lists in step when a view is
     * added or removed.
     */
    protected void unbind(T target) {
      target.title = null;
      target.imageView = null;
      target.noteT = null;
      target.payT = null;
      target.infoT = null;
      target.subtractT = null;
    }
  }
}
