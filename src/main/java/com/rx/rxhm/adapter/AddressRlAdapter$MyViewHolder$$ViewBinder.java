/*
 * Looks up the six row views of an address holder by id, each required, and casts them into the
 * holder's fields. It hooks the edit and delete views to the holder's onEdit and onDelete through
 * ButterKnife's debouncing click listener. The returned unbinder keeps the target and those two
 * clickable views. Its unbind clears both listeners and nulls every bound field, and it may be
 * called only once.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class AddressRlAdapter$MyViewHolder$$ViewBinder<T extends com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_address_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_address_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_address_ads, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address_ads, "field 'address'");
    view = finder.findRequiredView(source, R.id.cb_address_default, "field 'defaultAds'");
    target.defaultAds = finder.castView(view, R.id.cb_address_default, "field 'defaultAds'");
    view = finder.findRequiredView(source, R.id.tv_address_edit, "field 'edit' and method 'onEdit'");
    target.edit = finder.castView(view, R.id.tv_address_edit, "field 'edit'");
    // Kept on the unbinder because unbind nulls target.edit but still has to detach this listener;
    // deleteView below is kept for the same reason.
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_delete, "field 'delete' and method 'onDelete'");
    target.delete = finder.castView(view, R.id.tv_address_delete, "field 'delete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder, which bind then uses in place of
   * this one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder> implements Unbinder {
    private T target;

    View editView;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call lands here and throws
      // rather than touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.phone = null;
      target.address = null;
      target.defaultAds = null;
      editView.setOnClickListener(null);
      target.edit = null;
      deleteView.setOnClickListener(null);
      target.delete = null;
    }
  }
}
