/*
 * Builds a SpannableStringBuilder from a whole text and colours only the first place the highlight
 * occurs, using a colour resource; the constructor only stores the inputs, fillColor does the
 * work, and getResult builds lazily when fillColor was never called.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of a part of a text: new StringFormatUtil(context, whole, part,
 * R.color.x).fillColor().getResult().
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorRes;
    private SpannableStringBuilder spBuilder;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorRes) {
        this.context = context;
        // A null whole text becomes empty, so fillColor can always build and search it.
        this.wholeStr = wholeStr == null ? "" : wholeStr;
        this.highlightStr = highlightStr;
        this.colorRes = colorRes;
    }

    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr);
        // A null or empty highlight leaves the text plain; an empty string would otherwise match
        // at index 0.
        if (highlightStr != null && highlightStr.length() > 0) {
            int start = wholeStr.indexOf(highlightStr);
            // No match (start -1) also leaves the text plain; e.g. whole "abc" and part "bc"
            // colour indices 1 to 3.
            if (start >= 0) {
                int color = ContextCompat.getColor(context, colorRes);
                spBuilder.setSpan(new ForegroundColorSpan(color), start, start + highlightStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        if (spBuilder == null) {
            fillColor();
        }
        return spBuilder;
    }
}
