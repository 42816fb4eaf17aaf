/*
 * Wires the seven view fields of an OrderViewHolderCenter to views found by id under a source
 * view, and returns an unbinder that later clears those same fields. Each id is looked up as a
 * required view and cast to the field's declared type. A layout that lacks any of the ids, or
 * holds a view of another type there, makes binding fail before the holder is used. The returned
 * InnerUnbinder keeps the target until unbind is called.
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

public class OrderViewHolderCenter$$ViewBinder<T extends OrderViewHolderCenter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so it can be returned once every field is set; createUnbinder is
    // the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_brand_small, "field 'brand'");
    target.brand = finder.castView(view, R.id.iv_brand_small, "field 'brand'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_product_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_product_spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.tv_product_spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.tv_real_price, "field 'realPrice'");
    target.realPrice = finder.castView(view, R.id.tv_real_price, "field 'realPrice'");
    view = finder.findRequiredView(source, R.id.tv_before_price, "field 'beforePrice'");
    target.beforePrice = finder.castView(view, R.id.tv_before_price, "field 'beforePrice'");
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_product_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.ll_item_center, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_item_center, "field 'linearLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderViewHolderCenter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds the target already cleared and throws rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.brand = null;
      target.name = null;
      target.spec = null;
      target.realPrice = null;
      target.beforePrice = null;
      target.count = null;
      target.linearLayout = null;
    }
  }
}
