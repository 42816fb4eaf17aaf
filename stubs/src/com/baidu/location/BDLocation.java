/*
 * Stand-in for Baidu Location's BDLocation (com.baidu.location): one location fix with its address.
 */
package com.baidu.location;

public class BDLocation {
    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network (cell / Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    private String time;
    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String addrStr;

    BDLocation(String time, int locType, double latitude, double longitude, float radius, String country,
               String province, String city, String cityCode, String district, String addrStr) {
        this.time = time;
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.addrStr = addrStr;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h (GPS fixes only; 0 here). */
    public float getSpeed() {
        return 0f;
    }

    /** Satellites used (GPS fixes only; 0 here). */
    public int getSatelliteNumber() {
        return 0;
    }

    /** Altitude in metres (GPS fixes only; 0 here). */
    public double getAltitude() {
        return 0d;
    }

    /** Heading in degrees (GPS fixes only; 0 here). */
    public float getDirection() {
        return 0f;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Mobile operator of a network fix; 0 = unknown. */
    public int getOperators() {
        return 0;
    }
}
