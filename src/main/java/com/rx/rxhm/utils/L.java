package com.rx.rxhm.utils;

import android.util.Log;

/**
 * Debug log that can be switched off in one place.
 */
public class L {

    public static boolean isDebug = true;

    private L() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
