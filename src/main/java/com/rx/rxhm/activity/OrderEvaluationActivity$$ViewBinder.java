/*
 * Fills OrderEvaluationActivity's title bar, recycler view and two rating bars by view id. A view
 * missing from source makes the bind fail. The returned unbinder later nulls those four fields and
 * can be used only once.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;
import com.rx.rxhm.view.TitleBarView;

public class OrderEvaluationActivity$$ViewBinder<T extends OrderEvaluationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent. The "field '...'" text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_order_evaluation, "field 'title'");
    target.title = (TitleBarView) finder.castView(view, R.id.title_order_evaluation, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_evaluation_goods, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_evaluation_goods, "field 'recyclerView'");
    // The logistics and service rating bars are bound here to bar1 and bar2. The activity itself
    // reads only title and recyclerView.
    view = finder.findRequiredView(source, R.id.rb_evaluation_logistics, "field 'bar1'");
    target.bar1 = (RatingBar) finder.castView(view, R.id.rb_evaluation_logistics, "field 'bar1'");
    view = finder.findRequiredView(source, R.id.rb_evaluation_service, "field 'bar2'");
    target.bar2 = (RatingBar) finder.castView(view, R.id.rb_evaluation_service, "field 'bar2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderEvaluationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind clears target, so a second call throws IllegalStateException instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind assigned, so the views are no longer referenced
     * through the activity.
     */
    protected void unbind(T target) {
      target.title = null;
      target.recyclerView = null;
      target.bar1 = null;
      target.bar2 = null;
    }
  }
}
