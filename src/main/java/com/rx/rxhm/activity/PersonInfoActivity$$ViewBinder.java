/*
 * Connects PersonInfoActivity's annotated fields and click methods to its views. bind looks up
 * each required view by id and casts it into the target field. For clickable rows it installs a
 * DebouncingOnClickListener that calls setInfo with the clicked view, setSex or setHeadImg. Views
 * that received listeners are kept in an InnerUnbinder, so unbind can remove those listeners and
 * null every field; a second unbind throws.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rx.rxhm.R;
import com.rx.rxhm.view.PersonItemView;
import com.rx.rxhm.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends com.rx.rxhm.activity.PersonInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent. The description string names the field, and
    // the method where present, in that error.
    view = finder.findRequiredView(source, R.id.title_person, "field 'title'");
    target.title = finder.<TitleBarView>castView(view, R.id.title_person, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_person_info_head, "field 'headView'");
    target.headView = finder.<CircleImageView>castView(view, R.id.iv_person_info_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.piv_person_referral, "field 'referral'");
    target.referral = finder.<PersonItemView>castView(view, R.id.piv_person_referral, "field 'referral'");
    // This row both fills a field and triggers setInfo, so the description lists both.
    view = finder.findRequiredView(source, R.id.piv_person_name, "field 'name' and method 'setInfo'");
    target.name = finder.<PersonItemView>castView(view, R.id.piv_person_name, "field 'name'");
    // Kept so unbind can remove this listener later.
    unbinder.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to PersonItemView for setInfo's parameter; every row
        // wired to setInfo is a PersonItemView. DebouncingOnClickListener drops clicks that follow
        // too closely after one just handled.
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.piv_person_username, "field 'username' and method 'setInfo'");
    target.username = finder.<PersonItemView>castView(view, R.id.piv_person_username, "field 'username'");
    unbinder.usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    // The sex row calls setSex without arguments, unlike the other PersonItemView rows that go to
    // setInfo.
    view = finder.findRequiredView(source, R.id.piv_person_sex, "field 'sex' and method 'setSex'");
    target.sex = finder.<PersonItemView>castView(view, R.id.piv_person_sex, "field 'sex'");
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = finder.findRequiredView(source, R.id.piv_person_phone, "field 'phone' and method 'setInfo'");
    target.phone = finder.<PersonItemView>castView(view, R.id.piv_person_phone, "field 'phone'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.piv_person_birth, "field 'birth' and method 'setInfo'");
    target.birth = finder.<PersonItemView>castView(view, R.id.piv_person_birth, "field 'birth'");
    unbinder.birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.piv_person_mail, "field 'mail' and method 'setInfo'");
    target.mail = finder.<PersonItemView>castView(view, R.id.piv_person_mail, "field 'mail'");
    unbinder.mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    // The avatar layout is a RelativeLayout, and its click opens the picture chooser through
    // setHeadImg.
    view = finder.findRequiredView(source, R.id.rl_person_info_img, "field 'relativeLayout' and method 'setHeadImg'");
    target.relativeLayout = finder.<RelativeLayout>castView(view, R.id.rl_person_info_img, "field 'relativeLayout'");
    unbinder.layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHeadImg();
      }
    });
    view = finder.findRequiredView(source, R.id.piv_person_card, "field 'card' and method 'setInfo'");
    target.card = finder.<PersonItemView>castView(view, R.id.piv_person_card, "field 'card'");
    unbinder.cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInfo(finder.<com.rx.rxhm.view.PersonItemView>castParam(p0, "doClick", 0, "setInfo", 0));
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder could return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. The View fields are only the views that got click listeners.
   */
  protected static class InnerUnbinder<T extends com.rx.rxhm.activity.PersonInfoActivity> implements Unbinder {
    private T target;

    View nameView;

    View usernameView;

    View sexView;

    View phoneView;

    View birthView;

    View mailView;

    View layoutView;

    View cardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * title, headView and referral only need nulling because no listener was attached to them.
     * Every clickable view has its listener removed before its field is cleared.
     */
    protected void unbind(T target) {
      target.title = null;
      target.headView = null;
      target.referral = null;
      nameView.setOnClickListener(null);
      target.name = null;
      usernameView.setOnClickListener(null);
      target.username = null;
      sexView.setOnClickListener(null);
      target.sex = null;
      phoneView.setOnClickListener(null);
      target.phone = null;
      birthView.setOnClickListener(null);
      target.birth = null;
      mailView.setOnClickListener(null);
      target.mail = null;
      layoutView.setOnClickListener(null);
      target.relativeLayout = null;
      cardView.setOnClickListener(null);
      target.card = null;
    }
  }
}
