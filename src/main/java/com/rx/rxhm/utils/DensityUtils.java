/*
 * dp2px uses the platform's conversion and truncates, while px2dp divides by the density without
 * rounding.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts between dp and pixels with the screen's density.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static int dp2px(Context context, float dpVal) {
        // The cast drops the fraction: 3dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    public static float px2dp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxVal / scale;
    }
}
