/*
 * Assigns MessageActivity's title bar and list fields from the views with matching ids, and
 * returns an Unbinder that clears them again. Each description string names the field that is
 * reported if its view cannot be found, and castView gives the view the field's type.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_message, "field 'title'");
    target.title = finder.castView(view, R.id.title_message, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_message, "field 'msgRecycle'");
    target.msgRecycle = finder.castView(view, R.id.recycle_message, "field 'msgRecycle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because target is set to null after the first unbind
      // clears both fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.msgRecycle = null;
    }
  }
}
