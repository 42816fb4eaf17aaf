/*
 * Serializable holder of three strings, order number, user id and means, each read and written
 * through a plain getter and setter with no checks, so any field stays null until it is set.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;

/**
 * 生成提货码的返回: 订单号, 用户 id 和提货码 means.
 */
public class TakeTheirSubmitOrderBean implements Serializable {
    private String orderNumber;
    private String userId;
    private String means;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }
}
