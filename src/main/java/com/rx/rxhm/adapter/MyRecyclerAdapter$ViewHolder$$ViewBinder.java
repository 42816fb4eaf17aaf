/*
 * Fills the store row holder's six fields by id from the source view: logo, name, address,
 * container and two percentage texts. bind returns an unbinder tied to that holder. Calling its
 * unbind once sets the same six fields back to null. A second call throws, because the target
 * reference is cleared after the first.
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

public class MyRecyclerAdapter$ViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.MyRecyclerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at bind time if the id is absent from source. The quoted field name is
    // used only in that error.
    view = finder.findRequiredView(source, R.id.sy_ry_iv, "field 'syRyIv'");
    target.syRyIv = finder.castView(view, R.id.sy_ry_iv, "field 'syRyIv'");
    view = finder.findRequiredView(source, R.id.sy_ry_tab, "field 'syRyTab'");
    target.syRyTab = finder.castView(view, R.id.sy_ry_tab, "field 'syRyTab'");
    view = finder.findRequiredView(source, R.id.sy_ry_desc, "field 'syRyDesc'");
    target.syRyDesc = finder.castView(view, R.id.sy_ry_desc, "field 'syRyDesc'");
    // castView fails here if the view with this id is not of the field's type.
    view = finder.findRequiredView(source, R.id.mrv_ll, "field 'll'");
    target.ll = finder.castView(view, R.id.mrv_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.sy_jb, "field 'syJb'");
    target.syJb = finder.castView(view, R.id.sy_jb, "field 'syJb'");
    view = finder.findRequiredView(source, R.id.sy_jf, "field 'syJf'");
    target.syJf = finder.castView(view, R.id.sy_jf, "field 'syJf'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.MyRecyclerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror the assignments in bind so no view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.syRyIv = null;
      target.syRyTab = null;
      target.syRyDesc = null;
      target.ll = null;
      target.syJb = null;
      target.syJf = null;
    }
  }
}
