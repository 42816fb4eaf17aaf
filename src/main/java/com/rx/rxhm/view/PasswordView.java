package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Six-digit pay-password pad: a header with a cancel icon, six boxes that show a dot per typed
 * digit, a 忘记密码 link and a 0-9 keypad with a delete key. When the sixth digit is typed the
 * finish callback runs; getStrPassword returns the digits.
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private TextView[] boxes = new TextView[LENGTH];
    private ImageView cancel;
    private TextView forget;
    private OnPasswordInputFinish onFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        build(context);
    }

    private void build(Context context) {
        // header: cancel icon and title
        RelativeLayout header = new RelativeLayout(context);
        cancel = new ImageView(context);
        cancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setPadding(dp(12), dp(12), dp(12), dp(12));
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(dp(48), dp(48));
        cancelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(cancel, cancelLp);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextColor(0xff333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleLp);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        addView(line(context), new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        // six boxes
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(1, 0xffcccccc);
        boxRow.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0xffcccccc);
                boxRow.addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xff333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            boxes[i] = box;
            boxRow.addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        LayoutParams boxLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(46));
        boxLp.setMargins(dp(24), dp(24), dp(24), dp(8));
        addView(boxRow, boxLp);

        forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setTextColor(0xff3b8ce8);
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forget.setPadding(dp(8), dp(4), dp(8), dp(4));
        LayoutParams forgetLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        forgetLp.gravity = Gravity.END;
        forgetLp.setMargins(0, 0, dp(16), dp(16));
        addView(forget, forgetLp);

        // keypad: 1-9, blank, 0, delete
        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        keypad.setBackgroundColor(0xffe0e0e0);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            TextView k = new TextView(context);
            k.setText(key);
            k.setGravity(Gravity.CENTER);
            k.setTextColor(0xff333333);
            k.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
            k.setBackgroundColor(key.length() == 1 ? Color.WHITE : 0xffe0e0e0);
            if (key.length() == 1) {
                k.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        input(key);
                    }
                });
            } else if (key.length() > 1) {
                k.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                });
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = keyWidth - 1;
            lp.height = dp(54);
            lp.setMargins(0, 0, 1, 1);
            keypad.addView(k, lp);
        }
        addView(keypad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void input(String digit) {
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        refresh();
        if (password.length() == LENGTH && onFinish != null) {
            onFinish.inputFinish();
        }
    }

    private void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public ImageView getCancelImageView() {
        return cancel;
    }

    public TextView getForgetTextView() {
        return forget;
    }

    /**
     * The digits typed so far (six once the finish callback has run).
     */
    public String getStrPassword() {
        return password.toString();
    }

    private View line(Context context) {
        View v = new View(context);
        v.setBackgroundColor(0xffe0e0e0);
        return v;
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }
}
