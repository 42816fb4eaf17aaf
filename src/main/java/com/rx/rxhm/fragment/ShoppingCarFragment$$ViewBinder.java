/*
 * Installs the cart screen's debounced click listeners. The footer button, the select-all box and
 * the edit text all call onViewClicked with the clicked view, which tells them apart by id. The
 * fragment looks its views up itself, so no field is assigned here; the unbinder keeps the three
 * views only to remove their listeners.
 */
package com.rx.rxhm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ShoppingCarFragment$$ViewBinder<T extends ShoppingCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvClear_shopCartFragment, "method 'onViewClicked'");
    unbinder.tvClearShopCartFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkAll_shopCartFragment, "method 'onViewClicked'");
    unbinder.checkAllShopCartFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdit_shopCartFragment, "method 'onViewClicked'");
    unbinder.tvEditShopCartFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingCarFragment> implements Unbinder {
    private T target;

    View tvClearShopCartFragmentView;

    View checkAllShopCartFragmentView;

    View tvEditShopCartFragmentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvClearShopCartFragmentView.setOnClickListener(null);
      checkAllShopCartFragmentView.setOnClickListener(null);
      tvEditShopCartFragmentView.setOnClickListener(null);
    }
  }
}
