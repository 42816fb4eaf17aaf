/*
 * Builds the whole popup in code: a root layout that fills the window and a panel of three
 * full-width rows pinned to its bottom. The constructor does all the wiring, so the caller only
 * has to show the popup. Both choice rows share the caller's listener, which tells them apart by
 * view id. The cancel row and the root close the popup themselves.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Full-screen popup with a translucent backdrop and a bottom panel: 从相册选择 (R.id.pup_btn_photo),
 * 拍照 (R.id.pup_btn_c) and 取消. The two choices go to the caller's listener, which dismisses;
 * 取消 and a tap on the backdrop dismiss here.
 */
public class TakePhotoPopWin extends PopupWindow {

    public TakePhotoPopWin(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // The root covers the whole window, so any tap that lands outside the panel reaches this
        // listener and closes the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xfff2f2f2);
        // A clickable panel consumes taps on its own background and on the gaps between rows.
        // Without this, those taps would fall through to the root and close the popup.
        panel.setClickable(true);

        TextView photo = item(activity, "从相册选择");
        // The same listener is set on both rows, so this id is its only way to tell them apart.
        photo.setId(R.id.pup_btn_photo);
        photo.setOnClickListener(itemsOnClick);
        panel.addView(photo, rowParams(activity, 0));

        TextView camera = item(activity, "拍照");
        camera.setId(R.id.pup_btn_c);
        camera.setOnClickListener(itemsOnClick);
        // rowParams takes pixels, so this row gets a raw 1 px top margin. That gap lets the
        // panel's background show through as a thin line between the two white rows.
        panel.addView(camera, rowParams(activity, 1));

        TextView cancel = item(activity, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the 0 and 1 px margins above, this gap is given in dp and converted, giving 8dp
        // of panel background above the cancel row.
        panel.addView(cancel, rowParams(activity, dp(activity, 8)));

        root.addView(panel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With both sides MATCH_PARENT the popup window spans the screen, and the root's bottom
        // gravity keeps the panel at the lower edge.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key input, so the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
    }

    private static TextView item(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(0xff333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setClickable(true);
        return tv;
    }

    private static LinearLayout.LayoutParams rowParams(Activity activity, int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50));
        lp.topMargin = topMargin;
        return lp;
    }

    private static int dp(Activity activity, float v) {
        // Delegates the dp-to-px conversion to DensityUtils, using the activity for display
        // metrics.
        return DensityUtils.dp2px(activity, v);
    }
}
