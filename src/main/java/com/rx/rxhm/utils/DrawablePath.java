package com.rx.rxhm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * The Uri of a drawable resource, e.g. the "add picture" tile in the photo grids. The same
 * resource always gives an equal Uri.
 */
public class DrawablePath {

    private DrawablePath() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static Uri getTUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourcePackageName(resId) + "/"
                + context.getResources().getResourceTypeName(resId) + "/"
                + context.getResources().getResourceEntryName(resId));
    }
}
