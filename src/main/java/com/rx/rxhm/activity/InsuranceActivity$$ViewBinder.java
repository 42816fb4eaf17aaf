/*
 * Connects an InsuranceActivity to the views of its inflated layout, and later cuts that link.
 * bind looks up each view by id in the source and casts it into the matching field of the
 * activity. For 31 of those views it also installs a debouncing click listener that forwards the
 * tapped view to onViewClicked. Each view that gets a listener is kept in an InnerUnbinder, which
 * bind returns; the title text and the edit field get no listener and are not kept. Calling unbind
 * on that object removes the listeners and nulls every bound field, and it works only once.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;

/**
 * Implements ButterKnife's ViewBinder contract for InsuranceActivity and its subclasses. It writes
 * the activity's fields directly rather than through reflection, which works because it shares the
 * activity's package and those fields are package-private.
 */
public class InsuranceActivity$$ViewBinder<T extends InsuranceActivity>
        implements ViewBinder<T> {
    /**
     * Runs once per binding. source is where views are searched (for ButterKnife.bind(this) on an
     * activity, the activity itself), so the layout must already be set or the first required
     * lookup fails. Every view goes through the same steps in the same order: find it, cast it
     * into its field, remember it in the unbinder, attach the listener.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so that each view can be recorded as soon as it is bound. createUnbinder
        // is the hook a subclass binder overrides to supply its own unbinder type.
        InnerUnbinder unbinder = createUnbinder(target);
        // Reused for every lookup; only its latest value matters at each step.
        View view;
        // findRequiredView throws when the id is absent from the source. The description string
        // names the field and the method, so that error says which binding failed.
        view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
        // castView turns the found View into the field's declared type (ImageView here). A layout
        // element of another type fails here rather than at first use.
        target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
        // Kept because unbind must still reach the view to clear its listener after the activity's
        // field has been nulled.
        unbinder.ivGetBackView = view;
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables
        // itself on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method calls the same onViewClicked with the tapped view,
                // which then branches on the view's id.
                target.onViewClicked(p0);
            }
        });
        // The title TextView is bound without a listener, so no reference to it goes into the
        // unbinder.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
        target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
        // Each checkbox and the row layout bound after it both forward to onViewClicked, and the
        // activity maps both ids to the same toggle.
        view = finder.findRequiredView(source, R.id.insurance_cb1, "field 'insuranceCb1' and method 'onViewClicked'");
        target.insuranceCb1 = finder.castView(view, R.id.insurance_cb1, "field 'insuranceCb1'");
        unbinder.insuranceCb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row layouts are bound as LinearLayout and given the same forwarding listener, so a tap
        // anywhere on the row reaches the handler for its checkbox.
        view = finder.findRequiredView(source, R.id.insurance_ll1, "field 'insuranceLl1' and method 'onViewClicked'");
        target.insuranceLl1 = finder.castView(view, R.id.insurance_ll1, "field 'insuranceLl1'");
        unbinder.insuranceLl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb2, "field 'insuranceCb2' and method 'onViewClicked'");
        target.insuranceCb2 = finder.castView(view, R.id.insurance_cb2, "field 'insuranceCb2'");
        unbinder.insuranceCb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views like this one are clickable too; their taps reach onViewClicked, which opens
        // the amount picker on them.
        view = finder.findRequiredView(source, R.id.insurance_tv1, "field 'insuranceTv1' and method 'onViewClicked'");
        target.insuranceTv1 = finder.castView(view, R.id.insurance_tv1, "field 'insuranceTv1'");
        unbinder.insuranceTv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll2, "field 'insuranceLl2' and method 'onViewClicked'");
        target.insuranceLl2 = finder.castView(view, R.id.insurance_ll2, "field 'insuranceLl2'");
        unbinder.insuranceLl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb3, "field 'insuranceCb3' and method 'onViewClicked'");
        target.insuranceCb3 = finder.castView(view, R.id.insurance_cb3, "field 'insuranceCb3'");
        unbinder.insuranceCb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll3, "field 'insuranceLl3' and method 'onViewClicked'");
        target.insuranceLl3 = finder.castView(view, R.id.insurance_ll3, "field 'insuranceLl3'");
        unbinder.insuranceLl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb4, "field 'insuranceCb4' and method 'onViewClicked'");
        target.insuranceCb4 = finder.castView(view, R.id.insurance_cb4, "field 'insuranceCb4'");
        unbinder.insuranceCb4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_tv2, "field 'insuranceTv2' and method 'onViewClicked'");
        target.insuranceTv2 = finder.castView(view, R.id.insurance_tv2, "field 'insuranceTv2'");
        unbinder.insuranceTv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll4, "field 'insuranceLl4' and method 'onViewClicked'");
        target.insuranceLl4 = finder.castView(view, R.id.insurance_ll4, "field 'insuranceLl4'");
        unbinder.insuranceLl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb5, "field 'insuranceCb5' and method 'onViewClicked'");
        target.insuranceCb5 = finder.castView(view, R.id.insurance_cb5, "field 'insuranceCb5'");
        unbinder.insuranceCb5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll5, "field 'insuranceLl5' and method 'onViewClicked'");
        target.insuranceLl5 = finder.castView(view, R.id.insurance_ll5, "field 'insuranceLl5'");
        unbinder.insuranceLl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb6, "field 'insuranceCb6' and method 'onViewClicked'");
        target.insuranceCb6 = finder.castView(view, R.id.insurance_cb6, "field 'insuranceCb6'");
        unbinder.insuranceCb6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll6, "field 'insuranceLl6' and method 'onViewClicked'");
        target.insuranceLl6 = finder.castView(view, R.id.insurance_ll6, "field 'insuranceLl6'");
        unbinder.insuranceLl6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb7, "field 'insuranceCb7' and method 'onViewClicked'");
        target.insuranceCb7 = finder.castView(view, R.id.insurance_cb7, "field 'insuranceCb7'");
        unbinder.insuranceCb7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll7, "field 'insuranceLl7' and method 'onViewClicked'");
        target.insuranceLl7 = finder.castView(view, R.id.insurance_ll7, "field 'insuranceLl7'");
        unbinder.insuranceLl7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb8, "field 'insuranceCb8' and method 'onViewClicked'");
        target.insuranceCb8 = finder.castView(view, R.id.insurance_cb8, "field 'insuranceCb8'");
        unbinder.insuranceCb8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll8, "field 'insuranceLl8' and method 'onViewClicked'");
        target.insuranceLl8 = finder.castView(view, R.id.insurance_ll8, "field 'insuranceLl8'");
        unbinder.insuranceLl8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb9, "field 'insuranceCb9' and method 'onViewClicked'");
        target.insuranceCb9 = finder.castView(view, R.id.insurance_cb9, "field 'insuranceCb9'");
        unbinder.insuranceCb9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll9, "field 'insuranceLl9' and method 'onViewClicked'");
        target.insuranceLl9 = finder.castView(view, R.id.insurance_ll9, "field 'insuranceLl9'");
        unbinder.insuranceLl9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb10, "field 'insuranceCb10' and method 'onViewClicked'");
        target.insuranceCb10 = finder.castView(view, R.id.insurance_cb10, "field 'insuranceCb10'");
        unbinder.insuranceCb10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each amount text view is bound right after the checkbox it belongs to, so here tv3
        // follows box 10, the same pairing getParam uses.
        view = finder.findRequiredView(source, R.id.insurance_tv3, "field 'insuranceTv3' and method 'onViewClicked'");
        target.insuranceTv3 = finder.castView(view, R.id.insurance_tv3, "field 'insuranceTv3'");
        unbinder.insuranceTv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll10, "field 'insuranceLl10' and method 'onViewClicked'");
        target.insuranceLl10 = finder.castView(view, R.id.insurance_ll10, "field 'insuranceLl10'");
        unbinder.insuranceLl10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb11, "field 'insuranceCb11' and method 'onViewClicked'");
        target.insuranceCb11 = finder.castView(view, R.id.insurance_cb11, "field 'insuranceCb11'");
        unbinder.insuranceCb11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_tv4, "field 'insuranceTv4' and method 'onViewClicked'");
        target.insuranceTv4 = finder.castView(view, R.id.insurance_tv4, "field 'insuranceTv4'");
        unbinder.insuranceTv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll11, "field 'insuranceLl11' and method 'onViewClicked'");
        target.insuranceLl11 = finder.castView(view, R.id.insurance_ll11, "field 'insuranceLl11'");
        unbinder.insuranceLl11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_cb12, "field 'insuranceCb12' and method 'onViewClicked'");
        target.insuranceCb12 = finder.castView(view, R.id.insurance_cb12, "field 'insuranceCb12'");
        unbinder.insuranceCb12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_tv5, "field 'insuranceTv5' and method 'onViewClicked'");
        target.insuranceTv5 = finder.castView(view, R.id.insurance_tv5, "field 'insuranceTv5'");
        unbinder.insuranceTv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.insurance_ll12, "field 'insuranceLl12' and method 'onViewClicked'");
        target.insuranceLl12 = finder.castView(view, R.id.insurance_ll12, "field 'insuranceLl12'");
        unbinder.insuranceLl12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button is the last view given a listener, the 31st view recorded in the
        // unbinder.
        view = finder.findRequiredView(source, R.id.insurance_btn, "field 'insuranceBtn' and method 'onViewClicked'");
        target.insuranceBtn = finder.castView(view, R.id.insurance_btn, "field 'insuranceBtn'");
        unbinder.insuranceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit field is bound last and, like the title, gets neither a listener nor an
        // unbinder entry.
        view = finder.findRequiredView(source, R.id.et_bz, "field 'et'");
        target.et = finder.castView(view, R.id.et_bz, "field 'et'");
        // The caller must keep this object to release the bindings, since it is the only holder of
        // the saved view references.
        return unbinder;
    }

    /**
     * Protected factory, so a binder for a subclass of InsuranceActivity can return an
     * InnerUnbinder subclass that also clears the subclass's extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds what bind needs to undo: the target and the views that were given click listeners.
     * Being static, it keeps no reference to the binder that created it.
     */
    protected static class InnerUnbinder<T extends InsuranceActivity> implements Unbinder {

        /**
         * One field per view that received a listener, in bind's order. These fields stay set
         * after unbind; only the listeners on the views are cleared.
         */
        View ivGetBackView;
        View insuranceCb1View;
        View insuranceLl1View;
        View insuranceCb2View;
        View insuranceTv1View;
        View insuranceLl2View;
        View insuranceCb3View;
        View insuranceLl3View;
        View insuranceCb4View;
        View insuranceTv2View;
        View insuranceLl4View;
        View insuranceCb5View;
        View insuranceLl5View;
        View insuranceCb6View;
        View insuranceLl6View;
        View insuranceCb7View;
        View insuranceLl7View;
        View insuranceCb8View;
        View insuranceLl8View;
        View insuranceCb9View;
        View insuranceLl9View;
        View insuranceCb10View;
        View insuranceTv3View;
        View insuranceLl10View;
        View insuranceCb11View;
        View insuranceTv4View;
        View insuranceLl11View;
        View insuranceCb12View;
        View insuranceTv5View;
        View insuranceLl12View;
        View insuranceBtnView;

        /**
         * Non-null from construction until the first unbind; null means the bindings have already
         * been cleared.
         */
        private T target;

        /**
         * Protected, so only the binder and its subclasses create it. It starts out holding the
         * target that bind goes on to fill.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check and the clearing of target always wrap the per-field work
         * done in unbind(T).
         */
        @Override
        public final void unbind() {
            // A second call throws instead of touching views whose fields are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Runs while target is still set, because the overload writes nulls into its fields.
            unbind(target);
            // Reached only if unbind(T) returns normally; if it throws, target stays set and a
            // later call runs the clearing again.
            target = null;
        }

        /**
         * Undoes bind view by view in the same order: for each view with a listener, the listener
         * is removed first and then the activity's field is nulled. Overridable so that subclass
         * unbinders can clear more fields and call this method for these ones.
         */
        protected void unbind(T target) {
            // Clearing the listener detaches the anonymous listener, which holds the activity as
            // target, from the view.
            ivGetBackView.setOnClickListener(null);
            target.tabFw = null;
            // Fields that were bound without a listener are only nulled.
            target.tabTv = null;
            insuranceCb1View.setOnClickListener(null);
            target.insuranceCb1 = null;
            insuranceLl1View.setOnClickListener(null);
            target.insuranceLl1 = null;
            insuranceCb2View.setOnClickListener(null);
            target.insuranceCb2 = null;
            insuranceTv1View.setOnClickListener(null);
            target.insuranceTv1 = null;
            insuranceLl2View.setOnClickListener(null);
            target.insuranceLl2 = null;
            insuranceCb3View.setOnClickListener(null);
            target.insuranceCb3 = null;
            insuranceLl3View.setOnClickListener(null);
            target.insuranceLl3 = null;
            insuranceCb4View.setOnClickListener(null);
            target.insuranceCb4 = null;
            insuranceTv2View.setOnClickListener(null);
            target.insuranceTv2 = null;
            insuranceLl4View.setOnClickListener(null);
            target.insuranceLl4 = null;
            insuranceCb5View.setOnClickListener(null);
            target.insuranceCb5 = null;
            insuranceLl5View.setOnClickListener(null);
            target.insuranceLl5 = null;
            insuranceCb6View.setOnClickListener(null);
            target.insuranceCb6 = null;
            insuranceLl6View.setOnClickListener(null);
            target.insuranceLl6 = null;
            insuranceCb7View.setOnClickListener(null);
            target.insuranceCb7 = null;
            insuranceLl7View.setOnClickListener(null);
            target.insuranceLl7 = null;
            insuranceCb8View.setOnClickListener(null);
            target.insuranceCb8 = null;
            insuranceLl8View.setOnClickListener(null);
            target.insuranceLl8 = null;
            insuranceCb9View.setOnClickListener(null);
            target.insuranceCb9 = null;
            insuranceLl9View.setOnClickListener(null);
            target.insuranceLl9 = null;
            insuranceCb10View.setOnClickListener(null);
            target.insuranceCb10 = null;
            insuranceTv3View.setOnClickListener(null);
            target.insuranceTv3 = null;
            insuranceLl10View.setOnClickListener(null);
            target.insuranceLl10 = null;
            insuranceCb11View.setOnClickListener(null);
            target.insuranceCb11 = null;
            insuranceTv4View.setOnClickListener(null);
            target.insuranceTv4 = null;
            insuranceLl11View.setOnClickListener(null);
            target.insuranceLl11 = null;
            insuranceCb12View.setOnClickListener(null);
            target.insuranceCb12 = null;
            insuranceTv5View.setOnClickListener(null);
            target.insuranceTv5 = null;
            insuranceLl12View.setOnClickListener(null);
            target.insuranceLl12 = null;
            insuranceBtnView.setOnClickListener(null);
            target.insuranceBtn = null;
            // The edit field is nulled last, matching its place at the end of bind.
            target.et = null;
        }
    }
}
