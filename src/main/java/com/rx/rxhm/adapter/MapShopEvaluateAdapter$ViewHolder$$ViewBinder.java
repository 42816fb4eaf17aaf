/*
 * Binds the nine views of a shop review row (avatar, name, rating bar, time, detail text, comment
 * text and three photo slots) onto a MapShopEvaluateAdapter.ViewHolder. bind looks up each id as
 * required in the source view, casts it to the field's type and returns an unbinder for that
 * holder. The unbinder nulls all nine fields on its first unbind and throws on any later call.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MapShopEvaluateAdapter$ViewHolder$$ViewBinder<T extends MapShopEvaluateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder wraps the target before the lookups run and is returned once every field is
    // assigned.
    MapShopEvaluateAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each third argument names the field in the error raised when that id is missing from the
    // inflated row.
    view = finder.findRequiredView(source, R.id.ivHead_shopEvaluate, "field 'head'");
    target.head = finder.castView(view, R.id.ivHead_shopEvaluate, "field 'head'");
    view = finder.findRequiredView(source, R.id.tvName_shopEvaluate, "field 'name'");
    target.name = finder.castView(view, R.id.tvName_shopEvaluate, "field 'name'");
    view = finder.findRequiredView(source, R.id.ratingBar_shopEvaluate, "field 'rb'");
    target.rb = finder.castView(view, R.id.ratingBar_shopEvaluate, "field 'rb'");
    view = finder.findRequiredView(source, R.id.tvTime_shopEvaluate, "field 'time'");
    target.time = finder.castView(view, R.id.tvTime_shopEvaluate, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvDetail_shopEvaluate, "field 'des'");
    target.des = finder.castView(view, R.id.tvDetail_shopEvaluate, "field 'des'");
    view = finder.findRequiredView(source, R.id.tvContent_shopEvaluate, "field 'conten'");
    target.conten = finder.castView(view, R.id.tvContent_shopEvaluate, "field 'conten'");
    view = finder.findRequiredView(source, R.id.ivShow1_shopEvaluate, "field 'shop_one'");
    target.shop_one = finder.castView(view, R.id.ivShow1_shopEvaluate, "field 'shop_one'");
    view = finder.findRequiredView(source, R.id.ivShow2_shopEvaluate, "field 'shop_two'");
    target.shop_two = finder.castView(view, R.id.ivShow2_shopEvaluate, "field 'shop_two'");
    view = finder.findRequiredView(source, R.id.ivShow3_shopEvaluate, "field 'shop_three'");
    target.shop_three = finder.castView(view, R.id.ivShow3_shopEvaluate, "field 'shop_three'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MapShopEvaluateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first clearing, so a second unbind fails fast with
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops every view reference from the holder; a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.head = null;
      target.name = null;
      target.rb = null;
      target.time = null;
      target.des = null;
      target.conten = null;
      target.shop_one = null;
      target.shop_two = null;
      target.shop_three = null;
    }
  }
}
