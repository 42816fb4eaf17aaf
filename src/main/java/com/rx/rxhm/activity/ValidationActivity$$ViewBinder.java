/*
 * Connects ValidationActivity's annotated view fields and its click handler to the views of an
 * inflated layout, and later undoes that connection. bind looks up each view id in source through
 * the Finder, casts it to the field's type and stores it on the target. The seven clickable views
 * also get a listener that forwards to target.onViewClicked. The same bind call creates an
 * InnerUnbinder that keeps references to those clickable views. Calling its unbind once clears the
 * listeners and nulls every bound field; a second call is rejected.
 */
package com.rx.rxhm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

/**
 * Generic in T so the same binding code serves ValidationActivity and any subclass of it.
 */
public class ValidationActivity$$ViewBinder<T extends ValidationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; if a lookup fails, bind throws and this unbinder is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if iv_get_back is absent from source, putting the quoted description
    // in its message; the one view both fills tabFw and receives the back-click listener.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept on the unbinder so unbind can detach the listener from the view itself, independent of
    // the target's field.
    unbinder.tabFwView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one has been
    // delivered, so a fast double tap reaches onViewClicked once; onViewClicked tells the seven
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are just found and cast; they get no listener and are not recorded on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.validation_tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.validation_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.validation_iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.validation_iv1, "field 'iv1'");
    // Each of the five tap rows, validation_rl1 to validation_rl5, follows the same three steps as
    // the back arrow: assign the field, record the view, attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.validation_rl1, "field 'validationRl1' and method 'onViewClicked'");
    target.validationRl1 = finder.castView(view, R.id.validation_rl1, "field 'validationRl1'");
    unbinder.validationRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.validation_tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.validation_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.validation_iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.validation_iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.validation_rl2, "field 'validationRl2' and method 'onViewClicked'");
    target.validationRl2 = finder.castView(view, R.id.validation_rl2, "field 'validationRl2'");
    unbinder.validationRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.validation_tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.validation_tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.validation_iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.validation_iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.validation_rl3, "field 'validationRl3' and method 'onViewClicked'");
    target.validationRl3 = finder.castView(view, R.id.validation_rl3, "field 'validationRl3'");
    unbinder.validationRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.validation_tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.validation_tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.validation_iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.validation_iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.validation_rl4, "field 'validationRl4' and method 'onViewClicked'");
    target.validationRl4 = finder.castView(view, R.id.validation_rl4, "field 'validationRl4'");
    unbinder.validationRl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.validation_tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.validation_tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.validation_iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.validation_iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.validation_rl5, "field 'validationRl5' and method 'onViewClicked'");
    target.validationRl5 = finder.castView(view, R.id.validation_rl5, "field 'validationRl5'");
    unbinder.validationRl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is the seventh and last clickable view, and its clicks also go to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.validation_btn, "field 'validationBtn' and method 'onViewClicked'");
    target.validationBtn = finder.castView(view, R.id.validation_btn, "field 'validationBtn'");
    unbinder.validationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five progress layouts pb1 to pb5 are bound last and, like the text and image views,
    // carry no listener.
    view = finder.findRequiredView(source, R.id.validation_pb1, "field 'pb1'");
    target.pb1 = finder.castView(view, R.id.validation_pb1, "field 'pb1'");
    view = finder.findRequiredView(source, R.id.validation_pb2, "field 'pb2'");
    target.pb2 = finder.castView(view, R.id.validation_pb2, "field 'pb2'");
    view = finder.findRequiredView(source, R.id.validation_pb3, "field 'pb3'");
    target.pb3 = finder.castView(view, R.id.validation_pb3, "field 'pb3'");
    view = finder.findRequiredView(source, R.id.validation_pb4, "field 'pb4'");
    target.pb4 = finder.castView(view, R.id.validation_pb4, "field 'pb4'");
    view = finder.findRequiredView(source, R.id.validation_pb5, "field 'pb5'");
    target.pb5 = finder.castView(view, R.id.validation_pb5, "field 'pb5'");
    // The caller keeps this unbinder; it is the only handle that can later release these bindings.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus the seven clickable views whose listeners must be removed; bind
   * fills the package-visible view fields as it goes.
   */
  protected static class InnerUnbinder<T extends ValidationActivity> implements Unbinder {
    private T target;

    View tabFwView;

    View validationRl1View;

    View validationRl2View;

    View validationRl3View;

    View validationRl4View;

    View validationRl5View;

    View validationBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be bypassed: after the first call target is null, and a
     * second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs while target is still set; the reference is dropped afterwards so this
      // unbinder no longer holds the activity.
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the seven recorded views and nulls every bound field on target,
     * in the same order bind filled them.
     */
    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.tv1 = null;
      target.iv1 = null;
      validationRl1View.setOnClickListener(null);
      target.validationRl1 = null;
      target.tv2 = null;
      target.iv2 = null;
      validationRl2View.setOnClickListener(null);
      target.validationRl2 = null;
      target.tv3 = null;
      target.iv3 = null;
      validationRl3View.setOnClickListener(null);
      target.validationRl3 = null;
      target.tv4 = null;
      target.iv4 = null;
      validationRl4View.setOnClickListener(null);
      target.validationRl4 = null;
      target.tv5 = null;
      target.iv5 = null;
      validationRl5View.setOnClickListener(null);
      target.validationRl5 = null;
      validationBtnView.setOnClickListener(null);
      target.validationBtn = null;
      target.pb1 = null;
      target.pb2 = null;
      target.pb3 = null;
      target.pb4 = null;
      target.pb5 = null;
    }
  }
}
