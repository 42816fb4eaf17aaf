package com.rx.rxhm.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Short success notice (the login success path): shows its text, then after CLOSE_DELAY ms
 * closes itself and finishes the activity given through setActivity.
 */
public class MyTextSucDialog extends Dialog {

    private static final long CLOSE_DELAY = 1500;

    private Activity activity;
    private TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    };

    public MyTextSucDialog(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        int padH = dp(28);
        int padV = dp(16);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dp(8));
        textView.setBackground(bg);
        setContentView(textView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setStr(String str) {
        textView.setText(str);
    }

    /**
     * The activity finished when the notice closes.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
        handler.removeCallbacks(closeTask);
        handler.postDelayed(closeTask, CLOSE_DELAY);
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }
}
