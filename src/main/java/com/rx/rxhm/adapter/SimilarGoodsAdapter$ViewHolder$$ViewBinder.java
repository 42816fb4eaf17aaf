/*
 * Fills the six view fields of a SimilarGoodsAdapter.ViewHolder from an inflated item view and
 * returns an unbinder that clears them again. bind finds each view by its resource id inside
 * source, casts it to the field's declared type and stores it on the target. InnerUnbinder keeps
 * that same target until unbind nulls the fields and drops its own reference.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class SimilarGoodsAdapter$ViewHolder$$ViewBinder<T extends SimilarGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup so that it holds the target from the start, but it
    // is only returned once all six views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not inside source, and castView fails if the view does
    // not match the field's type. The quoted field name goes into that error so it shows which
    // field failed.
    view = finder.findRequiredView(source, R.id.similar_goods_item_iv, "field 'similarGoodsItemIv'");
    target.similarGoodsItemIv = finder.castView(view, R.id.similar_goods_item_iv, "field 'similarGoodsItemIv'");
    view = finder.findRequiredView(source, R.id.similar_goods_item_name, "field 'similarGoodsItemName'");
    target.similarGoodsItemName = finder.castView(view, R.id.similar_goods_item_name, "field 'similarGoodsItemName'");
    view = finder.findRequiredView(source, R.id.similar_goods_item_desc, "field 'similarGoodsItemDesc'");
    target.similarGoodsItemDesc = finder.castView(view, R.id.similar_goods_item_desc, "field 'similarGoodsItemDesc'");
    view = finder.findRequiredView(source, R.id.similar_goods_item_money, "field 'similarGoodsItemMoney'");
    target.similarGoodsItemMoney = finder.castView(view, R.id.similar_goods_item_money, "field 'similarGoodsItemMoney'");
    view = finder.findRequiredView(source, R.id.similar_goods_item_gs, "field 'similarGoodsItemGs'");
    target.similarGoodsItemGs = finder.castView(view, R.id.similar_goods_item_gs, "field 'similarGoodsItemGs'");
    view = finder.findRequiredView(source, R.id.similar_goods_item_add, "field 'similarGoodsItemAdd'");
    target.similarGoodsItemAdd = finder.castView(view, R.id.similar_goods_item_add, "field 'similarGoodsItemAdd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SimilarGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.similarGoodsItemIv = null;
      target.similarGoodsItemName = null;
      target.similarGoodsItemDesc = null;
      target.similarGoodsItemMoney = null;
      target.similarGoodsItemGs = null;
      target.similarGoodsItemAdd = null;
    }
  }
}
