/*
 * Reads the current display size from the context's resources; both methods return raw pixel
 * counts, not dp.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * Requires a non-null context; a null one throws NullPointerException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
