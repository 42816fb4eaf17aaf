/*
 * Stand-in for CheckVersionLib's APKDownloadListener (com.allenliu.versionchecklib): progress and
 * outcome of the new APK's download.
 */
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
