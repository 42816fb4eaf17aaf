/*
 * Connects UmbrellaActivity to its layout. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the five clickable views it also attaches a
 * listener that forwards to target.onViewClicked. It returns an InnerUnbinder that remembers those
 * five views, so unbind can later detach their listeners and null every bound field. bind must run
 * before unbind, and each unbinder can be used only once.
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

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

@SuppressWarnings("ALL")
public class UmbrellaActivity$$ViewBinder<T extends com.rx.umbrella.activity.UmbrellaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    unbinder.tabFwView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once and opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title is bound without a listener, so its view is not kept in the unbinder and unbind
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.umbrella_borrow, "field 'umbrellaBorrow' and method 'onViewClicked'");
    target.umbrellaBorrow = finder.castView(view, R.id.umbrella_borrow, "field 'umbrellaBorrow'");
    unbinder.umbrellaBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.umbrella_still, "field 'umbrellaStill' and method 'onViewClicked'");
    target.umbrellaStill = finder.castView(view, R.id.umbrella_still, "field 'umbrellaStill'");
    unbinder.umbrellaStillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.umbrella_Borrow_and_record, "field 'umbrellaBorrowAndRecord' and method 'onViewClicked'");
    target.umbrellaBorrowAndRecord = finder.castView(view, R.id.umbrella_Borrow_and_record, "field 'umbrellaBorrowAndRecord'");
    unbinder.umbrellaBorrowAndRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.umbrella_src, "field 'src'");
    target.src = finder.castView(view, R.id.umbrella_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.umbrella_name, "field 'name'");
    target.name = finder.castView(view, R.id.umbrella_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.umbrella_yan, "field 'yan'");
    target.yan = finder.castView(view, R.id.umbrella_yan, "field 'yan'");
    view = finder.findRequiredView(source, R.id.umbrella_ti, "field 'ti' and method 'onViewClicked'");
    target.ti = finder.castView(view, R.id.umbrella_ti, "field 'ti'");
    unbinder.umbrellaTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * This protected hook lets a subclass supply its own InnerUnbinder subtype, for example one that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.umbrella.activity.UmbrellaActivity> implements Unbinder {
    private T target;

    /**
     * These clickable views are kept here only so unbind can remove their click listeners. Views
     * without listeners are reached through the target instead.
     */
    View tabFwView;

    View umbrellaBorrowView;

    View umbrellaStillView;

    View umbrellaBorrowAndRecordView;

    View umbrellaTiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind call fails
      // here instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops this unbinder from keeping the activity reachable.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed as well as fields nulled. The anonymous listeners capture the
      // target, so leaving them on the views would keep the activity reachable through its views.
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      umbrellaBorrowView.setOnClickListener(null);
      target.umbrellaBorrow = null;
      umbrellaStillView.setOnClickListener(null);
      target.umbrellaStill = null;
      umbrellaBorrowAndRecordView.setOnClickListener(null);
      target.umbrellaBorrowAndRecord = null;
      target.src = null;
      target.name = null;
      target.yan = null;
      umbrellaTiView.setOnClickListener(null);
      target.ti = null;
      target.loadingView = null;
    }
  }
}
