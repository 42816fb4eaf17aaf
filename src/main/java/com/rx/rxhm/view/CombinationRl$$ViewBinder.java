/*
 * Binds the label, edit text, icon and container views of a CombinationRl's inflated layout to its
 * four fields. No click handlers are attached, so the unbinder keeps only the target and just
 * nulls those fields. Each lookup is required, so a layout lacking one of the ids fails during
 * bind rather than leaving a field null. The unbinder may be used once; a second unbind throws
 * IllegalStateException.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CombinationRl$$ViewBinder<T extends CombinationRl> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_text, "field 'tv'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'et'");
    target.et = finder.castView(view, R.id.et_text, "field 'et'");
    view = finder.findRequiredView(source, R.id.iv_text, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_text, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ll_common_item, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_common_item, "field 'll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CombinationRl> implements Unbinder {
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
     * Only clears the target's references; the views themselves are left as they are.
     */
    protected void unbind(T target) {
      target.tv = null;
      target.et = null;
      target.iv = null;
      target.ll = null;
    }
  }
}
