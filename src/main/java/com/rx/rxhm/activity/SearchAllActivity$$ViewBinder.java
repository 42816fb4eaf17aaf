/*
 * Connects SearchAllActivity's annotated view fields to the views in its layout, and later clears
 * them again. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target. It then returns an InnerUnbinder that holds the target, and that unbinder's
 * unbind sets the same eight fields back to null.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class SearchAllActivity$$ViewBinder<T extends SearchAllActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is the hook a subclass can override to return its own InnerUnbinder subtype;
    // the returned unbinder keeps the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from the source, so
    // each of these eight views must exist in the layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tab_fws, "field 'fw'");
    target.fw = finder.castView(view, R.id.tab_fws, "field 'fw'");
    view = finder.findRequiredView(source, R.id.search_all_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.search_all_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.search_all_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.search_all_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.search_sp, "field 'shop'");
    target.shop = finder.castView(view, R.id.search_sp, "field 'shop'");
    view = finder.findRequiredView(source, R.id.search_spu, "field 'store'");
    target.store = finder.castView(view, R.id.search_spu, "field 'store'");
    view = finder.findRequiredView(source, R.id.search_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.search_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.search_shop, "field 'fl'");
    target.fl = finder.castView(view, R.id.search_shop, "field 'fl'");
    view = finder.findRequiredView(source, R.id.shop_class, "field 'shopClass'");
    target.shopClass = finder.castView(view, R.id.shop_class, "field 'shopClass'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchAllActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field one by one; it is reached only through unbind() while the target is still
     * set.
     */
    protected void unbind(T target) {
      target.fw = null;
      target.tv = null;
      target.iv = null;
      target.shop = null;
      target.store = null;
      target.rg = null;
      target.fl = null;
      target.shopClass = null;
    }
  }
}
