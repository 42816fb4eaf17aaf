/*
 * Connects DepositActivity's annotated fields and click handler to its layout, and later detaches
 * them. bind looks up each required view by id and casts it into the matching target field. For
 * the back icon, the location icon and the submit button it also keeps the view in the unbinder
 * and installs a debouncing click listener that forwards to onViewClicked. The returned
 * InnerUnbinder holds the target until unbind clears the three listeners and nulls every field.
 */
package com.rx.umbrella.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class DepositActivity$$ViewBinder<T extends com.rx.umbrella.activity.DepositActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the described field when the id is missing from
    // the layout, so every listed id must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // Kept so that unbind can remove this listener later.
    unbinder.view2131689734 = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only cast and assigned.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.deposi_stop_name, "field 'stopName'");
    target.stopName = finder.castView(view, R.id.deposi_stop_name, "field 'stopName'");
    view = finder.findRequiredView(source, R.id.deposi_location, "field 'location'");
    target.location = finder.castView(view, R.id.deposi_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.deposi_src_location, "field 'srcLocation' and method 'onViewClicked'");
    target.srcLocation = finder.castView(view, R.id.deposi_src_location, "field 'srcLocation'");
    unbinder.view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposi_stop, "field 'stop'");
    target.stop = finder.castView(view, R.id.deposi_stop, "field 'stop'");
    view = finder.findRequiredView(source, R.id.deposi_src, "field 'src'");
    target.src = finder.castView(view, R.id.deposi_src, "field 'src'");
    view = finder.findRequiredView(source, R.id.deposi_shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.deposi_shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.deposi_des, "field 'des'");
    target.des = finder.castView(view, R.id.deposi_des, "field 'des'");
    view = finder.findRequiredView(source, R.id.deposi_time, "field 'time'");
    target.time = finder.castView(view, R.id.deposi_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.deposi_times, "field 'times'");
    target.times = finder.castView(view, R.id.deposi_times, "field 'times'");
    view = finder.findRequiredView(source, R.id.deposi_money, "field 'money'");
    target.money = finder.castView(view, R.id.deposi_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.deposi_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.deposi_btn, "field 'btn'");
    unbinder.view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.deposi_count, "field 'et'");
    target.et = finder.castView(view, R.id.deposi_count, "field 'et'");
    view = finder.findRequiredView(source, R.id.tv_deposit_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.tv_deposit_hint, "field 'hint'");
    // Returned so the caller can unbind later; every field has been assigned by this point.
    return unbinder;
  }

  /**
   * Overridable factory that supplies the unbinder returned by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.rx.umbrella.activity.DepositActivity> implements Unbinder {
    private T target;

    /**
     * Views that carry listeners, one per clickable id, in bind order.
     */
    View view2131689734;

    View view2131689779;

    View view2131689789;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks the bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the views saved here, since the fields on target are nulled
      // in the same pass.
      view2131689734.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.stopName = null;
      target.location = null;
      view2131689779.setOnClickListener(null);
      target.srcLocation = null;
      target.stop = null;
      target.src = null;
      target.shop = null;
      target.des = null;
      target.time = null;
      target.times = null;
      target.money = null;
      view2131689789.setOnClickListener(null);
      target.btn = null;
      target.loadingView = null;
      target.et = null;
      target.hint = null;
    }
  }
}
