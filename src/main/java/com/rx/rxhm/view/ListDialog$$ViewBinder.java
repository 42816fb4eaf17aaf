/*
 * Wires a ListDialog's list, cancel and confirm views to its fields from a given source, and the
 * returned unbinder clears them again. Each view is required: findRequiredView gets the field
 * description used to report a missing id, and castView converts the view to the field's type.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ListDialog$$ViewBinder<T extends ListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_dialog, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycle_dialog, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.tv_dialog_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.tv_dialog_sure, "field 'sure'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; a second call throws because target has already been nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.cancel = null;
      target.sure = null;
    }
  }
}
