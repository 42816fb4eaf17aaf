/*
 * Data holder for one logistics order: buyer details, totals and the items it contains. It has no
 * logic of its own. Implementing Serializable lets an instance travel in an Intent extra or a
 * Bundle.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一张物流订单: list 为订单中的商品 (第一项带订单状态), createTime 为毫秒时间戳.
 */
public class LogisticsOrderListBean implements Serializable {
    /**
     * Public, unlike every other field, so it can be read directly as well as through
     * getOrderNumber.
     */
    public String orderNumber;
    private String storeId;
    private String storeName;
    /**
     * A timestamp held as a string, so code that formats it as a date has to parse it first.
     */
    private String createTime;
    private String consignee;
    private String addr;
    private String tel;
    /**
     * Order totals for price and score, kept as doubles.
     */
    private double priceAll;
    private double scoreAll;
    /**
     * Has no default value, so it stays null until it is set.
     */
    private ArrayList<LogisticsOrderBean> list;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getPriceAll() {
        return priceAll;
    }

    public void setPriceAll(double priceAll) {
        this.priceAll = priceAll;
    }

    public double getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(double scoreAll) {
        this.scoreAll = scoreAll;
    }

    public ArrayList<LogisticsOrderBean> getList() {
        return list;
    }

    public void setList(ArrayList<LogisticsOrderBean> list) {
        this.list = list;
    }
}
