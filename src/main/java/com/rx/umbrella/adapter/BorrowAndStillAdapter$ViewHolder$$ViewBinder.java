/*
 * Binds the twelve views of one BorrowAndStillAdapter row onto its ViewHolder by id and returns an
 * unbinder that can later null them again. None of these views get listeners, so the unbinder only
 * needs the target. Binding runs once per inflated row, from the ViewHolder constructor.
 */
package com.rx.umbrella.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

@SuppressWarnings("ALL")
public class BorrowAndStillAdapter$ViewHolder$$ViewBinder<T extends com.rx.umbrella.adapter.BorrowAndStillAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // The id borrow_and_still differs from the field name lls; the message string names the field
    // only for error output.
    view = finder.findRequiredView(source, R.id.borrow_and_still, "field 'lls'");
    target.lls = finder.castView(view, R.id.borrow_and_still, "field 'lls'");
    view = finder.findRequiredView(source, R.id.ll_expire, "field 'llEx'");
    target.llEx = finder.castView(view, R.id.ll_expire, "field 'llEx'");
    view = finder.findRequiredView(source, R.id.tv_borrow_expire, "field 'expire'");
    target.expire = finder.castView(view, R.id.tv_borrow_expire, "field 'expire'");
    // Every field is set before the unbinder is returned, so the holder is fully populated when
    // its constructor goes on to read type and iv.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.umbrella.adapter.BorrowAndStillAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guards against a second unbind. target is nulled after clearing, so the unbinder no
      // longer references the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the bound view fields; defaultTypeColors and defaultIvBackground on the holder
     * are left untouched.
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
      target.lls = null;
      target.llEx = null;
      target.expire = null;
    }
  }
}
