package com.rx.rxhm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rx.rxhm.utils.DensityUtils;

/**
 * Menu cell of the mine page: an icon with a label under it; the whole cell is the click target.
 */
public class MyCommonRl extends RelativeLayout {

    private ImageView icon;
    private TextView text;

    public MyCommonRl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(10);
        box.setPadding(pad, pad, pad, pad);

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        box.addView(icon, new LinearLayout.LayoutParams(dp(28), dp(28)));

        text = new TextView(context);
        text.setTextColor(0xff333333);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(6);
        box.addView(text, textLp);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(box, lp);
        setClickable(true);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String s) {
        text.setText(s);
    }

    /**
     * The listener receives this cell itself, so it can tell cells apart by id.
     */
    public void setOnClickLister(OnClickListener listener) {
        setOnClickListener(listener);
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }
}
