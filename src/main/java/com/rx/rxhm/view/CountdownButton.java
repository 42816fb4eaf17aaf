package com.rx.rxhm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SMS-code button: a click runs the caller's click listener (which sends the code) and then
 * disables the button for COUNTDOWN seconds, showing the seconds left. While it counts, calls to
 * setEnabled are remembered and applied when the countdown ends.
 */
public class CountdownButton extends Button {

    private static final int COUNTDOWN = 60;

    // No field initialisers: the super constructor may already call setEnabled.
    private boolean disabledByCaller;
    private int remaining;
    private CharSequence normalText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(remaining + "秒后重新获取");
                postDelayed(this, 1000);
            } else {
                finishCountdown();
            }
        }
    };

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
    }

    @Override
    public boolean performClick() {
        if (remaining > 0 || !isEnabled()) {
            return false;
        }
        boolean handled = super.performClick();
        startCountdown();
        return handled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        disabledByCaller = !enabled;
        super.setEnabled(enabled && remaining <= 0);
    }

    private void startCountdown() {
        normalText = getText();
        remaining = COUNTDOWN;
        super.setEnabled(false);
        setText(remaining + "秒后重新获取");
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void finishCountdown() {
        remaining = 0;
        removeCallbacks(tick);
        if (normalText != null) {
            setText(normalText);
        }
        super.setEnabled(!disabledByCaller);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (remaining > 0) {
            finishCountdown();
        }
    }
}
