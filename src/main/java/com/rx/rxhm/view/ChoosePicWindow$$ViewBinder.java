/*
 * Wires the three option rows of a ChoosePicWindow's inflated layout into its fields and routes
 * their taps to onTake, onChoose and onCancel, returning an unbinder that reverses this. bind
 * looks up each required view by id, casts it into the target's field, keeps the raw view in the
 * unbinder and attaches a click listener. The returned unbinder may be used once: after the first
 * unbind the target reference is cleared, and a second call throws IllegalStateException.
 */
package com.rx.rxhm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class ChoosePicWindow$$ViewBinder<T extends ChoosePicWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_take_photo, "field 'takePhoto' and method 'onTake'");
    target.takePhoto = finder.castView(view, R.id.tv_take_photo, "field 'takePhoto'");
    // The raw view is kept here so unbind can detach its listener even after the target's field
    // has been nulled.
    unbinder.takePhotoView = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTake();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choose_photo, "field 'choosePhoto' and method 'onChoose'");
    target.choosePhoto = finder.castView(view, R.id.tv_choose_photo, "field 'choosePhoto'");
    unbinder.choosePhotoView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChoose();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel_choose, "field 'cancel' and method 'onCancel'");
    target.cancel = finder.castView(view, R.id.tv_cancel_choose, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChoosePicWindow> implements Unbinder {
    /**
     * Null once unbind has run; unbind() checks it to reject a second call.
     */
    private T target;

    View takePhotoView;
    View choosePhotoView;
    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      takePhotoView.setOnClickListener(null);
      target.takePhoto = null;
      choosePhotoView.setOnClickListener(null);
      target.choosePhoto = null;
      cancelView.setOnClickListener(null);
      target.cancel = null;
    }
  }
}
