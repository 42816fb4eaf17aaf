/*
 * Holds two independent helpers: one configures a WebView's settings and loads an HTML string into
 * it, the other deletes WebView databases and folders, found by fixed names, under the
 * application's cache directory.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rx.rxhm.application.MyApplication;

import java.io.File;

/**
 * Shows the goods detail pages (HTML from H5Util) in a WebView, and clears the WebView caches.
 */
public class WebViewUtil {

    private WebViewUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * Shows the HTML text, fitted to the view's width.
     */
    public static void displayDetailWebView(WebView webView, String html) {
        // A null view is silently ignored.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport plus overview mode lays the page out at its own width and then scales it
        // to fit the view; zoom is off, so the user cannot change that scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // With no base URL or history URL given, a null html is loaded as an empty page rather
        // than failing.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * Deletes the WebView's cache folders and databases of this app.
     */
    public static void clearCache() {
        Context context = MyApplication.getContext();
        // Without the application context there is nothing to resolve paths against, so it returns
        // quietly.
        if (context == null) {
            return;
        }
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        deleteDir(new File(context.getCacheDir(), "webviewCache"));
        deleteDir(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteDir(new File(context.getCacheDir(), "WebView"));
    }

    /**
     * Depth-first: children are deleted before their folder because File.delete fails on a
     * non-empty directory; a failed delete is ignored.
     */
    private static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
