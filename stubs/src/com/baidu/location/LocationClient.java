/*
 * Stand-in for Baidu Location's LocationClient (com.baidu.location). Positioning is a device, so
 * each start() reports one network fix to the registered listeners (posted on the main thread),
 * taken from the system properties rxhm.lat, rxhm.lon, rxhm.addr, rxhm.province, rxhm.city and
 * rxhm.district (default: Tiananmen, Beijing). stop() drops a fix not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Each start() posts exactly one fix, whatever the scan span; the real client repeats fixes
     * every scan span of 1000 ms or more.
     */
    public void start() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stop() {
        mainHandler.removeCallbacks(deliver);
    }

    private BDLocation currentFix() {
        double lat = number(System.getProperty("rxhm.lat"), 39.9087);
        double lon = number(System.getProperty("rxhm.lon"), 116.3975);
        boolean address = option.isNeedAddress();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Always a network fix with a fixed 40 m radius; the real client also reports GPS fixes
        // and a measured radius.
        return new BDLocation(time, BDLocation.TypeNetWorkLocation, lat, lon, 40f,
                address ? "中国" : null,
                address ? System.getProperty("rxhm.province", "北京市") : null,
                address ? System.getProperty("rxhm.city", "北京市") : null,
                address ? (System.getProperty("rxhm.city") == null ? "131" : "") : null,
                address ? System.getProperty("rxhm.district", "东城区") : null,
                address ? System.getProperty("rxhm.addr", "北京市东城区东长安街1号") : null);
    }

    private static double number(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
