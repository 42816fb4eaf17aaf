package com.rx.rxhm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.MD5;
import com.rx.rxhm.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubserver.Reply;
import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/**
 * The server stand-in for tests: one StubServer per Robolectric sandbox on a free port, with the
 * JVM's proxy and trust-store settings pointing the app at it. Call start() in @BeforeClass (before
 * the app's first HTTP client is made), reset() for a fresh state, loggedIn(..) to start a test
 * logged in, settle() to let the app's requests and their replies run.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    /** Starts the stand-in (once) and applies the proxy and trust-store properties. */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in did not start", e);
            }
            StubServer.applyTrustStore();
            // OkHttp reads the trust store when a client is made: drop a client made before the
            // properties were set (by an earlier test class in this sandbox), so the next one trusts
            // the stand-in's CA.
            forgetOkGo();
        }
        server.applyProxy();
        return server;
    }

    public static StubServer server() {
        return start();
    }

    public static State state() {
        return start().state();
    }

    /** A fresh state from the seed, and the app logged out. */
    public static void reset() {
        start().reset();
        Context c = context();
        SPUtils.remove(c, "userToken");
        SPUtils.remove(c, "AAAAA");
        SPUtils.remove(c, "isLogin");
    }

    /** A user with this phone and password in the state (made when absent), without the app. */
    public static User user(String phone, String password) {
        State st = state();
        synchronized (st) {
            User u = st.userByPhone(phone);
            return u != null ? u : st.addUser(phone, MD5.getMd5(password), "");
        }
    }

    /** user(..) and the app logged in as that user, stored as LoginActivity stores a login reply. */
    public static User loggedIn(String phone, String password) {
        User u = user(phone, password);
        State st = state();
        String token;
        synchronized (st) {
            token = st.userToken(u, st.newToken(u)).toString();
        }
        Context c = context();
        SPUtils.put(c, "AAAAA", true);
        SPUtils.put(c, "isLogin", true);
        SPUtils.put(c, "userToken", token);
        SPUtils.put(c, "userName", phone);
        return u;
    }

    /**
     * Runs the main looper until no request is on the way and nothing is left to run now (up to
     * 10 s). Delayed messages are not run; advance the clock for those.
     */
    public static void settle() {
        StubServer s = start();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        int lastServed = -1;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
            boolean idle = d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && s.inFlight() == 0
                    && s.served() == lastServed;
            quiet = idle ? quiet + 1 : 0;
            lastServed = s.served();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps with this route failing (HTTP 503), then gives the route its handler back. */
    @SuppressWarnings("unchecked")
    public static void failing(String route, Runnable steps) throws Exception {
        StubServer s = start();
        StubServer.Handler h = ((Map<String, StubServer.Handler>) Ui.field(s, "routes")).get(route);
        s.on(route, req -> Reply.raw(503, "text/plain", new byte[0]));
        try {
            steps.run();
        } finally {
            s.on(route, h);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Context context() {
        Context c = MyApplication.getContext();
        return c != null ? c : RuntimeEnvironment.getApplication();
    }

    private static void forgetOkGo() {
        for (Field f : OkGo.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == OkGo.class) {
                try {
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (IllegalAccessException ignored) {
                    // keep the existing client
                }
            }
        }
    }
}
