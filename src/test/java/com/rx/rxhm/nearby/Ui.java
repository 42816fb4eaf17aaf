package com.rx.rxhm.nearby;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.rx.rxhm.StandIn;

import java.util.ArrayList;
import java.util.List;

/** Finds views in every window on screen (activities, dialogs, popups), topmost first, and types pay passwords. */
final class Ui {

    private Ui() {
    }

    static List<View> roots() {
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

    /** The shown view with this id in the topmost window holding one, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(int id) {
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    private static View find(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The shown TextView whose text is exactly text, topmost window first, or null. */
    static TextView text(String text) {
        for (View root : roots()) {
            TextView t = text(root, text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static TextView text(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text (or its clickable parent) and settles. */
    static void click(String text) {
        View v = text(text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        StandIn.settle();
    }

    /** Clicks the view and settles (the app's ButterKnife clicks take one click per main-loop turn). */
    static void click(View v) {
        v.performClick();
        StandIn.settle();
    }

    static void click(int id) {
        View v = find(id);
        if (v == null) {
            throw new AssertionError("no view with id " + id + " in " + texts());
        }
        v.performClick();
        StandIn.settle();
    }

    /** The text of the latest toast, also of the app's own toasts with a custom view (ToastUtil). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        TextView own = v == null ? null : (TextView) v.findViewById(com.rx.rxhm.R.id.tv_message);
        return own != null ? own.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Types digits on the pay-password keypad. */
    static void password(String digits) {
        for (char c : digits.toCharArray()) {
            click(String.valueOf(c));
        }
    }

    /** The texts shown in every window, topmost first. */
    static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        return out;
    }

    static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
