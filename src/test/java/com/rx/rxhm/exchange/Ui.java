package com.rx.rxhm.exchange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a user sees and does on a screen: the shown texts, a tap on a text, the pay-password pad. */
public final class Ui {

    private Ui() {
    }

    /** The texts of the shown TextViews under v, in view-tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    /** The first shown TextView under v whose text is text, or null. */
    public static TextView find(View v, String text) {
        List<TextView> out = new ArrayList<>();
        collect(v, null, out);
        for (TextView t : out) {
            if (t.getText().toString().trim().equals(text)) {
                return t;
            }
        }
        return null;
    }

    /** Taps the shown view with this text (fails when there is none). */
    public static void tap(View v, String text) {
        TextView t = find(v, text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(v));
        }
        t.performClick();
    }

    /** A popup (or other part) a screen keeps in a field, as the user sees it on screen. */
    public static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** Types the digits on the pay-password pad that the screen keeps in its PopupWindow field. */
    public static void typePassword(Object screen, String field, String digits) throws Exception {
        PopupWindow pop = (PopupWindow) field(screen, field);
        if (pop == null || !pop.isShowing()) {
            throw new AssertionError("the pay-password pad is not shown");
        }
        for (char c : digits.toCharArray()) {
            tap(pop.getContentView(), String.valueOf(c));
        }
    }

    private static void collect(View v, List<String> texts, List<TextView> views) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (texts != null && !t.isEmpty()) {
                texts.add(t);
            }
            if (views != null) {
                views.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts, views);
            }
        }
    }
}
