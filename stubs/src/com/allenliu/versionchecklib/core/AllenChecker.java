/*
 * Stand-in for CheckVersionLib's AllenChecker (com.allenliu.versionchecklib): starts an update check
 * by starting the params' check service.
 */
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {
    private static boolean debug;

    private AllenChecker() {
    }

    /** debug turns on the check's log output. */
    public static void init(boolean debug) {
        AllenChecker.debug = debug;
    }

    static boolean isDebug() {
        return debug;
    }

    public static void startVersionCheck(Context context, VersionParams versionParams) {
        Intent intent = new Intent(context, versionParams.getService());
        intent.putExtra(VersionParams.KEY, versionParams);
        context.startService(intent);
    }
}
