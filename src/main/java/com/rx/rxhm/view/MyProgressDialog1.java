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

/**
 * Loading dialog: a spinner with the given text under it (the text is hidden when empty). It is
 * built once and can be shown and dismissed any number of times.
 */
public class MyProgressDialog1 extends Dialog {

    private Context context;

    public MyProgressDialog1(Context context, String message) {
        super(context, R.style.loading_dialog);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dp(16);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth(dp(110));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        layout.addView(bar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView msg = new TextView(context);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        layout.addView(msg, lp);
        if (TextUtils.isEmpty(message)) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setText(message);
        }

        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing while the owning activity is finishing, since its window can no longer take a
     * dialog.
     */
    @Override
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }
}
