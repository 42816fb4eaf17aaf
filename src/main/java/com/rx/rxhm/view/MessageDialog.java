/*
 * Builds its whole view tree in code: a white rounded vertical LinearLayout holding a hidden icon,
 * a centred message, a 1 px divider and a 确定 text used as the button. The constructor keeps the
 * context, which onCreate later uses to size the window from the screen width. setMsg, setResId
 * and setOnPositiveClick only change views and the listener field, so they work before or after
 * show.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Message dialog with an optional icon above the text and a single 确定 button, which closes the
 * dialog and then calls the positive listener.
 */
public class MessageDialog extends Dialog {

    private Context context;
    private ImageView icon;
    private TextView msgView;
    private OnPositiveClickListener positiveClickListener;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        icon = new ImageView(context);
        // Hidden until setResId is called with show true; while GONE, the LinearLayout also skips
        // its 20 dp top margin.
        icon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(48), dp(48));
        iconLp.topMargin = dp(20);
        root.addView(icon, iconLp);

        msgView = new TextView(context);
        msgView.setTextColor(0xff333333);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(dp(16), dp(24), dp(16), dp(24));
        root.addView(msgView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xffe0e0e0);
        // The height is 1 pixel, not 1 dp, so the divider stays a hairline at every density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView positive = new TextView(context);
        positive.setText("确定");
        positive.setTextColor(0xffe8463b);
        positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        positive.setGravity(Gravity.CENTER);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the listener finds it already
                // dismissed; with no listener set, a click only closes it.
                dismiss();
                if (positiveClickListener != null) {
                    positiveClickListener.positiveClick();
                }
            }
        });
        root.addView(positive, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(46)));
        // The content is set in the constructor, so every view exists before onCreate and the
        // setters can be called straight after construction.
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width in pixels, truncated, e.g. 1080 gives 864; the height
        // keeps the window's existing setting.
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    /**
     * Sets the icon above the message; show decides whether it is visible.
     */
    public void setResId(int resId, boolean show) {
        icon.setImageResource(resId);
        // With show false the icon and its space are hidden, though the image is still set on it.
        icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnPositiveClick(OnPositiveClickListener listener) {
        this.positiveClickListener = listener;
    }

    private int dp(float v) {
        return DensityUtils.dp2px(context, v);
    }

    public interface OnPositiveClickListener {
        void positiveClick();
    }
}
