/*
 * Popup hosting a PasswordView from the password layout. The caller's OnPasswordInputFinish is
 * handed to that view to be told when input completes, after which getStrPassword reads the entry.
 * The cancel icon dismisses the window, and the forget link opens ForgotPwdActivity while the
 * popup stays open. The window is focusable, full width, and uses the take_photo_anim style.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.ForgotPwdActivity;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;

public class PassWordPopWin extends PopupWindow {

    private View view;
    private Context mContext;
    private final PasswordView pwdView;

    public PassWordPopWin(final Context mContext, OnPasswordInputFinish opif) {
        this.mContext = mContext;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.password, null);
        pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(opif);
        // 取消按钮
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dismiss();
            }
        });

        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting an activity from a context that is not an Activity needs a new-task
                // flag, which is not set here, so mContext is expected to be an Activity.
                mContext.startActivity(new Intent(mContext, ForgotPwdActivity.class));
            }
        });

        this.setContentView(this.view);
        this.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(RadioGroup.LayoutParams.FILL_PARENT);

        // Focusable lets the popup take key input and the back key.
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);

    }

    /**
     * Reads whatever the PasswordView currently holds.
     */
    public String getStrPassword() {
        return pwdView.getStrPassword();
    }
}
