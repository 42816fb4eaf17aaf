/*
 * Holds one store's details as nine strings that are set once through the constructor and read
 * through getters; there are no setters, so an instance does not change after it is built. It
 * implements Serializable so it can travel between pages inside a serialized list, and every field
 * is a String, which is itself serializable.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;

/**
 * Details of one store; scoreParam is the percentage paid in score, storePic image paths joined by
 * ";". Travels in the order list handed from the confirm page to the pay page.
 */
public class StoreDetailBean implements Serializable {
    private String id;
    private String name;
    private String storeTime;
    private String storeAddress;
    private String storeNumber;
    private String storeComment;
    private String isCoupon;
    private String scoreParam;
    private String storePic;

    /**
     * Stores the arguments in the order given, with no checks: swapping two String arguments still
     * compiles but mixes up the fields, and null is kept as it is.
     */
    public StoreDetailBean(String id, String name, String storeTime, String storeAddress, String storeNumber, String storeComment, String isCoupon, String scoreParam, String storePic) {
        this.id = id;
        this.name = name;
        this.storeTime = storeTime;
        this.storeAddress = storeAddress;
        this.storeNumber = storeNumber;
        this.storeComment = storeComment;
        this.isCoupon = isCoupon;
        this.scoreParam = scoreParam;
        this.storePic = storePic;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getStoreComment() {
        return storeComment;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getScoreParam() {
        return scoreParam;
    }

    public String getStorePic() {
        return storePic;
    }
}
