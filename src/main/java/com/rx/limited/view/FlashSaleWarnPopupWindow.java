/*
 * Shows a small popup with the flash-sale reminder success layout that neither takes focus nor
 * reacts to outside touches, so it stays up until dismissed in code. The constructor stores the
 * context before initView, which needs it to inflate and size the view.
 */
package com.rx.limited.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

public class FlashSaleWarnPopupWindow extends PopupWindow{

    private Context context;

    public FlashSaleWarnPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_flash_sale_setting_success, null);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景颜色透明
        // Sizes are given in dp and converted to pixels, so the popup stays 150 by 90 dp on any
        // screen density.
        setWidth(DensityUtils.dp2px(context,150));
        setHeight(DensityUtils.dp2px(context,90));
        setFocusable(false);//是否获取焦点
        setOutsideTouchable(false);//设置外面是否可以点击
        setContentView(view);

        //设置popupwindow消失的监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }
}
