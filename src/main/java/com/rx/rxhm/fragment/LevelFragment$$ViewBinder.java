/*
 * Binds the views of a LevelFragment layout into the fragment's fields, and clears them again
 * later. bind looks up each required view by id, casts it to the field's type and stores it in the
 * target. The credit link also gets a click listener that calls the fragment's getCredit method.
 * The returned InnerUnbinder keeps the target and that one view, so unbind can null every field
 * and remove the listener; it can be used only once.
 */
package com.rx.rxhm.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.FloatTextProgressBar;

public class LevelFragment$$ViewBinder<T extends LevelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the credit view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_level, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.tv_member_level, "field 'mLevel'");
    view = finder.findRequiredView(source, R.id.tv_member_validity, "field 'validityDateText'");
    target.validityDateText = finder.castView(view, R.id.tv_member_validity, "field 'validityDateText'");
    view = finder.findRequiredView(source, R.id.tv_member_grading, "field 'mGrading'");
    target.mGrading = finder.castView(view, R.id.tv_member_grading, "field 'mGrading'");
    view = finder.findRequiredView(source, R.id.tv_get_credit, "field 'getCredit' and method 'getCredit'");
    target.getCredit = finder.castView(view, R.id.tv_get_credit, "field 'getCredit'");
    // Only this view is kept, because it is the only one given a listener that unbind must remove.
    unbinder.getCreditView = view;
    // The debouncing listener drops clicks that come in quick succession, so rapid taps open the
    // credit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCredit();
      }
    });
    view = finder.findRequiredView(source, R.id.pb_level_xyf, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_level_xyf, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_level_up_down, "field 'upDown'");
    target.upDown = finder.castView(view, R.id.tv_level_up_down, "field 'upDown'");
    view = finder.findRequiredView(source, R.id.tv_level_upper, "field 'upperNumber'");
    target.upperNumber = finder.castView(view, R.id.tv_level_upper, "field 'upperNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends LevelFragment> implements Unbinder {
    private T target;

    View getCreditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLevel = null;
      target.validityDateText = null;
      target.mGrading = null;
      // The listener is removed as well as the field being cleared, so the view no longer refers
      // back to the fragment.
      getCreditView.setOnClickListener(null);
      target.getCredit = null;
      target.progressBar = null;
      target.upDown = null;
      target.upperNumber = null;
    }
  }
}
