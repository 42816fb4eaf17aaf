/*
 * Connects the views of one collected-shop row to the fields of a
 * CollectShopAdapter.CollectShopViewHolder, and later detaches them. bind looks up each of
 * fourteen view IDs in the source, casts the found view to its field's type and stores it on the
 * target. It then returns an InnerUnbinder holding the same target. Calling unbind on that object
 * nulls the same fourteen fields and forgets the target, so it can run only once per bind.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CollectShopAdapter$CollectShopViewHolder$$ViewBinder<T extends CollectShopAdapter.CollectShopViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup but returned only after every field is set, so if a
    // lookup fails partway no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every pair of calls follows one pattern. findRequiredView reports an absent ID as an error
    // that quotes the field description, and castView converts the found View to the field's
    // declared type. The layout must therefore contain every listed ID.
    view = finder.findRequiredView(source, R.id.ivShow_collectShop, "field 'ivShowCollectShop'");
    target.ivShowCollectShop = finder.castView(view, R.id.ivShow_collectShop, "field 'ivShowCollectShop'");
    view = finder.findRequiredView(source, R.id.tvName_collectShop, "field 'tvNameCollectShop'");
    target.tvNameCollectShop = finder.castView(view, R.id.tvName_collectShop, "field 'tvNameCollectShop'");
    view = finder.findRequiredView(source, R.id.tvIntroduce_collectShop, "field 'tvIntroduceCollectShop'");
    target.tvIntroduceCollectShop = finder.castView(view, R.id.tvIntroduce_collectShop, "field 'tvIntroduceCollectShop'");
    view = finder.findRequiredView(source, R.id.tvReal_collectShop, "field 'tvRealCollectShop'");
    target.tvRealCollectShop = finder.castView(view, R.id.tvReal_collectShop, "field 'tvRealCollectShop'");
    view = finder.findRequiredView(source, R.id.tvShamText_collectShop, "field 'tvShamTextCollectShop'");
    target.tvShamTextCollectShop = finder.castView(view, R.id.tvShamText_collectShop, "field 'tvShamTextCollectShop'");
    view = finder.findRequiredView(source, R.id.tvSham_collectShop, "field 'tvShamCollectShop'");
    target.tvShamCollectShop = finder.castView(view, R.id.tvSham_collectShop, "field 'tvShamCollectShop'");
    view = finder.findRequiredView(source, R.id.ivAdd_collectShop, "field 'ivAddCollectShop'");
    target.ivAddCollectShop = finder.castView(view, R.id.ivAdd_collectShop, "field 'ivAddCollectShop'");
    view = finder.findRequiredView(source, R.id.ivCollect_collectShop, "field 'ivCollectCollectShop'");
    target.ivCollectCollectShop = finder.castView(view, R.id.ivCollect_collectShop, "field 'ivCollectCollectShop'");
    // From here on, field names no longer mirror the ID (rl for rl_collectShop), so the
    // description string, not the ID, tells which field failed.
    view = finder.findRequiredView(source, R.id.rl_collectShop, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl_collectShop, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tvRMB_collectShop, "field 'tvRMB'");
    target.tvRMB = finder.castView(view, R.id.tvRMB_collectShop, "field 'tvRMB'");
    view = finder.findRequiredView(source, R.id.tvIntegral_collectShop, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tvIntegral_collectShop, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tvReal_collectShopOnLine, "field 'tvRealCollectShopOnLine'");
    target.tvRealCollectShopOnLine = finder.castView(view, R.id.tvReal_collectShopOnLine, "field 'tvRealCollectShopOnLine'");
    view = finder.findRequiredView(source, R.id.tvShamText_collectShopOnLine, "field 'tvShamTextCollectShopOnLine'");
    target.tvShamTextCollectShopOnLine = finder.castView(view, R.id.tvShamText_collectShopOnLine, "field 'tvShamTextCollectShopOnLine'");
    view = finder.findRequiredView(source, R.id.tvSham_collectShopOnLine, "field 'tvShamCollectShopOnLine'");
    target.tvShamCollectShopOnLine = finder.castView(view, R.id.tvSham_collectShopOnLine, "field 'tvShamCollectShopOnLine'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass return its own InnerUnbinder subclass, which can clear
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollectShopAdapter.CollectShopViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror bind: every field assigned there is nulled here, so a newly bound view needs a
     * matching line in both places.
     */
    protected void unbind(T target) {
      target.ivShowCollectShop = null;
      target.tvNameCollectShop = null;
      target.tvIntroduceCollectShop = null;
      target.tvRealCollectShop = null;
      target.tvShamTextCollectShop = null;
      target.tvShamCollectShop = null;
      target.ivAddCollectShop = null;
      target.ivCollectCollectShop = null;
      target.rl = null;
      target.tvRMB = null;
      target.tvIntegral = null;
      target.tvRealCollectShopOnLine = null;
      target.tvShamTextCollectShopOnLine = null;
      target.tvShamCollectShopOnLine = null;
    }
  }
}
