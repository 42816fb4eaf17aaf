package com.rx.rxhm.utils;

import android.content.Context;

/**
 * Checks for other apps the screens hand over to.
 */
public class AppUtils {

    private AppUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * True when QQ (or QQ Lite) is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        return AppInstalledUtils.isAppInstalled(context, "com.tencent.mobileqq")
                || AppInstalledUtils.isAppInstalled(context, "com.tencent.qqlite");
    }
}
