/*
 * Binds CarActivity's seven views by id into its fields. Clicks on the back icon, the car_iv
 * layout and car_btn all go to the same onViewClicked, which is passed the clicked view so it can
 * switch on its id. The InnerUnbinder keeps the three clickable views so it can detach their
 * listeners later.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CarActivity$$ViewBinder<T extends CarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tab_fl' and method 'onViewClicked'");
    target.tab_fl = finder.castView(view, R.id.iv_get_back, "field 'tab_fl'");
    unbinder.backView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which filters rapid repeats,
    // before reaching onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tab_tv'");
    target.tab_tv = finder.castView(view, R.id.tv_title, "field 'tab_tv'");
    view = finder.findRequiredView(source, R.id.car_et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.car_et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.car_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.car_et_phone, "field 'etPhone'");
    // The resource id is spelled car_et_locatin, while the field it fills is etLocation.
    view = finder.findRequiredView(source, R.id.car_et_locatin, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.car_et_locatin, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'iv' and method 'onViewClicked'");
    target.iv = finder.castView(view, R.id.car_iv, "field 'iv'");
    // Stored like backView and carBtnView so that unbind can clear this view's listener.
    unbinder.carIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.car_btn, "field 'btn'");
    unbinder.carBtnView = view;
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

  protected static class InnerUnbinder<T extends CarActivity> implements Unbinder {
    private T target;

    View backView;

    View carIvView;

    View carBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null only after unbind(target) completes, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners as well as the field references, so the views no longer call into the
     * activity.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.tab_fl = null;
      target.tab_tv = null;
      target.etName = null;
      target.etPhone = null;
      target.etLocation = null;
      carIvView.setOnClickListener(null);
      target.iv = null;
      carBtnView.setOnClickListener(null);
      target.btn = null;
    }
  }
}
