package com.rx.rxhm.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rx.rxhm.StandIn;
import com.rx.rxhm.service.UpdateService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on a screen in the core tests: type, tap, wait, read. */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the app's requests and the stand-in's replies run. */
    static void tap(View v) {
        v.performClick();
        StandIn.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lets the clock run (delayed closes, countdowns). */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the latest toast, plain or with the app's own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && t.getView() != null) {
            List<String> texts = texts(t.getView());
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /** The next activity started (by any screen), or null. */
    static Intent nextStarted() {
        return app().getNextStartedActivity();
    }

    static String classOf(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Runs the update check service a screen started, as the system would, until it ends. */
    static void runUpdateCheck() {
        StandIn.idleUntil(() -> app().peekNextStartedService() != null);
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class,
                app().getNextStartedService()).create().startCommand(0, 1);
        StandIn.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button of the latest dialog that shows this text. */
    static void tapInDialog(String text) {
        tap(find(dialog().getWindow().getDecorView(), text));
    }

    /** The texts of the shown TextViews under v, in view-tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first TextView under v showing this text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
