/*
 * Displays remote images through the shared Universal Image Loader singleton and sets it up on
 * first use, either with no placeholder or with one resource for every non-image state.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads a URL into an ImageView with Universal Image Loader (memory and disk cache), optionally
 * with a placeholder shown while loading and on failure.
 */
public class ImageLoaderUtlis {

    private ImageLoaderUtlis() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        DisplayImageOptions options = baseOptions().build();
        loader(context).displayImage(url, imageView, options);
    }

    public static void displayImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // One resource stands in while loading, for a null or empty URL, and when loading fails.
        DisplayImageOptions options = baseOptions()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .build();
        loader(context).displayImage(url, imageView, options);
    }

    private static DisplayImageOptions.Builder baseOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    private static ImageLoader loader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Initialises with defaults only if nothing has done so yet, and uses the application
        // context so the singleton holds on to no screen.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }
}
