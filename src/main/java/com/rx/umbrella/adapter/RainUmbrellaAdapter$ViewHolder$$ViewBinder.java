/*
 * Binds each view field of a RainUmbrellaAdapter.ViewHolder by looking up a required view ID in a
 * source and casting it to the field's type, then returns an unbinder that clears those same
 * fields. bind creates the unbinder first, fills the ten fields in order, and returns it. The
 * unbinder holds its target only until the first unbind call, so clearing can happen once.
 */
package com.rx.umbrella.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class RainUmbrellaAdapter$ViewHolder$$ViewBinder<T extends RainUmbrellaAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can override it to return an InnerUnbinder
    // subclass that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that the finder reports when this ID is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.sat_name, "field 'name'");
    target.name = finder.castView(view, R.id.sat_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sat_type, "field 'type'");
    target.type = finder.castView(view, R.id.sat_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.bas_stop_name, "field 'stopName'");
    target.stopName = finder.castView(view, R.id.bas_stop_name, "field 'stopName'");
    view = finder.findRequiredView(source, R.id.bas_borrow_time, "field 'borrowTime'");
    target.borrowTime = finder.castView(view, R.id.bas_borrow_time, "field 'borrowTime'");
    view = finder.findRequiredView(source, R.id.bas_still_time, "field 'stillTime'");
    target.stillTime = finder.castView(view, R.id.bas_still_time, "field 'stillTime'");
    view = finder.findRequiredView(source, R.id.bas_time, "field 'time'");
    target.time = finder.castView(view, R.id.bas_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.sat_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.sat_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.sat_ll, "field 'll'");
    target.ll = finder.castView(view, R.id.sat_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.sat_src, "field 'src'");
    target.src = finder.castView(view, R.id.sat_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.borrow_and_still, "field 'item'");
    target.item = finder.castView(view, R.id.borrow_and_still, "field 'item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RainUmbrellaAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the fields are cleared, so a second unbind call reaches this
      // check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields that bind assigns; a field added to bind must also be nulled
     * here, or its view stays referenced.
     */
    protected void unbind(T target) {
      target.name = null;
      target.type = null;
      target.stopName = null;
      target.borrowTime = null;
      target.stillTime = null;
      target.time = null;
      target.iv = null;
      target.ll = null;
      target.src = null;
      target.item = null;
    }
  }
}
