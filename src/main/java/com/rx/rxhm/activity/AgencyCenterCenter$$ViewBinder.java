/*
 * Wires an AgencyCenterCenter's thirteen view fields and seven click handlers from its inflated
 * layout, and returns an InnerUnbinder that can undo that wiring. bind looks up each view by id in
 * source and casts it into the matching target field. For each of the seven clickable views it
 * also stores the view in the unbinder and attaches a listener that calls the target's handler.
 * The unbinder keeps those views so it can detach their listeners later, and its unbind may
 * succeed only once.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

/**
 * The bound T lets a subclass of the activity reuse these bindings, since every field and handler
 * is reached through T.
 */
public class AgencyCenterCenter$$ViewBinder<T extends com.rx.rxhm.activity.AgencyCenterCenter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Obtained through an overridable factory so a subclass binder can supply its own unbinder
    // type.
    AgencyCenterCenter$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted text in the
    // message, so a layout lacking any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_agency_head, "field 'head'");
    target.head = finder.castView(view, R.id.iv_agency_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.title_agency_center, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_agency_center, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.tv_agency_name, "field 'agencyName'");
    target.agencyName = finder.castView(view, R.id.tv_agency_name, "field 'agencyName'");
    view = finder.findRequiredView(source, R.id.tv_agency_type, "field 'agencyType'");
    target.agencyType = finder.castView(view, R.id.tv_agency_type, "field 'agencyType'");
    view = finder.findRequiredView(source, R.id.tv_agency_number, "field 'agencyNo'");
    target.agencyNo = finder.castView(view, R.id.tv_agency_number, "field 'agencyNo'");
    // The description names both the field and the handler because this one view feeds both; the
    // same view object is cast into the field and kept in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.tv_agency_detail, "field 'agencyDetail' and method 'onDetail'");
    target.agencyDetail = finder.castView(view, R.id.tv_agency_detail, "field 'agencyDetail'");
    unbinder.agencyDetailView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after a
    // previous click, so rapid taps do not each run the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_agency_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_agency_detail, "field 'recyclerView'");
    // The account label is routed to the handler named onClick; like the others, the listener
    // calls it without passing the clicked view.
    view = finder.findRequiredView(source, R.id.tv_agency_account, "field 'account' and method 'onClick'");
    target.account = finder.castView(view, R.id.tv_agency_account, "field 'account'");
    unbinder.accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency_coin, "field 'coin' and method 'onCoin'");
    target.coin = finder.castView(view, R.id.tv_agency_coin, "field 'coin'");
    unbinder.coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency_integral, "field 'integral' and method 'onIntegral'");
    target.integral = finder.castView(view, R.id.tv_agency_integral, "field 'integral'");
    unbinder.integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegral();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency_discount, "field 'discount' and method 'onDiscount'");
    target.discount = finder.castView(view, R.id.tv_agency_discount, "field 'discount'");
    unbinder.discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency_currency, "field 'currency' and method 'onCurrency'");
    target.currency = finder.castView(view, R.id.tv_agency_currency, "field 'currency'");
    unbinder.currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrency();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agency_center, "field 'agencyCenter' and method 'onAgency'");
    target.agencyCenter = finder.castView(view, R.id.tv_agency_center, "field 'agencyCenter'");
    unbinder.agencyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgency();
      }
    });
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Hook for subclasses; the default simply wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the seven clickable views, whose listeners must be removed
   * explicitly because nulling the target's fields does not detach them.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.AgencyCenterCenter> implements Unbinder {
    private T target;

    View agencyDetailView;

    View accountView;

    View coinView;

    View integralView;

    View discountView;

    View currencyView;

    View agencyCenterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first successful unbind, so a second call throws instead
      // of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the target's fields first, then detaches the listeners through this object's own view
     * references, which stay valid after the target's fields are null.
     */
    protected void unbind(T target) {
      target.head = null;
      target.titleBarView = null;
      target.agencyName = null;
      target.agencyType = null;
      target.agencyNo = null;
      target.agencyDetail = null;
      target.recyclerView = null;
      target.account = null;
      target.coin = null;
      target.integral = null;
      target.discount = null;
      target.currency = null;
      target.agencyCenter = null;

      // Each anonymous listener captured target, so removing it breaks the link from the view back
      // to the activity.
      agencyDetailView.setOnClickListener(null);
      accountView.setOnClickListener(null);
      coinView.setOnClickListener(null);
      integralView.setOnClickListener(null);
      discountView.setOnClickListener(null);
      currencyView.setOnClickListener(null);
      agencyCenterView.setOnClickListener(null);
    }
  }
}
