/*
 * Wires the two views FlashSaleWarnActivity uses into its fields, and clears them again. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target. It
 * then returns an InnerUnbinder holding that target, and calling unbind on it nulls the same
 * fields.
 */
package com.rx.limited.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

public class FlashSaleWarnActivity$$ViewBinder<T extends com.rx.limited.activity.FlashSaleWarnActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tw_refresh, "field 'twRefresh'");
        target.twRefresh = finder.castView(view, R.id.tw_refresh, "field 'twRefresh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.rx.limited.activity.FlashSaleWarnActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target already null and throws, so the fields are cleared
            // at most once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the fields that bind assigned, so any field added to bind must also be
         * cleared here.
         */
        protected void unbind(T target) {
            target.rvData = null;
            target.twRefresh = null;
        }
    }
}
