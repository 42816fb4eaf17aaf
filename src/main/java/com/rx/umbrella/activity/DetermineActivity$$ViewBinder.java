/*
 * Binds five views of DetermineActivity by ID. Clicks on the back image, the ok text and the state
 * button all go to onViewClicked, which tells them apart by view ID. The returned InnerUnbinder
 * keeps those three views so unbind can remove their listeners and set every bound field to null,
 * and unbind can run only once.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class DetermineActivity$$ViewBinder<T extends DetermineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing ID reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.determine_back, "field 'determineBack' and method 'onViewClicked'");
    target.determineBack = finder.castView(view, R.id.determine_back, "field 'determineBack'");
    // Each clickable view is saved on the unbinder, because unbind later gets only the target and
    // could not reach these views otherwise.
    unbinder.determineBackView = view;
    // Each listener is a separate debouncing instance, and all of them call the same target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.determine_ok, "field 'determineOk' and method 'onViewClicked'");
    target.determineOk = finder.castView(view, R.id.determine_ok, "field 'determineOk'");
    unbinder.determineOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state text and the countdown text get no click listener, so the unbinder keeps no view
    // for them.
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'onViewClicked'");
    target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
    unbinder.btnStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backs, "field 'ts'");
    target.ts = finder.castView(view, R.id.backs, "field 'ts'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The three saved View fields match the three views that got click listeners in bind.
   */
  protected static class InnerUnbinder<T extends DetermineActivity> implements Unbinder {
    private T target;

    View determineBackView;

    View determineOkView;

    View btnStateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeated call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed on the saved views and the target fields are set to null. Fields
     * without a listener are only nulled.
     */
    protected void unbind(T target) {
      determineBackView.setOnClickListener(null);
      target.determineBack = null;
      determineOkView.setOnClickListener(null);
      target.determineOk = null;
      target.state = null;
      btnStateView.setOnClickListener(null);
      target.btnState = null;
      target.ts = null;
    }
  }
}
