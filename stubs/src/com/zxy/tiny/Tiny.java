/*
 * Stand-in for Tiny (com.zxy.tiny), the image compressor: source(bitmap).asBitmap().withOptions(..)
 * .compress(callback) re-encodes the bitmap as JPEG on a worker thread, decodes it back and hands
 * the result to the callback on the main thread.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.BitmapCallback;

import java.io.ByteArrayOutputStream;

public class Tiny {
    private static Tiny instance;

    private Tiny() {
    }

    public static synchronized Tiny getInstance() {
        if (instance == null) {
            instance = new Tiny();
        }
        return instance;
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    /** How a bitmap is compressed. */
    public static class BitmapCompressOptions {
        /** JPEG quality, 0–100. */
        int quality = 75;
        /** Longest side of the result in pixels. */
        int maxSize = 1280;
    }

    /** A bitmap to be compressed. */
    public static class BitmapSource {
        private final Bitmap bitmap;

        BitmapSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapCompressRequest asBitmap() {
            return new BitmapCompressRequest(bitmap);
        }
    }

    /** Compression of a bitmap into a bitmap. */
    public static class BitmapCompressRequest {
        private final Bitmap bitmap;
        private BitmapCompressOptions options = new BitmapCompressOptions();

        BitmapCompressRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapCompressRequest withOptions(BitmapCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final BitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread() {
                @Override
                public void run() {
                    final Bitmap result = compressNow(bitmap, options);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(result != null, result);
                            }
                        }
                    });
                }
            }.start();
        }
    }

    private static Bitmap compressNow(Bitmap source, BitmapCompressOptions options) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        try {
            Bitmap scaled = source;
            int longer = Math.max(source.getWidth(), source.getHeight());
            if (longer > options.maxSize) {
                float ratio = options.maxSize / (float) longer;
                scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * ratio)),
                        Math.max(1, Math.round(source.getHeight() * ratio)), true);
            }
            if (scaled.hasAlpha()) {
                // JPEG has no alpha: flatten onto white instead of black.
                Bitmap opaque = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(opaque);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(scaled, 0, 0, null);
                scaled = opaque;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, options.quality, out)) {
                return null;
            }
            byte[] bytes = out.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
