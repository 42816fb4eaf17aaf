/*
 * Looks up the settings screen's views by id and assigns them to its fields. It also installs
 * debounced click listeners: the logout text calls quitAccount, and the three rows all call
 * onClick with the clicked view. Each view that gets a listener is also kept in the returned
 * unbinder, so unbinding can detach the listener as well as null the field.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_setting, "field 'title'");
    target.title = finder.castView(view, R.id.title_setting, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_setting, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_setting, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'quit' and method 'quitAccount'");
    target.quit = finder.castView(view, R.id.tv_quit, "field 'quit'");
    // Kept separately from target.quit so that unbind can still reach the view to remove its
    // listener.
    unbinder.quitView = view;
    // A debounced listener ignores further clicks in quick succession, so a double tap opens only
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_safe, "field 'rl1' and method 'onClick'");
    target.rl1 = finder.castView(view, R.id.rl_account_safe, "field 'rl1'");
    unbinder.accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can tell the three rows apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl2' and method 'onClick'");
    target.rl2 = finder.castView(view, R.id.rl_address, "field 'rl2'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_question, "field 'rl3' and method 'onClick'");
    target.rl3 = finder.castView(view, R.id.rl_question, "field 'rl3'");
    unbinder.questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View quitView;

    View accountSafeView;

    View addressView;

    View questionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once. After the first call target is null, and a repeated call throws
      // rather than nulling fields of a finished activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.listView = null;
      // Each listener captures target. Clearing the listeners stops the views from keeping the
      // activity reachable after unbinding.
      quitView.setOnClickListener(null);
      target.quit = null;
      accountSafeView.setOnClickListener(null);
      target.rl1 = null;
      addressView.setOnClickListener(null);
      target.rl2 = null;
      questionView.setOnClickListener(null);
      target.rl3 = null;
    }
  }
}
