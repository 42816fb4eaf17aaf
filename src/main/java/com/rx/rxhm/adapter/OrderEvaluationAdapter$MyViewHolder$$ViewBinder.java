/*
 * Connects a MyViewHolder to its row layout. bind looks up four required views by id (the product
 * image, the rating bar, the text input and the picture grid), casts each into the matching holder
 * field, and returns an unbinder. The lookups run in field order, and the first view that is
 * absent stops the binding with an error. One call to unbind nulls all four fields and drops the
 * unbinder's reference to the holder.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyGridView;
import com.rx.rxhm.view.RatingBar;

public class OrderEvaluationAdapter$MyViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.OrderEvaluationAdapter.MyViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_evaluation_good_pic, "field 'img'");
    target.img = finder.castView(view, R.id.iv_evaluation_good_pic, "field 'img'");
    view = finder.findRequiredView(source, R.id.rb_evaluation_good, "field 'bar'");
    target.bar = finder.castView(view, R.id.rb_evaluation_good, "field 'bar'");
    view = finder.findRequiredView(source, R.id.et_evaluation_good, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_evaluation_good, "field 'editText'");
    view = finder.findRequiredView(source, R.id.gv_evaluation_pic, "field 'view'");
    target.view = finder.castView(view, R.id.gv_evaluation_pic, "field 'view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.OrderEvaluationAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a repeat call: target is null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bound above, so the holder no longer keeps its views.
     */
    protected void unbind(T target) {
      target.img = null;
      target.bar = null;
      target.editText = null;
      target.view = null;
    }
  }
}
