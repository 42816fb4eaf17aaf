/*
 * Holds an order-list footer as eleven strings with matching get/set pairs, filled field by field
 * by whoever builds the list. It implements Serializable so it can be put into a Bundle, and since
 * every field is a String the whole object serializes with no extra work. No setter checks its
 * input, so any field may hold null or any text.
 */
package com.rx.rxhm.bean.order;

import java.io.Serializable;

/**
 * Footer row of an order in the order list: totals, ids and state; handed to the return and
 * logistics pages in a Bundle.
 */
public class OrderFooterInfo implements Serializable {
    private String orderId;
    private String goodId;
    private String storeId;
    /**
     * score, totalPrice and totalCount are text; a page that shows sums must parse them, and a
     * null or non-numeric value makes that parse fail.
     */
    private String score;
    private String totalPrice;
    private String totalCount;
    /**
     * orderStatic and statics are separate fields with separate setters; setting one leaves the
     * other unchanged.
     */
    private String orderStatic;
    private String goodsResource;
    private String orderTime;
    private String message;
    private String statics;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderStatic() {
        return orderStatic;
    }

    public void setOrderStatic(String orderStatic) {
        this.orderStatic = orderStatic;
    }

    public String getGoodsResource() {
        return goodsResource;
    }

    public void setGoodsResource(String goodsResource) {
        this.goodsResource = goodsResource;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatics() {
        return statics;
    }

    public void setStatics(String statics) {
        this.statics = statics;
    }
}
