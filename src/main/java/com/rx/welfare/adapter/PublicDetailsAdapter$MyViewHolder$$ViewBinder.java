/*
 * Binds the two views of a PublicDetailsAdapter.MyViewHolder, tv_baoming as a TextView and
 * item_mlv as a MyListView, and returns an unbinder that nulls both. The unbinder keeps the target
 * until its single unbind call.
 */
package com.rx.welfare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

public class PublicDetailsAdapter$MyViewHolder$$ViewBinder<T extends PublicDetailsAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView needs the id present in source; castView then casts to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_baoming, "field 'tvBaoming'");
    target.tvBaoming = finder.castView(view, R.id.tv_baoming, "field 'tvBaoming'");
    view = finder.findRequiredView(source, R.id.item_mlv, "field 'itemMlv'");
    target.itemMlv = finder.castView(view, R.id.item_mlv, "field 'itemMlv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublicDetailsAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both fields before the outer method drops the target.
     */
    protected void unbind(T target) {
      target.tvBaoming = null;
      target.itemMlv = null;
    }
  }
}
