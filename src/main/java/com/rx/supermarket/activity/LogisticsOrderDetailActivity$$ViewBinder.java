/*
 * Binds the order detail screen's views to the activity's fields and wires the back icon to its
 * doClick handler, returning an unbinder that later clears those bindings. bind looks up each
 * required view by id through Finder, casts it to the field's type and stores it on the target.
 * The back icon view is kept on the unbinder so its listener can be removed later. unbind may run
 * only once: it nulls the view fields, detaches that listener and drops the target, and a second
 * call throws.
 */
package com.rx.supermarket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

public class LogisticsOrderDetailActivity$$ViewBinder<T extends LogisticsOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the clickable view can be stored on it while binding
    // continues.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = (MyListView) finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.btn_check_tramsfrom, "field 'btn_check_tramsfrom'");
    target.btn_check_tramsfrom = (Button) finder.castView(view, R.id.btn_check_tramsfrom, "field 'btn_check_tramsfrom'");
    view = finder.findRequiredView(source, R.id.btn_wran, "field 'btn_wran'");
    target.btn_wran = (Button) finder.castView(view, R.id.btn_wran, "field 'btn_wran'");
    view = finder.findRequiredView(source, R.id.tv_order_consignee, "field 'tvOrderConsignee'");
    target.tvOrderConsignee = (TextView) finder.castView(view, R.id.tv_order_consignee, "field 'tvOrderConsignee'");
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone'");
    target.tvOrderPhone = (TextView) finder.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = (TextView) finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    // The description names a method, not a field, because this view is only used for the click
    // binding and is never assigned to the target.
    view = finder.findRequiredView(source, R.id.iv_get_back, "method 'doClick'");
    unbinder.ivGetBackView = view;
    // The debouncing listener forwards to the activity's doClick and suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsOrderDetailActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can store the clicked view here, letting unbind remove its listener.
     */
    View ivGetBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag, since it is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lv_goods = null;
      target.btn_check_tramsfrom = null;
      target.btn_wran = null;
      target.tvOrderConsignee = null;
      target.tvOrderPhone = null;
      target.tvOrderAddress = null;

      // Removing the listener drops the anonymous listener's hold on the activity.
      ivGetBackView.setOnClickListener(null);
    }
  }
}
