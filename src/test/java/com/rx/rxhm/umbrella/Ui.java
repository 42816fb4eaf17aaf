package com.rx.rxhm.umbrella;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rx.rxhm.StandIn;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the umbrella and welfare tests do on screens: read texts, drag a list, read a QR code. */
public final class Ui {

    private Ui() {
    }

    /** A tap; the main looper then runs what it posted. */
    public static void click(View v) {
        // ButterKnife's tap guard is static: a tap of an earlier test whose release never ran leaves it shut
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under v, in view-tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The latest dialog, which must be showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return d;
    }

    public static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** The row views of a list laid out now (the list is measured as on screen). */
    public static List<String> rowTexts(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return texts(row);
    }

    /** Drags the refresh layout up (load more) or down (refresh) as a finger would, then settles. */
    public static void drag(View trl, boolean up) {
        ListView lv = find(trl, ListView.class);
        if (up && lv != null) {
            lv.setSelection(lv.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float from = up ? 600 : 100;
        float to = up ? 100 : 600;
        long t = SystemClock.uptimeMillis();
        trl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        trl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        trl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        trl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
        StandIn.settle();
    }

    /** The text of the QR code an ImageView shows (read back with zxing). */
    public static String qr(ImageView iv) throws Exception {
        StandIn.idleUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // a quiet zone around the code, as a scanner sees it on screen
        int w = b.getWidth() + 40;
        int h = b.getHeight() + 40;
        int[] framed = new int[w * h];
        java.util.Arrays.fill(framed, 0xffffffff);
        for (int y = 0; y < b.getHeight(); y++) {
            System.arraycopy(px, y * b.getWidth(), framed, (y + 20) * w + 20, b.getWidth());
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, framed)))).getText();
    }

    /** The activity the given one started last, as an Intent (fails when none). */
    public static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            throw new AssertionError("no activity was started");
        }
        return i;
    }

    /** The first list inside v. */
    public static ListView listIn(View v) {
        return find(v, ListView.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
