/*
 * Binds the seven view fields of a CtyRecyclerAdapter row holder to views found by id in a source.
 * It also returns an Unbinder that nulls those fields once. Bind looks up each required view,
 * casts it to the field type and assigns it to the target. The unbinder holds the target until its
 * single permitted unbind call.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CtyRecyclerAdapter$ViewHolder$$ViewBinder<T extends CtyRecyclerAdapter.ViewHolder>
        implements ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with a message naming the quoted field, so cty_item
     * must contain all seven ids.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.cty_ry_iv, "field 'ctyRyIv'");
        target.ctyRyIv = finder.castView(view, R.id.cty_ry_iv, "field 'ctyRyIv'");
        view = finder.findRequiredView(source, R.id.cty_ry_tab, "field 'ctyRyTab'");
        target.ctyRyTab = finder.castView(view, R.id.cty_ry_tab, "field 'ctyRyTab'");
        view = finder.findRequiredView(source, R.id.cty_ry_ms, "field 'ctyRyMs'");
        target.ctyRyMs = finder.castView(view, R.id.cty_ry_ms, "field 'ctyRyMs'");
        view = finder.findRequiredView(source, R.id.cty_ry_rmb, "field 'ctyRyRmb'");
        target.ctyRyRmb = finder.castView(view, R.id.cty_ry_rmb, "field 'ctyRyRmb'");
        view = finder.findRequiredView(source, R.id.cty_ry_gs, "field 'ctyRyGs'");
        target.ctyRyGs = finder.castView(view, R.id.cty_ry_gs, "field 'ctyRyGs'");
        view = finder.findRequiredView(source, R.id.rv_ll, "field 'rvLl'");
        target.rvLl = finder.castView(view, R.id.rv_ll, "field 'rvLl'");
        // The layout id cty_ll is stored in the field named ll, so the quoted description uses the
        // field name.
        view = finder.findRequiredView(source, R.id.cty_ll, "field 'll'");
        target.ll = finder.castView(view, R.id.cty_ll, "field 'll'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Simplifies the {@link com.rx.rxhm.adapter.CtyRecyclerAdapter.ViewHolder com.rx.rxhm.adapter.CtyRecyclerAdapter.ViewHolder} to {@code T}
     * and allows easy unbinding by subclasses.
     */
    protected static class InnerUnbinder<T extends CtyRecyclerAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only guard always wraps whatever unbind(T) a subclass provides.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling target after clearing makes any later call throw instead of running twice.
            target = null;
        }

        /**
         * Must clear the same seven fields that bind assigns.
         */
        protected void unbind(T target) {
            target.ctyRyIv = null;
            target.ctyRyTab = null;
            target.ctyRyMs = null;
            target.ctyRyRmb = null;
            target.ctyRyGs = null;
            target.rvLl = null;
            target.ll = null;
        }
    }
}
