/*
 * Fills the five view fields of AllFriendsActivity by finding each id in the given source and
 * casting it to the field's type, then returns an unbinder that sets the same fields back to null.
 * findRequiredView fails when an id is missing, naming the field in its message, so the layout
 * must contain all five views. Unbinding works only once; a second call throws
 * IllegalStateException.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class AllFriendsActivity$$ViewBinder<T extends com.rx.rxhm.activity.AllFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup and keeps the target, so the caller can clear these
    // bindings later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_search_friends, "field 'title'");
    target.title = finder.castView(view, R.id.title_search_friends, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_search_friends, "field 'editView'");
    target.editView = finder.castView(view, R.id.et_search_friends, "field 'editView'");
    view = finder.findRequiredView(source, R.id.sidebar_letter, "field 'bar'");
    target.bar = finder.castView(view, R.id.sidebar_letter, "field 'bar'");
    view = finder.findRequiredView(source, R.id.tv_letter_dialog, "field 'letterDialog'");
    target.letterDialog = finder.castView(view, R.id.tv_letter_dialog, "field 'letterDialog'");
    view = finder.findRequiredView(source, R.id.lv_all_friends, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_all_friends, "field 'listView'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass can return an unbinder that also clears its own fields.
   */
  protected com.rx.rxhm.activity.AllFriendsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.AllFriendsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, which makes unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.editView = null;
      target.bar = null;
      target.letterDialog = null;
      target.listView = null;
    }
  }
}
