package com.rx.rxhm.utils;

import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic helpers: rounding to one or two decimals and limiting typed amounts.
 */
public class MathUtil {

    private MathUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /** value rounded half-up to two decimals. */
    public static double getTwoDecimalPoint(double value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** value as text with exactly two decimals, e.g. "12.50". */
    public static String retainTwoPoint(double value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** value as text with exactly one decimal, e.g. "30.0". */
    public static String retainOnePoint(double value) {
        return decimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Called from onTextChanged: rewrites the field when {@link #secondDecimal} had to change the text.
     */
    public static void inputSecondDecimal(CharSequence s, EditText editText) {
        String text = s.toString();
        String fixed = secondDecimal(text);
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            CharSequence now = editText.getText();
            if (now instanceof Spannable) {
                Selection.setSelection((Spannable) now, now.length());
            }
        }
    }

    /**
     * An amount as typed, kept to at most two digits after the point, with a 0 before a leading
     * point and without leading zeros.
     */
    public static String secondDecimal(String text) {
        String fixed = text;
        int point = fixed.indexOf('.');
        if (point >= 0 && fixed.length() - point - 1 > 2) {
            fixed = fixed.substring(0, point + 3);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        return fixed;
    }

    private static BigDecimal decimal(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? BigDecimal.ZERO : new BigDecimal(Double.toString(value));
    }
}
