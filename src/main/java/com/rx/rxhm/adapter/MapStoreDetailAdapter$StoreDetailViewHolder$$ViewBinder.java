/*
 * Fills a StoreDetailViewHolder's six view fields. bind looks up each view by id inside the given
 * source, casts it to the field's type and stores it on the holder. It returns an unbinder tied to
 * that same holder. Calling that unbinder's unbind once sets all six fields back to null, so the
 * holder stops referencing the row's views.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class MapStoreDetailAdapter$StoreDetailViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.MapStoreDetailAdapter.StoreDetailViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it always wraps the holder that this call
    // fills in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails at bind time if source lacks the id, and the quoted field name only
    // feeds that error message. A layout missing any of these six ids therefore fails here rather
    // than when the field is first used.
    view = finder.findRequiredView(source, R.id.ivShow_storeDetail, "field 'ivShowStoreDetail'");
    target.ivShowStoreDetail = finder.castView(view, R.id.ivShow_storeDetail, "field 'ivShowStoreDetail'");
    view = finder.findRequiredView(source, R.id.tvName_storeDetail, "field 'tvNameStoreDetail'");
    target.tvNameStoreDetail = finder.castView(view, R.id.tvName_storeDetail, "field 'tvNameStoreDetail'");
    view = finder.findRequiredView(source, R.id.tvIntroduce_storeDetail, "field 'tvIntroduceStoreDetail'");
    target.tvIntroduceStoreDetail = finder.castView(view, R.id.tvIntroduce_storeDetail, "field 'tvIntroduceStoreDetail'");
    view = finder.findRequiredView(source, R.id.tvReal_storeDetail, "field 'tvRealStoreDetail'");
    target.tvRealStoreDetail = finder.castView(view, R.id.tvReal_storeDetail, "field 'tvRealStoreDetail'");
    view = finder.findRequiredView(source, R.id.tvSham_storeDetail, "field 'tvShamStoreDetail'");
    target.tvShamStoreDetail = finder.castView(view, R.id.tvSham_storeDetail, "field 'tvShamStoreDetail'");
    view = finder.findRequiredView(source, R.id.ivJoinShopCart_storeDetail, "field 'ivJoinShopCartStoreDetail'");
    target.ivJoinShopCartStoreDetail = finder.castView(view, R.id.ivJoinShopCart_storeDetail, "field 'ivJoinShopCartStoreDetail'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.MapStoreDetailAdapter.StoreDetailViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind fails fast with this
      // exception instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a field set in bind but left out here stays
     * referenced after unbinding.
     */
    protected void unbind(T target) {
      target.ivShowStoreDetail = null;
      target.tvNameStoreDetail = null;
      target.tvIntroduceStoreDetail = null;
      target.tvRealStoreDetail = null;
      target.tvShamStoreDetail = null;
      target.ivJoinShopCartStoreDetail = null;
    }
  }
}
