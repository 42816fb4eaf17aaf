/*
 * Binds PublicSearchActivity's views for ButterKnife. bind looks up each required view by id and
 * casts it into the matching target field. For the back, clear and search views it also installs a
 * debouncing click listener that forwards to onViewClicked. Those three views are kept in the
 * returned InnerUnbinder, whose unbind removes their listeners and nulls every bound field.
 */
package com.rx.welfare.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;

public class PublicSearchActivity$$ViewBinder<T extends PublicSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so the error raised for a missing id
    // says which binding failed.
    view = finder.findRequiredView(source, R.id.iv_get_back, "field 'tabFw' and method 'onViewClicked'");
    target.tabFw = finder.castView(view, R.id.iv_get_back, "field 'tabFw'");
    // The view is kept here so unbind can clear this listener after the target's field has been
    // nulled.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast; the unbinder does not keep them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tv_title, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.search_public, "field 'search'");
    target.search = finder.castView(view, R.id.search_public, "field 'search'");
    view = finder.findRequiredView(source, R.id.public_search_d, "field 'delect' and method 'onViewClicked'");
    target.delect = finder.castView(view, R.id.public_search_d, "field 'delect'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = finder.castView(view, R.id.public_tv_search, "field 'tv_search'");
    unbinder.searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_search_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.public_search_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.public_search_trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.public_search_trl, "field 'trl'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PublicSearchActivity> implements Unbinder {
    private T target;

    View backView;

    View deleteView;

    View searchButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three click listeners and sets every bound field to null, in the same order the
     * fields were bound.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.tabFw = null;
      target.tabTv = null;
      target.search = null;
      deleteView.setOnClickListener(null);
      target.delect = null;
      searchButtonView.setOnClickListener(null);
      target.tv_search = null;
      target.lv = null;
      target.trl = null;
    }
  }
}
