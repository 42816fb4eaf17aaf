package com.rx.rxhm.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rx.rxhm.StandIn;
import com.rx.rxhm.utils.MD5;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.User;

/** What the account tests do as a user: read the screen, type, click, type the pay password. */
final class Ui {

    private Ui() {
    }

    /** The texts of the shown TextViews under v, in view-tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText)) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown view under v whose text is text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        StandIn.settle();
    }

    /** Types the digits on the pay-password pad of the latest popup, then lets the reply come. */
    static void payPassword(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char d : digits.toCharArray()) {
            withText(pop.getContentView(), String.valueOf(d)).performClick();
        }
        StandIn.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + i);
        }
        T t = Robolectric.buildActivity(type, i).setup().get();
        StandIn.settle();
        return t;
    }

    /** A user registered with referrerPhone as referrer, as the register job makes one. */
    static User user(String phone, String referrerPhone) {
        State st = StandIn.state();
        synchronized (st) {
            User u = st.userByPhone(phone);
            return u != null ? u : st.addUser(phone, MD5.getMd5("abc123"), referrerPhone);
        }
    }
}
