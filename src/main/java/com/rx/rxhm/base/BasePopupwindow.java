/*
 * Wraps a full-screen PopupWindow whose content layout comes from getLayoutId() and is set up by
 * initView(). showPopupWindow and hidePopupWindow play show and hide animations on
 * animationView(), and the hide path dismisses the window only when its animation ends, which the
 * isHidePopupwindow flag signals. show, dismiss and isShow act on the window directly, with no
 * animation. Tapping the background layout calls hidePopupWindow unless setViewClickClose(false)
 * was called.
 */
package com.rx.rxhm.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.rx.rxhm.R;
import com.rx.rxhm.interfaces.OnItemClickListener;
import com.rx.rxhm.utils.DisplayUtils;

/**
 * PopupWindow基类
 */
public abstract class BasePopupwindow {
    protected MyPopupWindow mPopupwindow;
    protected View layoutViews;
    protected Context mContext;
    /**
     * True from hidePopupWindow until the next showPopupWindow; it tells the animation end
     * callback whether to dismiss.
     */
    private boolean isHidePopupwindow = false;
    protected OnItemClickListener onItemClickListener;
    protected View views;
    private boolean isViewClickClose = true; // 点击布局是否退出PopupWindow

    public BasePopupwindow(Context mContext, View views) {
        this.mContext = mContext;
        this.views = views;
        // The window is built here, so the subclass's getLayoutId and initView run during this
        // constructor, before the subclass's own field initializers and constructor body.
        mPopupwindow = new MyPopupWindow(mContext);
    }

    public void setViewClickClose(boolean viewClickClose) {
        isViewClickClose = viewClickClose;
    }

    public abstract View animationView();

    public abstract int getLayoutId();

    public abstract void initView(View layoutView);

    /**
     * popupwindow动画
     *
     * @param anim 动画ID
     */
    private void startAnimation(int anim) {
        // Giving animationView a click listener makes it clickable, so taps on it are consumed
        // there instead of reaching a containing view's click listener.
        if (!animationView().isClickable())
            animationView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        Animation animation = AnimationUtils.loadAnimation(mContext, anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isHidePopupwindow) {
                    onAnimationEnds(animation);
                    // layoutViews was disabled in hidePopupWindow so that further taps on it don't
                    // start another hide; it is re-enabled before the dismiss so it responds to
                    // taps the next time the popup is shown.
                    layoutViews.setEnabled(true);
                    if (mPopupwindow != null)
                        mPopupwindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationView().startAnimation(animation);
    }



    /**
     * 显示popupwindow
     */
    public void showPopupWindow() {
        isHidePopupwindow = false;
        // The show animation starts before the window is shown, and isHidePopupwindow is false, so
        // the end of this animation does not dismiss.
        startAnimation(R.anim.anim_popup_show);
        if (mPopupwindow != null)
            mPopupwindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    public void onAnimationEnds(Animation animation) {
    }

    ;

    public void valuation(Object object) {
    }

    ;

    // 选中某一项后点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 隐藏popupwindow
     */
    public void hidePopupWindow() {

        // Acts only while the window is showing; the dismiss itself happens later, in the
        // animation callback.
        if (mPopupwindow != null && mPopupwindow.isShowing()) {
            layoutViews.setEnabled(false);
            isHidePopupwindow = true;
            startAnimation(R.anim.anim_popup_hide);
        }
    }

    /**
     * MyPopupWindow继承基础PopupWindow
     */
    class MyPopupWindow extends PopupWindow {
        public MyPopupWindow(final Context mContext) {
            layoutViews = View.inflate(mContext, getLayoutId(), null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Not focusable by default, so the popup doesn't take key or input focus until
            // setFocusable(true) is called.
            this.setFocusable(false);
            this.setOutsideTouchable(false);
            this.setContentView(layoutViews);
            layoutViews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isViewClickClose)
                        hidePopupWindow();
                }
            });
            // Lets the soft keyboard appear and resizes the content around it.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initView(layoutViews);
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Hides the soft keyboard for the popup's layout whenever the window is
                    // dismissed, by any path.
                    DisplayUtils.closeKeybord(layoutViews, mContext);
                }
            });
        }

    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // Unlike showPopupWindow, this shows the window centered and with no animation.
        mPopupwindow.showAtLocation(views, Gravity.CENTER, 0, 0);
    }

    /**
     * 隐藏PopupWindow
     */
    public void dismiss() {
        mPopupwindow.dismiss();
    }

    /**
     * 判断PopupWindow是否显示
     */
    public boolean isShow() {
        return mPopupwindow.isShowing();
    }

    public void setFocusable(boolean focusable) {
        mPopupwindow.setFocusable(focusable);
    }
}
