/*
 * Connects QuestionActivity's three view fields to views found by id in a given source, and
 * returns an unbinder that clears them again. bind looks up each view as required and casts it to
 * its field's type. InnerUnbinder keeps the target until unbind sets the fields to null; a second
 * call to unbind throws.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class QuestionActivity$$ViewBinder<T extends com.rx.rxhm.activity.QuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.title_question, "field 'title'");
    target.title = (TitleBarView) finder.castView(view, R.id.title_question, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_question, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_question, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvJoin_question, "field 'tvJoin'");
    target.tvJoin = (TextView) finder.castView(view, R.id.tvJoin_question, "field 'tvJoin'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.QuestionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so any later call fails with
      // IllegalStateException instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.recyclerView = null;
      target.tvJoin = null;
    }
  }
}
