/*
 * Connects StorePayActivity's annotated fields to its layout. bind looks up each required view by
 * id, casts it into the matching activity field, and wires the confirm button through a debouncing
 * listener to onClick. The returned unbinder remembers that button so it can later clear every
 * field and detach the listener.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class StorePayActivity$$ViewBinder<T extends StorePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_store_pay, "field 'title'");
    target.title = finder.castView(view, R.id.title_store_pay, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_store_pay_head, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_store_pay_head, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_store_pay_info, "field 'info'");
    target.info = finder.castView(view, R.id.tv_store_pay_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.et_store_pay_number, "field 'pay'");
    target.pay = finder.castView(view, R.id.et_store_pay_number, "field 'pay'");
    view = finder.findRequiredView(source, R.id.et_store_pay_note, "field 'note'");
    target.note = finder.castView(view, R.id.et_store_pay_note, "field 'note'");
    view = finder.findRequiredView(source, R.id.tv_store_pay_jf, "field 'jf'");
    target.jf = finder.castView(view, R.id.tv_store_pay_jf, "field 'jf'");
    // The button is both assigned to sure and kept as sureView, so unbind can remove its click
    // listener.
    view = finder.findRequiredView(source, R.id.bt_store_pay_sure, "field 'sure' and method 'onClick'");
    target.sure = finder.castView(view, R.id.bt_store_pay_sure, "field 'sure'");
    unbinder.sureView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StorePayActivity> implements Unbinder {
    private T target;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the click listener, so the views no longer reach the
     * activity.
     */
    protected void unbind(T target) {
      target.title = null;
      target.iv = null;
      target.info = null;
      target.pay = null;
      target.note = null;
      target.jf = null;

      sureView.setOnClickListener(null);
      target.sure = null;
    }
  }
}
