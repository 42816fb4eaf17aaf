/*
 * Connects a FooterViewHolder to its layout. bind finds the required view with id
 * cb_evaluation_anonymity in the source, casts it into the holder's cb field, and returns an
 * unbinder that later sets cb back to null.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderEvaluationAdapter$FooterViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.OrderEvaluationAdapter.FooterViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used in the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.cb_evaluation_anonymity, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_evaluation_anonymity, "field 'cb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.OrderEvaluationAdapter.FooterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind clears target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cb = null;
    }
  }
}
