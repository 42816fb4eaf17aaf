/*
 * Binds the six view fields of a StillAdapter.ViewHolder by finding each required view ID in the
 * source and casting it to the field's type. It returns an unbinder that later nulls the same
 * fields. The unbinder drops its target after the first unbind, so unbinding works once.
 */
package com.rx.umbrella.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class StillAdapter$ViewHolder$$ViewBinder<T extends StillAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through the protected createUnbinder, which a
    // subclass can override to clear extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.still_name, "field 'name'");
    target.name = finder.castView(view, R.id.still_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.still_num, "field 'num'");
    target.num = finder.castView(view, R.id.still_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.still_location, "field 'location'");
    target.location = finder.castView(view, R.id.still_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.still_item, "field 'item'");
    target.item = finder.castView(view, R.id.still_item, "field 'item'");
    view = finder.findRequiredView(source, R.id.still_k, "field 'tv'");
    target.tv = finder.castView(view, R.id.still_k, "field 'tv'");
    view = finder.findRequiredView(source, R.id.still_id, "field 'tvs'");
    target.tvs = finder.castView(view, R.id.still_id, "field 'tvs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StillAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled on the line after the fields are cleared, which makes a repeat call throw
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same six fields that bind assigns; keep both lists in step when the holder
     * changes.
     */
    protected void unbind(T target) {
      target.name = null;
      target.num = null;
      target.location = null;
      target.item = null;
      target.tv = null;
      target.tvs = null;
    }
  }
}
