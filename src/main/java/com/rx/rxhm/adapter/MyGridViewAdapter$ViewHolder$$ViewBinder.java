/*
 * Fills the grid cell holder's icon, name and clickable container fields by looking each one up by
 * id in the source view. It returns an unbinder that later sets those three fields back to null. A
 * second unbind call on that unbinder throws, because its target is cleared after the first call.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.header.progresslayout.CircleImageView;
import com.rx.rxhm.R;

public class MyGridViewAdapter$ViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.MyGridViewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at bind time if the layout lacks the id; the quoted field name only
    // appears in that error.
    view = finder.findRequiredView(source, R.id.classfly_src, "field 'src'");
    target.src = finder.castView(view, R.id.classfly_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.classfly_name, "field 'names'");
    target.names = finder.castView(view, R.id.classfly_name, "field 'names'");
    view = finder.findRequiredView(source, R.id.classfly_item, "field 'item'");
    target.item = finder.castView(view, R.id.classfly_item, "field 'item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.MyGridViewAdapter.ViewHolder> implements Unbinder {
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
     * Clears the same three fields that bind assigns, and no others.
     */
    protected void unbind(T target) {
      target.src = null;
      target.names = null;
      target.item = null;
    }
  }
}
