/*
 * Rewrites an EditText's text after each edit into the form MathUtil.secondDecimal returns, then
 * moves the cursor to the end.
 */
package com.rx.rxhm.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rx.rxhm.utils.MathUtil;

/**
 * Watches an amount field and keeps it as {@link MathUtil#secondDecimal} has it.
 */
public class MyTextChangeListener implements TextWatcher {
    private final EditText editText;

    public MyTextChangeListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = MathUtil.secondDecimal(text);
        // Text is written back only when it changed, which also ends the cycle once the text is
        // already in that form.
        if (!fixed.equals(text)) {
            // The listener is detached while replacing, because replace would otherwise call
            // afterTextChanged on this same listener again before it returns.
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), fixed);
            // Puts the cursor after the rewritten text.
            editText.setSelection(s.length());
            editText.addTextChangedListener(this);
        }
    }
}
