/*
 * Assigns JoinUsActivity's five annotated view fields from its layout and returns an InnerUnbinder
 * that nulls them again. Each id must exist in the layout or binding fails, and the quoted field
 * names appear in those failure messages.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class JoinUsActivity$$ViewBinder<T extends JoinUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the activity reference until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivReturn_joinUs, "field 'ivReturnJoinUs'");
    target.ivReturnJoinUs = finder.castView(view, R.id.ivReturn_joinUs, "field 'ivReturnJoinUs'");
    view = finder.findRequiredView(source, R.id.rbSelf_joinUs, "field 'rbSelfJoinUs'");
    target.rbSelfJoinUs = finder.castView(view, R.id.rbSelf_joinUs, "field 'rbSelfJoinUs'");
    view = finder.findRequiredView(source, R.id.rbCompany_joinUs, "field 'rbCompanyJoinUs'");
    target.rbCompanyJoinUs = finder.castView(view, R.id.rbCompany_joinUs, "field 'rbCompanyJoinUs'");
    view = finder.findRequiredView(source, R.id.rlTop_joinUs, "field 'rlTopJoinUs'");
    target.rlTopJoinUs = finder.castView(view, R.id.rlTop_joinUs, "field 'rlTopJoinUs'");
    // This is the same container id the activity passes when adding its fragments.
    view = finder.findRequiredView(source, R.id.fl_joinUs, "field 'flJoinUs'");
    target.flJoinUs = finder.castView(view, R.id.fl_joinUs, "field 'flJoinUs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JoinUsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind set, so the activity releases its views.
     */
    protected void unbind(T target) {
      target.ivReturnJoinUs = null;
      target.rbSelfJoinUs = null;
      target.rbCompanyJoinUs = null;
      target.rlTopJoinUs = null;
      target.flJoinUs = null;
    }
  }
}
