/*
 * Popup with an amount field, a close icon and a confirm button, built from the offline_shop
 * layout and sized to full width. The caller's listener handles the confirm click and reads the
 * entered amount through getEd. The close icon dismisses the window, as does a touch released
 * above the ll section. The window is focusable, so the EditText can take keyboard input, and it
 * accepts touches outside its bounds.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.rx.rxhm.R;

public class OffLinePopWin extends PopupWindow {

    private View view;
    private Context mContext;
    private ImageView iv;
    EditText et;
    private Button btn;

    /**
     * Returns the amount text with surrounding whitespace removed; an empty or blank field gives
     * an empty string.
     */
    public String getEd() {
        return et.getText().toString().trim();
    }

    public OffLinePopWin(Context mContext, View.OnClickListener itemsOnClick) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.offline_shop, null);
        iv = (ImageView) view.findViewById(R.id.delect);
        et = (EditText) view.findViewById(R.id.et_money);
        btn = (Button) view.findViewById(R.id.ok);
        // 取消按钮
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // 设置按钮监听
        btn.setOnClickListener(itemsOnClick);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的宽和高
        this.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(RadioGroup.LayoutParams.FILL_PARENT);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);


        // 点击内容区域上方时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of ll and getY are both measured within the content view. For example,
                // with ll at top 300, a release at y 120 dismisses the popup, while a release at y
                // 450 does not.
                int height = view.findViewById(R.id.ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the content view, including
                // touches below ll that no child handles.
                return true;
            }
        });
    }
}
