/*
 * Fills ChooseLogisticActivity's six annotated view fields for ButterKnife and clears them again
 * on unbind. bind finds each view by id in source, casts it to the field's type and assigns it to
 * target. The description string passed with each id is used in the exception raised when the view
 * is missing or has the wrong type. The returned unbinder keeps target until unbind nulls every
 * field.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ChooseLogisticActivity$$ViewBinder<T extends ChooseLogisticActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ChooseLogisticActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.editCompany_logistic, "field 'editCompanyLogistic'");
    target.editCompanyLogistic = finder.castView(view, R.id.editCompany_logistic, "field 'editCompanyLogistic'");
    view = finder.findRequiredView(source, R.id.editOdd_logistic, "field 'editOddLogistic'");
    target.editOddLogistic = finder.castView(view, R.id.editOdd_logistic, "field 'editOddLogistic'");
    view = finder.findRequiredView(source, R.id.editExplain_logistic, "field 'editExplainLogistic'");
    target.editExplainLogistic = finder.castView(view, R.id.editExplain_logistic, "field 'editExplainLogistic'");
    view = finder.findRequiredView(source, R.id.tvSure_logistic, "field 'tvSureLogistic'");
    target.tvSureLogistic = finder.castView(view, R.id.tvSure_logistic, "field 'tvSureLogistic'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder, for example one that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseLogisticActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only drops the field references; bind set no listeners here, so there are none to remove.
     */
    protected void unbind(T target) {
      target.tabFw = null;
      target.tabTv = null;
      target.editCompanyLogistic = null;
      target.editOddLogistic = null;
      target.editExplainLogistic = null;
      target.tvSureLogistic = null;
    }
  }
}
