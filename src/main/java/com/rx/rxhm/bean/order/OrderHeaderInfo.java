/*
 * Holds an order-list header as five strings with get/set pairs; unlike the footer it does not
 * implement Serializable, so it cannot go into a Bundle as a Serializable. status and state are
 * separate fields, and setting one does not change the other.
 */
package com.rx.rxhm.bean.order;

/**
 * Header row of an order in the order list: the store and the order status (orderStatic).
 */
public class OrderHeaderInfo {
    private String storeId;
    private String shopName;
    private String status;
    private String state;
    private String storeResource;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStoreResource() {
        return storeResource;
    }

    public void setStoreResource(String storeResource) {
        this.storeResource = storeResource;
    }
}
