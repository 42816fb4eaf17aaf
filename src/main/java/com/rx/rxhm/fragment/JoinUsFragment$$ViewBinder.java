/*
 * Binds the seven view fields of a JoinUsFragment from a source view, and clears them again later.
 * bind looks up each id with findRequiredView, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds the target. Calling unbind
 * on it nulls the same seven fields, and a second call throws.
 */
package com.rx.rxhm.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.CombinationRl;

public class JoinUsFragment$$ViewBinder<T extends com.rx.rxhm.fragment.JoinUsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups, but it only keeps the target. A failed lookup
    // throws before it is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source view. The quoted field text is
    // only used to name the field in that error.
    view = finder.findRequiredView(source, R.id.contacts_joinFra, "field 'contactsJoinFra'");
    target.contactsJoinFra = (CombinationRl) finder.castView(view, R.id.contacts_joinFra, "field 'contactsJoinFra'");
    view = finder.findRequiredView(source, R.id.phone_joinFra, "field 'phoneJoinFra'");
    target.phoneJoinFra = (CombinationRl) finder.castView(view, R.id.phone_joinFra, "field 'phoneJoinFra'");
    view = finder.findRequiredView(source, R.id.province_joinFra, "field 'provinceJoinFra'");
    target.provinceJoinFra = (CombinationRl) finder.castView(view, R.id.province_joinFra, "field 'provinceJoinFra'");
    view = finder.findRequiredView(source, R.id.addressDetail_joinFra, "field 'addressDetailJoinFra'");
    target.addressDetailJoinFra = (CombinationRl) finder.castView(view, R.id.addressDetail_joinFra, "field 'addressDetailJoinFra'");
    view = finder.findRequiredView(source, R.id.joinCauseText_joinFra, "field 'joinCauseTextJoinFra'");
    target.joinCauseTextJoinFra = (TextView) finder.castView(view, R.id.joinCauseText_joinFra, "field 'joinCauseTextJoinFra'");
    view = finder.findRequiredView(source, R.id.joinCauseEt_joinFra, "field 'joinCauseEtJoinFra'");
    target.joinCauseEtJoinFra = (EditText) finder.castView(view, R.id.joinCauseEt_joinFra, "field 'joinCauseEtJoinFra'");
    view = finder.findRequiredView(source, R.id.tvJoin_joinFra, "field 'tvJoinQuestion'");
    target.tvJoinQuestion = (TextView) finder.castView(view, R.id.tvJoin_joinFra, "field 'tvJoinQuestion'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so that a subclass can return its own InnerUnbinder
   * subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rx.rxhm.fragment.JoinUsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call reaches this check and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the fragment no longer holds views from the
     * destroyed layout.
     */
    protected void unbind(T target) {
      target.contactsJoinFra = null;
      target.phoneJoinFra = null;
      target.provinceJoinFra = null;
      target.addressDetailJoinFra = null;
      target.joinCauseTextJoinFra = null;
      target.joinCauseEtJoinFra = null;
      target.tvJoinQuestion = null;
    }
  }
}
