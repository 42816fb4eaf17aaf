/*
 * Fixed record of one nearby store for the map page. The twelve-argument constructor sets every
 * field once, and no setters follow, so a store's values never change after it is built.
 */
package com.rx.rxhm.bean;

/**
 * A nearby store as listed on the map page; every value is kept as the text received, including
 * the distance (juli, in metres) and the coordinates.
 */
public class DTShopBean {
    private String id;
    private String name;
    private String logo;
    private String storeTime;
    private String storeAddress;
    private String storeNumber;
    private String storeComment;
    private String score;
    private String mark;
    /**
     * The distance is text in metres. A value such as "850" has to be parsed before it can be
     * compared or shown as 0.85 km.
     */
    private String juli;
    private String lon;
    private String lat;

    /**
     * All twelve arguments are String, so their order is the only thing that ties each value to
     * its field. lon comes before lat, and juli comes just before lon.
     */
    public DTShopBean(String id, String name, String logo, String storeTime, String storeAddress, String storeNumber, String storeComment, String score, String mark, String juli, String lon, String lat) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.storeTime = storeTime;
        this.storeAddress = storeAddress;
        this.storeNumber = storeNumber;
        this.storeComment = storeComment;
        this.score = score;
        this.mark = mark;
        this.juli = juli;
        this.lon = lon;
        this.lat = lat;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getScore() {
        return score;
    }

    public String getJuli() {
        return juli;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }
}
