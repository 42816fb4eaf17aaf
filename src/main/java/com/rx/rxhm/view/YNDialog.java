/*
 * Builds its content view in the constructor, so setTitle and setDialogListener work before show.
 * onCreate only widens the window. The listener field is read at click time, so it can be set or
 * replaced at any point. Each button calls dismiss first and then calls the matching listener
 * method, if there is one.
 */
package com.rx.rxhm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Yes/no dialog: a question and the buttons 取消 / 确定. Either button closes the dialog and then
 * tells the listener.
 */
public class YNDialog extends Dialog {

    /**
     * Kept for dp conversion and for the display metrics read in onCreate.
     */
    private Context context;
    private TextView titleView;
    private OnDialogListener listener;

    public YNDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // The GradientDrawable gives the content white fill with corners rounded by 8dp.
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(28), dp(16), dp(28));
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xffe0e0e0);
        // The line is 1 px, not dp, so it stays a hairline on every screen density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", 0xff666666);
        TextView sure = button("确定", 0xffe8463b);
        // Zero width with weight 1 splits the row evenly between the two buttons, with the 1 px
        // divider added between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xffe0e0e0);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs. If no listener has been set, the
                // button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSureClick(v);
                }
            }
        });
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 80% of the screen, truncated by the cast: a screen 1080 px wide gives 864.
        // The height is left as it was.
        lp.width = (int) (d.widthPixels * 0.8);
        // onCreate runs on the first show, after the constructor has already set the content, so
        // only the window size is changed here.
        window.setAttributes(lp);
    }

    /**
     * The question shown above the buttons.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Because super is not called, this puts the text into the content view instead of setting
        // a window title.
        titleView.setText(title);
    }

    public void setDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // Plain TextViews serve as the buttons; they are made clickable and have no background of
        // their own.
        tv.setClickable(true);
        return tv;
    }

    private int dp(float v) {
        // dp-to-px conversion via DensityUtils, using the stored context.
        return DensityUtils.dp2px(context, v);
    }

    public interface OnDialogListener {
        void onSureClick(View v);

        void onCancelClick(View v);
    }
}
