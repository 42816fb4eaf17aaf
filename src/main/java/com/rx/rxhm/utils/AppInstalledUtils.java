/*
 * Reports whether a package is installed by asking the package manager for its info.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app (e.g. a map app) is installed on the device.
 */
public class AppInstalledUtils {

    private AppInstalledUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
