/*
 * Binds three views of a fragment layout to the matching fields of a CollectPagerFragment and
 * later clears them. bind looks up each view by resource id in the given source, casts it to the
 * field's type and assigns it, then returns an unbinder that holds the target. Calling unbind on
 * that object nulls the same three fields and drops the target, so it works only once.
 */
package com.rx.rxhm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

// Generated code from Butter Knife. Do not modify!
public class CollectPagerFragment$$ViewBinder<T extends CollectPagerFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id, and the quoted field name appears in the resulting
    // error message.
    view = finder.findRequiredView(source, R.id.recycle_in_ex, "field 'recycleInEx'");
    target.recycleInEx = finder.castView(view, R.id.recycle_in_ex, "field 'recycleInEx'");
    view = finder.findRequiredView(source, R.id.iv_in_ex, "field 'ivHint'");
    target.ivHint = finder.castView(view, R.id.iv_in_ex, "field 'ivHint'");
    view = finder.findRequiredView(source, R.id.refresh_in_ex, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_in_ex, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollectPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws here rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleInEx = null;
      target.ivHint = null;
      target.refreshLayout = null;
    }
  }
}
