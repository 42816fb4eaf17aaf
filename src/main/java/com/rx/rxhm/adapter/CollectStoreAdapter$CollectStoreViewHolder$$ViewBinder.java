/*
 * Binds the ten view fields of a CollectStoreAdapter row holder to views found by id in a source,
 * and returns an Unbinder that later sets those same fields back to null. The bind step looks up
 * each view, casts it to the field's type and stores it in the target. The unbinder keeps the
 * target until unbind is called once. After that it drops the target, so a second call fails.
 */
package com.rx.rxhm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

public class CollectStoreAdapter$CollectStoreViewHolder$$ViewBinder<T extends CollectStoreAdapter.CollectStoreViewHolder>
        implements ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error naming the quoted field if the id is absent from
     * source, so a row layout missing any of these ten ids cannot be bound.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so it wraps the same target whose fields are
        // filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The lookup and the cast share the id and description, so a view of the wrong type is
        // reported against the same field name.
        view = finder.findRequiredView(source, R.id.ivShow_collectStore, "field 'ivShowCollectStore'");
        target.ivShowCollectStore = finder.castView(view, R.id.ivShow_collectStore, "field 'ivShowCollectStore'");
        view = finder.findRequiredView(source, R.id.tvGoodName_collectStore, "field 'tvGoodNameCollectStore'");
        target.tvGoodNameCollectStore = finder.castView(view, R.id.tvGoodName_collectStore, "field 'tvGoodNameCollectStore'");
        view = finder.findRequiredView(source, R.id.tvDistance_collectStore, "field 'tvDistanceCollectStore'");
        target.tvDistanceCollectStore = finder.castView(view, R.id.tvDistance_collectStore, "field 'tvDistanceCollectStore'");
        view = finder.findRequiredView(source, R.id.ivCall_collectStore, "field 'ivCallCollectStore'");
        target.ivCallCollectStore = finder.castView(view, R.id.ivCall_collectStore, "field 'ivCallCollectStore'");
        view = finder.findRequiredView(source, R.id.tvGoodIntroduce_collectStore, "field 'tvGoodIntroduceCollectStore'");
        target.tvGoodIntroduceCollectStore = finder.castView(view, R.id.tvGoodIntroduce_collectStore, "field 'tvGoodIntroduceCollectStore'");
        view = finder.findRequiredView(source, R.id.tvTime_collectStore, "field 'tvTimeCollectStore'");
        target.tvTimeCollectStore = finder.castView(view, R.id.tvTime_collectStore, "field 'tvTimeCollectStore'");
        view = finder.findRequiredView(source, R.id.tvRMB_collectStore, "field 'tvRMBCollectStore'");
        target.tvRMBCollectStore = finder.castView(view, R.id.tvRMB_collectStore, "field 'tvRMBCollectStore'");
        view = finder.findRequiredView(source, R.id.tvIntegral_collectStore, "field 'tvIntegralCollectStore'");
        target.tvIntegralCollectStore = finder.castView(view, R.id.tvIntegral_collectStore, "field 'tvIntegralCollectStore'");
        view = finder.findRequiredView(source, R.id.ivStar_collectStore, "field 'ivStarCollectStore'");
        target.ivStarCollectStore = finder.castView(view, R.id.ivStar_collectStore, "field 'ivStarCollectStore'");
        view = finder.findRequiredView(source, R.id.rl_collectStore, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl_collectStore, "field 'rl'");
        return unbinder;
    }

    /**
     * Kept as a separate protected hook so a subclass can return its own InnerUnbinder that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Simplifies the {@link com.rx.rxhm.adapter.CollectStoreAdapter.CollectStoreViewHolder com.rx.rxhm.adapter.CollectStoreAdapter.CollectStoreViewHolder} to {@code T}
     * and allows easy unbinding by subclasses.
     */
    protected static class InnerUnbinder<T extends CollectStoreAdapter.CollectStoreViewHolder> implements Unbinder {
        /**
         * Non-null from construction until the first unbind, and null afterwards; that null is the
         * only record of whether unbinding already happened.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check and the clearing of target always run around any overriding
         * unbind(T).
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields are nulled, so a repeated call hits the exception above
            // instead of touching the holder again.
            target = null;
        }

        /**
         * Nulls exactly the fields set in bind; adding a binding there needs a matching line here.
         */
        protected void unbind(T target) {
            target.ivShowCollectStore = null;
            target.tvGoodNameCollectStore = null;
            target.tvDistanceCollectStore = null;
            target.ivCallCollectStore = null;
            target.tvGoodIntroduceCollectStore = null;
            target.tvTimeCollectStore = null;
            target.tvRMBCollectStore = null;
            target.tvIntegralCollectStore = null;
            target.ivStarCollectStore = null;
            target.rl = null;
        }
    }
}
