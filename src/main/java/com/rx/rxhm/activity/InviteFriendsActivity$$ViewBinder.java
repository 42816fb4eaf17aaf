/*
 * Connects InviteFriendsActivity's annotated view fields to views in its layout and clears them
 * again. bind looks up each id, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder that holds the activity until unbind nulls every field. Because every lookup is
 * required, a layout lacking any of these ids fails the whole bind.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id, then castView converts it to the field's declared type; the
    // quoted text names the field in the error if either step fails.
    view = finder.findRequiredView(source, R.id.fl_invite, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl_invite, "field 'fl'");
    view = finder.findRequiredView(source, R.id.ll_popQRCode, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_popQRCode, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_qrcode_title, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_qrcode_title, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvShopName_popQRCode, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName_popQRCode, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.ivCode_popQRCode, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.ivCode_popQRCode, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.tvSendFriend_popQRCode, "field 'tvSendFriend'");
    target.tvSendFriend = finder.castView(view, R.id.tvSendFriend_popQRCode, "field 'tvSendFriend'");
    view = finder.findRequiredView(source, R.id.tvCopy_popQRCode, "field 'copy'");
    target.copy = finder.castView(view, R.id.tvCopy_popQRCode, "field 'copy'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    // line is declared as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_ewm_note, "field 'note'");
    target.note = finder.castView(view, R.id.tv_ewm_note, "field 'note'");
    view = finder.findRequiredView(source, R.id.title_ewm, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_ewm, "field 'titleBarView'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteFriendsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once; a second call throws because the first set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer holds its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.fl = null;
      target.ll = null;
      target.tvStoreName = null;
      target.tvShopName = null;
      target.ivCode = null;
      target.tvSendFriend = null;
      target.copy = null;
      target.line = null;
      target.note = null;
      target.titleBarView = null;
    }
  }
}
