/*
 * Connects CreditScoreActivity's annotated fields and its click method to the views in its layout.
 * bind looks up each id in source, casts the view to the field's type and assigns it to the
 * target. The three row layouts also get a click listener that forwards to target.onClick. They
 * are kept in the unbinder so those listeners can be removed later. unbind clears every field and
 * listener and may run only once.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class CreditScoreActivity$$ViewBinder<T extends com.rx.rxhm.activity.CreditScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CreditScoreActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a failed lookup or cast can report which binding
    // broke.
    view = finder.findRequiredView(source, R.id.title_credit_score, "field 'title'");
    target.title = finder.castView(view, R.id.title_credit_score, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_score_shopping, "field 'rl1' and method 'onClick'");
    target.rl1 = finder.castView(view, R.id.rl_score_shopping, "field 'rl1'");
    unbinder.view2131689768 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has finished, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to RelativeLayout, the parameter type that onClick
        // declares.
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rl_score_invite, "field 'rl2' and method 'onClick'");
    target.rl2 = finder.castView(view, R.id.rl_score_invite, "field 'rl2'");
    unbinder.view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rl_score_sign, "field 'rl3' and method 'onClick'");
    target.rl3 = finder.castView(view, R.id.rl_score_sign, "field 'rl3'");
    unbinder.view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // The three text views have no listeners, so they are not stored in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_credit_set_shop, "field 'ta'");
    target.ta = finder.castView(view, R.id.tv_credit_set_shop, "field 'ta'");
    view = finder.findRequiredView(source, R.id.tv_credit_set_invite, "field 'tb'");
    target.tb = finder.castView(view, R.id.tv_credit_set_invite, "field 'tb'");
    view = finder.findRequiredView(source, R.id.tv_credit_set_sign, "field 'tc'");
    target.tc = finder.castView(view, R.id.tv_credit_set_sign, "field 'tc'");
    return unbinder;
  }

  protected CreditScoreActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CreditScoreActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.CreditScoreActivity> implements Unbinder {
    private T target;

    View view2131689768;

    View view2131689771;

    View view2131689774;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the views' references to the listeners that call back into the
     * activity.
     */
    protected void unbind(T target) {
      target.title = null;
      view2131689768.setOnClickListener(null);
      target.rl1 = null;
      view2131689771.setOnClickListener(null);
      target.rl2 = null;
      view2131689774.setOnClickListener(null);
      target.rl3 = null;
      target.ta = null;
      target.tb = null;
      target.tc = null;
    }
  }
}
