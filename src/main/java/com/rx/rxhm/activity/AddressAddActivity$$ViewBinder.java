/*
 * Connects AddressAddActivity's @BindView fields to views in the inflated layout and clears them
 * again. bind looks up each view by id and casts it to the field's type, then hands back an
 * unbinder that holds the activity.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.CombinationRl;
import com.rx.rxhm.view.TitleBarView;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView checks the type.
    // The text passed with each names the field for the error message.
    view = finder.findRequiredView(source, R.id.title_address_add, "field 'title'");
    target.title = finder.castView(view, R.id.title_address_add, "field 'title'");
    view = finder.findRequiredView(source, R.id.cr_person, "field 'person'");
    target.person = finder.castView(view, R.id.cr_person, "field 'person'");
    view = finder.findRequiredView(source, R.id.cr_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.cr_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.cr_province, "field 'province'");
    target.province = finder.castView(view, R.id.cr_province, "field 'province'");
    view = finder.findRequiredView(source, R.id.cr_postcode, "field 'postCode'");
    target.postCode = finder.castView(view, R.id.cr_postcode, "field 'postCode'");
    view = finder.findRequiredView(source, R.id.cr_address_detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.cr_address_detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.cb_address_setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.cb_address_setting, "field 'setting'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once. It clears the fields, then drops the activity reference so a
     * second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound view field back to null so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.title = null;
      target.person = null;
      target.phone = null;
      target.province = null;
      target.postCode = null;
      target.detail = null;
      target.setting = null;
    }
  }
}
