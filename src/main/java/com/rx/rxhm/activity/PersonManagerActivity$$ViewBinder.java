/*
 * Connects PersonManagerActivity's annotated fields to the views with the matching ids, and routes
 * confirm-button clicks to onSure. The returned unbinder reverses both steps.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class PersonManagerActivity$$ViewBinder<T extends PersonManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent from the layout; the description string names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.title_person, "field 'title'");
        target.title = finder.castView(view, R.id.title_person, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_person_item, "field 'item'");
        target.item = finder.castView(view, R.id.tv_person_item, "field 'item'");
        view = finder.findRequiredView(source, R.id.et_person_info, "field 'info'");
        target.info = finder.castView(view, R.id.et_person_info, "field 'info'");
        view = finder.findRequiredView(source, R.id.bt_person_sure, "field 'sure' and method 'onSure'");
        target.sure = finder.castView(view, R.id.bt_person_sure, "field 'sure'");
        unbinder.sureView = view;
        // The debouncing listener casts the clicked view to Button before calling onSure.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSure(finder.<Button>castParam(p0, "doClick", 0, "onSure", 0));
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target and the confirm view so the click listener can be removed later.
     */
    protected static class InnerUnbinder<T extends PersonManagerActivity> implements Unbinder {
        private T target;

        View sureView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because target was cleared by the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.title = null;
            target.item = null;
            target.info = null;
            sureView.setOnClickListener(null);
            target.sure = null;
        }
    }
}
