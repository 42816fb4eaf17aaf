/*
 * Binds the six views of one exchange list row to the matching fields of an
 * ExchangeAdapter.ViewHolder, and clears them later. bind looks up each view by resource id in the
 * source, casts it to the field's type and stores it. It then returns an unbinder that holds the
 * target, and calling unbind on that unbinder nulls the same six fields, once only.
 */
package com.rx.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ExchangeAdapter$ViewHolder$$ViewBinder<T extends ExchangeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent. A layout
    // missing any of these ids therefore stops binding at that field, and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.exchange_src, "field 'src'");
    target.src = finder.castView(view, R.id.exchange_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.exchange_name, "field 'name'");
    target.name = finder.castView(view, R.id.exchange_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.exchange_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.exchange_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.exchange_dhb, "field 'dhb'");
    target.dhb = finder.castView(view, R.id.exchange_dhb, "field 'dhb'");
    view = finder.findRequiredView(source, R.id.exchange_msj, "field 'msj'");
    target.msj = finder.castView(view, R.id.exchange_msj, "field 'msj'");
    view = finder.findRequiredView(source, R.id.shop_lls, "field 'lls'");
    target.lls = finder.castView(view, R.id.shop_lls, "field 'lls'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own unbinder. bind calls it before any view
   * lookup, so the unbinder exists even if a lookup then throws.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExchangeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.src = null;
      target.name = null;
      target.desc = null;
      target.dhb = null;
      target.msj = null;
      target.lls = null;
    }
  }
}
