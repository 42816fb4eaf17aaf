/*
 * Fills the seven view fields of an OrderRlAdapter.MyViewHolderCenter from a product row and
 * returns an Unbinder that clears them again. bind looks up each required view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the holder. The
 * quoted field name is only the description the Finder uses in its error when a view is missing or
 * of the wrong type. The returned InnerUnbinder keeps the holder until unbind nulls the same
 * fields.
 */
package com.rx.rxhm.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class OrderRlAdapter$MyViewHolderCenter$$ViewBinder<T extends OrderRlAdapter.MyViewHolderCenter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is obtained through the protected factory before any lookup, so a subclass can
    // return its own InnerUnbinder subtype.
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

  protected static class InnerUnbinder<T extends OrderRlAdapter.MyViewHolderCenter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws; each binding can be
      // cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields bind assigned, otherwise a view would stay referenced after
     * unbinding.
     */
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
