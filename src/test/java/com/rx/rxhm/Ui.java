package com.rx.rxhm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the tests do on screen as a user: read the shown texts, find views, click, type, drag, and see
 * toasts, dialogs, popups and the screens started.
 */
public final class Ui {

    private Ui() {
    }

    /** Whether v is seen: it and all its parents are visible (a view in no window, e.g. a list row made apart, counts). */
    public static boolean shown(View v) {
        while (v.getVisibility() == View.VISIBLE) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                return true;
            }
            v = (View) p;
        }
        return false;
    }

    /** The shown views under root, root first, in view-tree order. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        if (shown(root)) {
            add(root, out);
        }
        return out;
    }

    private static void add(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                add(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The root views of every window on screen (activities, dialogs, popups), topmost first. */
    public static List<View> windows() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> out = new ArrayList<>();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            if (v != null && v.isShown()) {
                out.add(0, v);
            }
        }
        return out;
    }

    /** The texts of the shown TextViews under v (trimmed, non-empty), in view-tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (View t : views(v)) {
            String s = t instanceof TextView ? ((TextView) t).getText().toString().trim() : "";
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts shown in every window, topmost first. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(texts(root));
        }
        return out;
    }

    /** The texts of a list's row as the adapter makes it now. */
    public static List<String> rowTexts(ListView lv, int position) {
        return texts(lv.getAdapter().getView(position, null, lv));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under root whose text (trimmed) is text, or null. */
    public static TextView find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The first shown view of this type under root (root included), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                return (T) v;
            }
        }
        return null;
    }

    /** The shown TextView with this text in the topmost window holding one, or null. */
    public static TextView find(String text) {
        for (View root : windows()) {
            TextView t = find(root, text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The shown view with this id in the topmost window holding one, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        for (View root : windows()) {
            for (View v : views(root)) {
                if (v.getId() == id) {
                    return (T) v;
                }
            }
        }
        return null;
    }

    /**
     * A tap, then the app's requests and the stand-in's replies run. ButterKnife's tap guard is static and
     * is released by a post on the tapped view, which never runs when the view's popup closes in the tap
     * (or an earlier test's release never ran): it is opened first.
     */
    public static void click(View v) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        StandIn.settle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the shown view under root with this text (or its nearest parent taking taps). */
    public static void click(View root, String text) {
        TextView t = find(root, text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        clickUp(t);
    }

    /** Taps the shown view with this text (or its nearest parent taking taps) in the topmost window holding one. */
    public static void click(String text) {
        TextView t = find(text);
        if (t == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        }
        clickUp(t);
    }

    /** Taps the shown view with this id in the topmost window holding one. */
    public static void click(int id) {
        View v = find(id);
        if (v == null) {
            throw new AssertionError("no view with id " + id + " in " + texts());
        }
        click(v);
    }

    private static void clickUp(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A long press on v reaches the nearest view that takes long presses (v or a parent). */
    public static void longPress(View v) {
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        StandIn.settle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types the digits on the pay-password pad in the topmost window showing them. */
    public static void password(String digits) {
        for (char c : digits.toCharArray()) {
            click(String.valueOf(c));
        }
    }

    /** Types the digits on the pay-password pad that the screen keeps in its PopupWindow field. */
    public static void typePassword(Object screen, String field, String digits) throws Exception {
        PopupWindow pop = (PopupWindow) field(screen, field);
        if (pop == null || !pop.isShowing()) {
            throw new AssertionError("the pay-password pad is not shown");
        }
        for (char c : digits.toCharArray()) {
            click(pop.getContentView(), String.valueOf(c));
        }
    }

    /** A part (popup, list ...) a screen keeps in a field. */
    public static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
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

    /** Lets the clock run (delayed closes, countdowns, reloads), then the replies arrive. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        StandIn.settle();
    }

    /** Lays the activity's window out tall (720 x 4000 px), so lists make all their rows; returns it. */
    public static View layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 4000);
        return d;
    }

    /** The text of the latest toast, also of the app's own toasts with a custom view (ToastUtil). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        View own = v == null ? null : v.findViewById(R.id.tv_message);
        if (own instanceof TextView) {
            return ((TextView) own).getText().toString();
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && v != null) {
            List<String> texts = texts(v);
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    /** The latest dialog, which must be showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return d;
    }

    public static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    public static List<String> dialogTexts() {
        return texts(dialogView());
    }

    /** The content of the popup shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /** The next activity started (by any screen); fails when none. */
    public static Intent started() {
        Intent i = app().getNextStartedActivity();
        if (i == null) {
            throw new AssertionError("no activity was started");
        }
        return i;
    }

    public static String classOf(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The next activity started, which must be of this type, created, resumed and settled. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent i = app().getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + i);
        }
        T t = Robolectric.buildActivity(type, i).setup().get();
        StandIn.settle();
        return t;
    }

    /** The text of the QR code an ImageView shows. */
    public static String qr(ImageView iv) throws Exception {
        StandIn.idleUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        return qr(((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    /** The text of the QR code in b, read as the plain code it is, with a quiet zone around it as on screen. */
    public static String qr(Bitmap b) throws Exception {
        int w = b.getWidth() + 40;
        int h = b.getHeight() + 40;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xffffffff);
        for (int y = 0; y < b.getHeight(); y++) {
            b.getPixels(px, (y + 20) * w + 20, b.getWidth(), 0, y, b.getWidth(), 1);
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
