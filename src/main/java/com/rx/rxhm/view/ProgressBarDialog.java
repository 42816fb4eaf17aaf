package com.rx.rxhm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Request loading dialog used by BaseActivity and HttpAsyncTask: a spinner and a prompt text that
 * can be changed between shows.
 */
public class ProgressBarDialog extends Dialog {

    private Context context;
    private TextView content;

    public ProgressBarDialog(Context context, String contentText) {
        this(context, contentText, 120);
    }

    protected ProgressBarDialog(Context context, String contentText, int minWidthDp) {
        super(context, R.style.loading_dialog);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dp(16);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth(dp(minWidthDp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));

        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        layout.addView(content, lp);
        setContentText(contentText);

        setContentView(layout);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty text hides the prompt line and leaves only the spinner.
     */
    public void setContentText(String text) {
        if (TextUtils.isEmpty(text)) {
            content.setText("");
            content.setVisibility(View.GONE);
        } else {
            content.setText(text);
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog unless it is already showing or its activity is finishing (the dialog may
     * outlive the screen it was made for, since HttpAsyncTask keeps it).
     */
    public void showDialog() {
        if (isShowing()) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }
}
