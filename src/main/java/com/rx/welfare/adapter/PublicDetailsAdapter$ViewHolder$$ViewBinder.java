/*
 * Binds the three views of a PublicDetailsAdapter.ViewHolder, the tv_baoming text, the
 * item_public_descs text and the item_public_src list, and returns an unbinder that later nulls
 * them. The lookup by id and the cast to each field's type go through the supplied Finder, and the
 * unbinder holds the target until its first unbind call.
 */
package com.rx.welfare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

public class PublicDetailsAdapter$ViewHolder$$ViewBinder<T extends PublicDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // tv_baoming is also bound by the other holder of PublicDetailsAdapter, so both layouts must
    // contain that id.
    view = finder.findRequiredView(source, R.id.tv_baoming, "field 'tvBaoming'");
    target.tvBaoming = finder.castView(view, R.id.tv_baoming, "field 'tvBaoming'");
    view = finder.findRequiredView(source, R.id.item_public_descs, "field 'itemPublicDescs'");
    target.itemPublicDescs = finder.castView(view, R.id.item_public_descs, "field 'itemPublicDescs'");
    // item_public_src is cast to MyListView, so the view with that id must be of that type.
    view = finder.findRequiredView(source, R.id.item_public_src, "field 'itemPublicSrc'");
    target.itemPublicSrc = finder.castView(view, R.id.item_public_src, "field 'itemPublicSrc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublicDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind succeeds; later calls throw because target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all three fields so the holder no longer refers to the views.
     */
    protected void unbind(T target) {
      target.tvBaoming = null;
      target.itemPublicDescs = null;
      target.itemPublicSrc = null;
    }
  }
}
