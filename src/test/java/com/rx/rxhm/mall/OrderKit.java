package com.rx.rxhm.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rx.rxhm.StandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.MallState;
import stubserver.State;
import stubserver.User;

/** Helpers of the order, favourite and store tests: orders put into the stand-in, screen texts, taps. */
final class OrderKit {

    private OrderKit() {
    }

    /** An order of the user for two pieces of the goods (first spec), in the given state. */
    static MallState.Order order(User u, String goodsId, int state) {
        State st = StandIn.state();
        synchronized (st) {
            JsonObject g = st.find("goods", "id", goodsId);
            JsonObject spec = Json.list(Json.arr(g, "specs")).get(0);
            MallState.Order o = new MallState.Order();
            o.id = String.valueOf(st.next("order"));
            o.orderNumber = "2018" + (100000 + st.next("orderNumber"));
            o.payNumber = o.orderNumber;
            o.userId = u.id;
            o.storeId = Json.str(g, "storeId");
            o.storeName = Json.str(st.find("stores", "id", o.storeId), "name");
            MallState.Row w = new MallState.Row();
            w.goodsId = goodsId;
            w.name = Json.str(g, "title");
            w.pic = Json.str(g, "pic");
            w.specId = Json.str(spec, "id");
            w.spec = Json.str(spec, "name");
            w.price = Json.dbl(spec, "price", 0);
            w.marketPrice = Json.dbl(g, "marketPrice", 0);
            w.score = 5;
            w.number = 2;
            o.rows.add(w);
            o.freight = 10;
            o.money = w.price * 2 + 10;
            o.score = 10;
            o.address = "北京市东城区东长安街1号";
            o.receiver = "张三";
            o.phone = "13800000000";
            o.createTime = State.now();
            st.mall.orders.add(o);
            if (state >= 2) {
                o.state = 2;
                o.payType = "gold";
                o.payTime = State.now();
            }
            if (state >= 3) {
                st.mall.ship(o, "顺丰速运", "SF100" + o.id);
            }
            o.state = state;
            return o;
        }
    }

    /** Lays the activity's window out (720 x 4000 px), so lists make their rows. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 4000);
    }

    /** Texts of the visible TextViews under v, trimmed, in tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first visible view under v showing exactly this text (trimmed), or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text. */
    static void tap(View root, String text) {
        TextView t = find(root, text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        click(t);
    }

    /**
     * A tap. ButterKnife's tap guard is static and is released by a post on the tapped view, which
     * never runs when the view's popup closes in the tap: it is opened first.
     */
    static void click(View v) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }
}
