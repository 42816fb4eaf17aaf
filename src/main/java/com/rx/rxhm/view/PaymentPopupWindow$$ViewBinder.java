/*
 * Wires a PaymentPopupWindow to its payment layout by looking up five views by id through the
 * Finder. The cancel and commit views also get click listeners that call onCancel and onCommit on
 * the target. Those two views are kept in the unbinder so unbind can detach the listeners before
 * nulling the fields. Lookups run in order, so a missing id stops binding with the earlier fields
 * already set.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class PaymentPopupWindow$$ViewBinder<T extends PaymentPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_payment_cancel, "field 'cancel' and method 'onCancel'");
    target.cancel = finder.castView(view, R.id.iv_payment_cancel, "field 'cancel'");
    // Remembered so unbind can still reach this view and detach its listener after target.cancel
    // has been nulled.
    unbinder.view2131691100 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a fast double
    // tap reaches onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_payment_commit, "field 'commit' and method 'onCommit'");
    target.commit = finder.castView(view, R.id.bt_payment_commit, "field 'commit'");
    unbinder.view2131691104 = view;
    // Same debouncing as for cancel, so a quick double tap on commit calls onCommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_payment_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_payment_integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.tv_payment_integral, "field 'integral'");
    view = finder.findRequiredView(source, R.id.lv_payment_way, "field 'wayList'");
    target.wayList = finder.castView(view, R.id.lv_payment_way, "field 'wayList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentPopupWindow> implements Unbinder {
    private T target;

    View view2131691100;

    View view2131691104;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are cleared; without this, a later tap would still
      // call into a target whose fields are null.
      view2131691100.setOnClickListener(null);
      target.cancel = null;
      view2131691104.setOnClickListener(null);
      target.commit = null;
      target.money = null;
      target.integral = null;
      target.wayList = null;
    }
  }
}
