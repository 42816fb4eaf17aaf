/*
 * Assigns AddressActivity's annotated fields from views found by id and sends clicks on the add
 * button to onAdd, returning an unbinder that undoes both. bind must run after the layout is set,
 * because every lookup is required and fails when the id is missing.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_address_manager, "field 'title'");
    target.title = finder.castView(view, R.id.title_address_manager, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycle_address, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.recycle_address, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.bt_add_address, "field 'addAds' and method 'onAdd'");
    target.addAds = finder.castView(view, R.id.bt_add_address, "field 'addAds'");
    // The button view is kept in the unbinder, so its listener can still be removed after the
    // target's field has been cleared.
    unbinder.addAdsView = view;
    // The debouncing listener filters out rapid repeated taps before onAdd is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    View addAdsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.addressList = null;
      addAdsView.setOnClickListener(null);
      target.addAds = null;
    }
  }
}
