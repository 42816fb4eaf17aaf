/*
 * Binds an IntegralTransferActivity to its layout for ButterKnife. bind looks up the title bar,
 * the avatar image, two info texts, the amount and note inputs and the confirm button by id, and
 * stores each in the matching field. Clicks on the confirm button go to transfer(). The returned
 * InnerUnbinder keeps the button, so unbind can remove its listener before setting every field to
 * null.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class IntegralTransferActivity$$ViewBinder<T extends IntegralTransferActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_integral_transfer, "field 'title'");
    target.title = finder.castView(view, R.id.title_integral_transfer, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_integral_transfer_head, "field 'img'");
    target.img = finder.castView(view, R.id.tv_integral_transfer_head, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_integral_transfer_info, "field 'info'");
    target.info = finder.castView(view, R.id.tv_integral_transfer_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.tv_integral_transfer_tele, "field 'tele'");
    target.tele = finder.castView(view, R.id.tv_integral_transfer_tele, "field 'tele'");
    view = finder.findRequiredView(source, R.id.et_integral_transfer_number, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.et_integral_transfer_number, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.et_integral_transfer_note, "field 'noteView'");
    target.noteView = finder.castView(view, R.id.et_integral_transfer_note, "field 'noteView'");
    // This is the last lookup, so the view left in the local variable and handed to the unbinder
    // is the confirm button, the only view given a listener.
    view = finder.findRequiredView(source, R.id.bt_integral_transfer_sure, "field 'transfer' and method 'transfer'");
    target.transfer = finder.castView(view, R.id.bt_integral_transfer_sure, "field 'transfer'");
    unbinder.view = view;
    // The debouncing listener lets one click through and drops further clicks until a re-enable
    // task posted to the main thread runs. A quick double tap therefore calls transfer() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IntegralTransferActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once. A second call finds target null and throws rather than touching a
      // cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.img = null;
      target.info = null;
      target.tele = null;
      target.numberView = null;
      target.noteView = null;
      view.setOnClickListener(null);
      target.transfer = null;
    }
  }
}
