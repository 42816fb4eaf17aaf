/*
 * A title bar with a back button, a title and an optional right-hand action text. The two-argument
 * constructor inflates the layout into this view and binds the three text views. The one-argument
 * constructor does neither, so the fields are set only by the two-argument constructor. Back
 * finishes the host activity, and the action forwards to the listener given to setRightListener.
 * The setters change the action's and the title's text and visibility.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;

public class TitleBarView extends RelativeLayout {
    private static String TAG = TitleBarView.class.getSimpleName();
    private onRightClickListener clickListener;
    @BindView(R.id.iv_get_back)
    TextView backView;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_title_sure)
    TextView sure;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        ButterKnife.bind(this, view);
    }

    /**
     * This casts the context to Activity, so the bar must be created with an Activity context.
     */
    @OnClick(R.id.iv_get_back)
    public void back() {
        ((Activity) getContext()).finish();
    }

    /**
     * This calls the listener without a null check, so setRightListener must run before the action
     * can be tapped.
     */
    @OnClick(R.id.tv_title_sure)
    public void right() {
        clickListener.rightClick();
    }

    public void setTitleText(String txt) {
        titleView.setText(txt);
    }

    /**
     * 右侧按钮添加点击事件
     *
     * @param clickListener
     */
    public void setRightListener(onRightClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Setting text also makes the action visible, so no separate showText(true) call is needed.
     */
    public void setSureText(String txt) {
        sure.setVisibility(VISIBLE);
        sure.setText(txt);
    }

    public void setSureText(String txt, Drawable drawable) {
        sure.setVisibility(VISIBLE);
        sure.setText(txt);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first. The padding of 2 is in pixels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sure.setCompoundDrawables(drawable, null, null, null);
        sure.setCompoundDrawablePadding(2);
    }

    public void showText(boolean show) {
        if (show) {
            sure.setVisibility(VISIBLE);
        } else {
            // Hiding the action uses GONE, which gives up its space. Hiding the title uses
            // INVISIBLE, which keeps its space.
            sure.setVisibility(GONE);
        }
    }

    public void showTitle(boolean isShowTitle) {
        if (isShowTitle) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 右侧按钮的点击抽象方法接口
     */
    public interface onRightClickListener {
        void rightClick();
    }
}
