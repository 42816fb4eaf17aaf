/*
 * Connects ShoppingMallActivity's eight annotated fields to views found in the given source. The
 * back and search icons both get click listeners that call onViewClicked with the clicked view.
 * bind fetches each id as a required view, casts it into the matching field and saves the two
 * clickable views in the unbinder. unbind later detaches those listeners and nulls every field. It
 * may run only once, because target is cleared after the first call.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;

public class ShoppingMallActivity$$ViewBinder<T extends ShoppingMallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method that depend on this view and is used in
    // the error if the id is missing.
    view = finder.findRequiredView(source, R.id.tab_fw_fsx, "field 'tabFwFsx' and method 'onViewClicked'");
    target.tabFwFsx = finder.castView(view, R.id.tab_fw_fsx, "field 'tabFwFsx'");
    unbinder.view2131690149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the activity's switch on getId tell the back icon from the
        // search icon. Both listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_ivSearch_fsx, "field 'tabIvSearchFsx' and method 'onViewClicked'");
    target.tabIvSearchFsx = finder.castView(view, R.id.tab_ivSearch_fsx, "field 'tabIvSearchFsx'");
    unbinder.view2131690150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_tv_fsx, "field 'tabTvFsx'");
    target.tabTvFsx = finder.castView(view, R.id.tab_tv_fsx, "field 'tabTvFsx'");
    view = finder.findRequiredView(source, R.id.tab_shopMallAct, "field 'tabShopMallAct'");
    target.tabShopMallAct = finder.castView(view, R.id.tab_shopMallAct, "field 'tabShopMallAct'");
    view = finder.findRequiredView(source, R.id.shop_class_list, "field 'lv'");
    target.lv = finder.castView(view, R.id.shop_class_list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.class_fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.class_fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.shop_no_data, "field 'ivs'");
    target.ivs = finder.castView(view, R.id.shop_no_data, "field 'ivs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShoppingMallActivity> implements Unbinder {
    private T target;

    /**
     * Saved back icon view, used by unbind to remove its listener.
     */
    View view2131690149;

    /**
     * Saved search icon view, used the same way for the second listener.
     */
    View view2131690150;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a successful unbind, target is null, so any repeated call fails here instead of
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the target's fields. That way,
     * clearing the fields does not lose the references needed to detach the listeners.
     */
    protected void unbind(T target) {
      view2131690149.setOnClickListener(null);
      target.tabFwFsx = null;
      view2131690150.setOnClickListener(null);
      target.tabIvSearchFsx = null;
      target.tabTvFsx = null;
      target.tabShopMallAct = null;
      target.lv = null;
      target.fl = null;
      target.loadview = null;
      target.ivs = null;
    }
  }
}
