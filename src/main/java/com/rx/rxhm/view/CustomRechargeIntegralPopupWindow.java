/*
 * Shows a centered popup from pop_recharge_integral, with a close icon and a button that opens
 * ApplyActivity, while the host activity is dimmed. The constructor inflates the layout and sizes
 * the inner popup. show() binds the two click handlers, dims the activity and displays the popup,
 * and its dismiss listener restores full opacity however the popup closes.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.ApplyActivity;
import com.rx.rxhm.utils.ScreenUtils;

public class CustomRechargeIntegralPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private Activity mActivity;
    private View mHolderView;
    private PopupWindow mPopup;
    private ImageView ivDelete;
    private TextView tvGoIntegral;

    public CustomRechargeIntegralPopupWindow(Activity activity, View parent) {
        mActivity = activity;
        mHolderView = parent;
        view = LayoutInflater.from(activity).inflate(R.layout.pop_recharge_integral, null);
        // Three quarters of the screen wide by integer division: on a 1080-pixel screen, 1080 -
        // 270 = 810 pixels; the height follows the content.
        mPopup = new PopupWindow(view, ScreenUtils.getScreenWidth(activity) - ScreenUtils.getScreenWidth(activity) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {

        initView();

        mPopup.setTouchable(true);
        // Focusable, and outside touches do not close it, so the user closes it through its own
        // controls.
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(false);
        // Replaces the transparent background set in the constructor.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        setActivityAlpha(0.6f);
        mPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every close, including both onClick paths, so the dim is always lifted.
                mPopup.dismiss();
                setActivityAlpha(1f);
            }
        });

        mPopup.showAtLocation(mHolderView, Gravity.CENTER, 0, 0);
    }

    /**
     * 实例化
     */
    private void initView() {
        ivDelete = (ImageView) view.findViewById(R.id.ivDelete_reIntegral);
        tvGoIntegral = (TextView) view.findViewById(R.id.tvGoIntegral_reIntegral);

        ivDelete.setOnClickListener(this);
        tvGoIntegral.setOnClickListener(this);

    }

    /**
     * 设置Activity的透明度
     */
    private void setActivityAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete_reIntegral:
                mPopup.dismiss();
                break;
            case R.id.tvGoIntegral_reIntegral:
                // The activity is started before dismissing; the dismiss then resets the dim
                // through the listener.
                Intent intent = new Intent(mActivity, ApplyActivity.class);
                mActivity.startActivity(intent);
                mPopup.dismiss();
                break;
        }
    }


}
