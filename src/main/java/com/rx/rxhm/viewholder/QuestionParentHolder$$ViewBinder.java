/*
 * Looks up the four views QuestionParentHolder uses by id and assigns them to its fields. It
 * returns an unbinder that later nulls those fields out. findRequiredView fails, quoting the field
 * name, when an id is not in the inflated layout.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class QuestionParentHolder$$ViewBinder<T extends QuestionParentHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tv'");
    // castView converts the found view to the field's type. line needs no cast because its field
    // is a plain View.
    target.tv = finder.castView(view, R.id.tv_question_title, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'right'");
    target.right = finder.castView(view, R.id.iv_right, "field 'right'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_question, "field 'll'");
    view = finder.findRequiredView(source, R.id.view_line_dashed, "field 'line'");
    target.line = view;
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionParentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once. The target reference is dropped after the fields are cleared, so
     * a second call throws instead of touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv = null;
      target.right = null;
      target.ll = null;
      target.line = null;
    }
  }
}
