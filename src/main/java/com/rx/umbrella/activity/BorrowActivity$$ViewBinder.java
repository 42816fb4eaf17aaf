/*
 * Wires the borrow screen's views into the activity's fields by resource id, and sends clicks on
 * the back icon, the agreement text and the next button to the activity's single onViewClicked
 * handler. bind looks up each view as required, casts it to the field's type and assigns it. It
 * records the three clickable views in the returned unbinder so that their listeners can be
 * removed later. Unbinding clears every bound field and those listeners, and it works only once.
 */
package com.rx.umbrella.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class BorrowActivity$$ViewBinder<T extends com.rx.umbrella.activity.BorrowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the error ButterKnife raises when the id is absent from the
    // layout, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    unbinder.tabFwView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.brrow_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.brrow_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.brrow_deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.brrow_deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.brrow_debit, "field 'debit'");
    target.debit = finder.castView(view, R.id.brrow_debit, "field 'debit'");
    view = finder.findRequiredView(source, R.id.brrow_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.brrow_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.brrow_agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = finder.castView(view, R.id.brrow_agreement, "field 'agreement'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brrow_next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.brrow_next, "field 'next'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadview, "field 'load'");
    target.load = finder.castView(view, R.id.loadview, "field 'load'");
    view = finder.findRequiredView(source, R.id.imageViews, "field 'iv'");
    target.iv = finder.castView(view, R.id.imageViews, "field 'iv'");
    // By this point all ten fields are set, and three of them have listeners that the unbinder can
    // detach.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the views whose click listeners must be removed, since
   * those views are not otherwise reachable from here.
   */
  protected static class InnerUnbinder<T extends com.rx.umbrella.activity.BorrowActivity> implements Unbinder {
    private T target;

    View tabFwView;

    View agreementView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching stale
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target frees the activity and arms the guard above for any repeat call.
      target = null;
    }

    /**
     * Listeners are detached from the saved views before the matching fields are nulled, so no
     * click can reach a half-cleared activity.
     */
    protected void unbind(T target) {
      tabFwView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.lv = null;
      target.deposit = null;
      target.debit = null;
      target.agree = null;
      agreementView.setOnClickListener(null);
      target.agreement = null;
      nextView.setOnClickListener(null);
      target.next = null;
      target.load = null;
      target.iv = null;
    }
  }
}
