/*
 * Binds the image view and the delete button of one GridImgAdapter.ImgHolder by resource id and
 * clears them again through the returned unbinder. bind writes the holder fields directly, so
 * those fields must stay non-private.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GridImgAdapter$ImgHolder$$ViewBinder<T extends GridImgAdapter.ImgHolder> implements ViewBinder<T> {
  /**
   * Both views are required, so a missing id in item_gridview_img fails at bind time. castView
   * turns the found View into the declared ImageView and Button.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_evaluation, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_order_evaluation, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.bt_del_img, "field 'delBt'");
    target.delBt = finder.castView(view, R.id.bt_del_img, "field 'delBt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GridImgAdapter.ImgHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: after the first call target is null, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageView = null;
      target.delBt = null;
    }
  }
}
