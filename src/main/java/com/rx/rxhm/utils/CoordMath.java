package com.rx.rxhm.utils;

/**
 * Coordinate conversion between the map systems: Baidu (BD-09) positions, as stored from the
 * location fix, to the GCJ-02 positions other map apps expect.
 */
public class CoordMath {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordMath() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static MyLatLngPoint bd2gcj(MyLatLngPoint point) {
        double x = point.getLng() - 0.0065;
        double y = point.getLat() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new MyLatLngPoint(z * Math.sin(theta), z * Math.cos(theta));
    }
}
