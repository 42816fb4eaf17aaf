/*
 * Fills the nine view fields of an OffLineAdapter.ViewHolder from a row and clears them again.
 * bind resolves the picture, name, description, price, market price and clickable container ids,
 * plus the rating bar, score and sales ids, and casts each view to its field type. It returns an
 * InnerUnbinder bound to the same holder. One unbind call nulls every field; any later call fails.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;

public class OffLineAdapter$ViewHolder$$ViewBinder<T extends OffLineAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup and its cast are paired in order, so a missing id or a view of the wrong type
   * stops binding at that field. Fields already set stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.offline_item, "field 'offline'");
    target.offline = finder.castView(view, R.id.offline_item, "field 'offline'");
    // stop_lv_rb and stop_lv_pf are the same ids the MyViewHolder binder uses; the two holders are
    // built over different inflated layouts, so each finds its own copy.
    view = finder.findRequiredView(source, R.id.stop_lv_rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.stop_lv_rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.stop_lv_pf, "field 'pf'");
    target.pf = finder.castView(view, R.id.stop_lv_pf, "field 'pf'");
    view = finder.findRequiredView(source, R.id.stop_lv_xiao, "field 'xiao'");
    target.xiao = finder.castView(view, R.id.stop_lv_xiao, "field 'xiao'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply an unbinder able to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffLineAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the field reset makes the holder unreachable from this unbinder and
     * turns any repeat call into an IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror bind field for field, including xiao, which here stands where the other holder
     * has xiaol.
     */
    protected void unbind(T target) {
      target.similarGoodsItemIv = null;
      target.similarGoodsItemName = null;
      target.similarGoodsItemDesc = null;
      target.similarGoodsItemMoney = null;
      target.similarGoodsItemGs = null;
      target.offline = null;
      target.rb = null;
      target.pf = null;
      target.xiao = null;
    }
  }
}
