/*
 * Binds the answer text and a divider line of a QuestionChildHolder by required id lookup, and
 * returns an unbinder that nulls both fields. The divider is stored as a plain View, so only the
 * answer needs a cast.
 */
package com.rx.rxhm.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class QuestionChildHolder$$ViewBinder<T extends QuestionChildHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.tv_question_answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.view_line_child, "field 'line'");
    target.line = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionChildHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once; a second call throws because the target is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.answer = null;
      target.line = null;
    }
  }
}
