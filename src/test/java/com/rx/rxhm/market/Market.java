package com.rx.rxhm.market;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.MD5;
import com.rx.rxhm.utils.SPUtils;

import com.rx.rxhm.R;
import com.rx.rxhm.StandIn;
import com.rx.rxhm.Ui;
import com.rx.supermarket.activity.ScanCodeActivity;
import com.rx.supermarket.activity.SuperMarketMainactivity;
import com.rx.supermarket.fragment.PurchaseGoodFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.Json;
import stubserver.MallState;
import stubserver.State;
import stubserver.User;

/** Steps the supermarket tests share: open the supermarket, scan a goods code, put earlier orders in. */
final class Market {
    static final String WATER = "6901234500011";   // 王府井店, pickup, 2.00, 1 point
    static final String BREAD = "6901234500028";   // 王府井店, pickup, 12.50, 5 points
    static final String RICE = "6901234500035";    // 王府井店, delivery, 59.90 + 8 freight, 20 points
    static final String MILK = "6901234500042";    // 国贸店, pickup, 9.80, 3 points
    static final String OIL = "6901234500059";     // 国贸店, delivery, 79.00 + 10 freight, 30 points
    static final String MOONCAKE = "6901234500066"; // 国贸店, sold out

    private Market() {
    }

    /** Opens the supermarket as the home grid does (camera access granted) and lets its cart load. */
    static ActivityController<SuperMarketMainactivity> open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SuperMarketMainactivity> c = Robolectric.buildActivity(SuperMarketMainactivity.class).setup();
        OPEN.add(c);
        Ui.later(600);
        return c;
    }

    private static final List<ActivityController<SuperMarketMainactivity>> OPEN = new ArrayList<>();

    /** Closes the supermarkets a test opened (they listen on the app-wide EventBus). */
    static void closeAll() {
        for (ActivityController<SuperMarketMainactivity> c : OPEN) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        OPEN.clear();
    }

    /** Taps 扫码, the scanner reads the code (through its delegate) and hands it back to the supermarket. */
    static void scan(ActivityController<SuperMarketMainactivity> c, String code) {
        c.get().findViewById(R.id.tv_right_text).performClick();
        Intent toScanner = shadowOf(c.get()).getNextStartedActivity();
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, toScanner).setup().get();
        scanner.onScanQRCodeSuccess(code);
        c.newIntent(shadowOf(scanner).getNextStartedActivity());
        StandIn.settle();
    }

    /** The cart page (first tab) of the supermarket. */
    static PurchaseGoodFragment cart(SuperMarketMainactivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseGoodFragment) {
                return (PurchaseGoodFragment) f;
            }
        }
        throw new AssertionError("no cart page");
    }

    /** An address the user keeps in the mall (the address screen lists it). */
    static MallState.Address address(User u) {
        MallState.Address a = new MallState.Address();
        a.id = "a" + u.id;
        a.userId = u.id;
        a.name = "张三";
        a.phone = "13800000009";
        a.area = "北京市东城区";
        a.address = "东长安街1号";
        a.isDefault = true;
        State st = StandIn.state();
        synchronized (st) {
            st.mall.addresses.add(a);
        }
        return a;
    }

    /**
     * The logged-in user's earlier checkout, sent as the confirm screen sends it (one of each goods,
     * delivery to the user's first address), and paid with the balance when payPassword is given.
     */
    static String order(String payPassword, String... goodIds) throws Exception {
        State st = StandIn.state();
        String userId = SPUtils.getUserId();
        JsonArray lines = new JsonArray();
        synchronized (st) {
            for (String id : goodIds) {
                JsonObject g = st.find("marketGoods", "id", id);
                JsonObject l = new JsonObject();
                l.addProperty("goodId", id);
                l.addProperty("goodNumber", 1);
                l.addProperty("userId", userId);
                l.addProperty("storeId", Json.str(g, "storeId"));
                l.addProperty("logisticsId", Json.num(g, "isLogistics", 0));
                l.addProperty("userAddrId", st.mall.addresses.isEmpty() ? "" : st.mall.addresses.get(0).id);
                lines.add(l);
            }
        }
        String number = post(InterfaceUrl.SUPER_MARKET_CAREAT_ORDER, lines.toString()).get("obj").getAsString();
        if (payPassword != null) {
            JsonObject p = new JsonObject();
            p.add("userToken", com.google.gson.JsonParser.parseString((String) SPUtils.get(RuntimeEnvironment.getApplication(), "userToken", "")));
            JsonObject obj = new JsonObject();
            obj.addProperty("orderSN", number);
            obj.addProperty("thirdId", "0");
            obj.addProperty("payPwd", MD5.getMd5(payPassword));
            p.add("obj", obj);
            JsonObject paid = post(InterfaceUrl.SUPER_MARKET_PAY, p.toString());
            if (paid.get("result").getAsInt() != 1) {
                throw new AssertionError(paid.toString());
            }
        }
        return number;
    }

    /** What the shop's scanner gets from the link of a pickup code's QR picture. */
    static JsonObject openPickupLink(String orderNumber) throws Exception {
        return call(new Request.Builder().url(InterfaceUrl.TAKE_THEIR_SUBMIT_ORDER + "?orderNumber=" + orderNumber
                + "&userId=" + SPUtils.getUserId()).build());
    }

    private static JsonObject post(String url, String param) throws Exception {
        return call(new Request.Builder().url(url).post(new FormBody.Builder().add("param", param).build()).build());
    }

    private static JsonObject call(Request req) throws Exception {
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(req).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
