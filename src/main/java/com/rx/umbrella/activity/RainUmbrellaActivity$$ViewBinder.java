/*
 * Wires the activity's views to its fields and its two click handlers, then returns an unbinder
 * that undoes that wiring. bind looks up each required view by id in the source and casts it into
 * the matching field. For the back icon and the rain button it also keeps the view on the unbinder
 * and attaches a debounced click listener that forwards to target.onViewClicked. The unbinder
 * holds the target until unbind is called once; a second call throws.
 */
package com.rx.umbrella.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class RainUmbrellaActivity$$ViewBinder<T extends com.rx.umbrella.activity.RainUmbrellaActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the two clickable views can be stored on it as they are
        // found, because unbind later clears their listeners through these references.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field and the method, so the library's error message
        // can say what needed this id if the layout lacks it.
        view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
        target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
        unbinder.getBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
        target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
        view = finder.findRequiredView(source, R.id.rain_umbrella_lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.rain_umbrella_lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.rain_btn, "field 'btn' and method 'onViewClicked'");
        target.btn = finder.castView(view, R.id.rain_btn, "field 'btn'");
        unbinder.rainBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rain_trl, "field 'trl'");
        target.trl = finder.castView(view, R.id.rain_trl, "field 'trl'");
        view = finder.findRequiredView(source, R.id.loadview, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadview, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.imageViews, "field 'iv'");
        target.iv = finder.castView(view, R.id.imageViews, "field 'iv'");
        return unbinder;
    }

    /**
     * Kept as a separate protected factory so a subclass can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RainUmbrellaActivity> implements Unbinder {
        View rainBtnView;
        View getBackView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the "still bound" flag: it is nulled after the first unbind,
            // so a repeat call fails at once instead of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Click listeners are removed from the two stored views so they no longer call into the
         * activity, and each of the seven bound fields is set to null.
         */
        protected void unbind(T target) {
            getBackView.setOnClickListener(null);
            target.tabFw = null;
            target.tabTv = null;
            target.lv = null;
            rainBtnView.setOnClickListener(null);
            target.btn = null;
            target.trl = null;
            target.loadingView = null;
            target.iv = null;
        }
    }
}
