/*
 * Data holder for one scanned goods item, both as looked up and as kept in the shopping list with
 * its quantity and ticked state. It has no logic of its own. Implementing Serializable lets it be
 * passed in an Intent or a Bundle.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;

/**
 * 扫码得到的超市商品. isLogistics: 0 自提, 1 快递; storeNum 为库存; goodNum 为购买数量(默认 1); choose 为购物清单中的勾选状态.
 */
public class QRCodeGoodBean implements Serializable {
    private String id;
    private String name;
    private String storeId;
    private String storeName;
    private String picPath;
    private String specifications;
    /**
     * Three money or score values, all doubles; the difference between price and mprice is not
     * shown in this code.
     */
    private double price;
    private double mprice;
    private double score;
    /**
     * Freight is a float, unlike the double price fields, so mixing them in arithmetic widens the
     * result to double.
     */
    private float freight;
    /**
     * An int code, not a boolean; values other than 0 and 1 are not handled here.
     */
    private int isLogistics;
    /**
     * Stock count; nothing in this class keeps goodNum at or below it.
     */
    private int storeNum;
    /**
     * Starts at 1 when built through the constructor. A setter or a restored value can replace it.
     */
    private int goodNum = 1;
    /**
     * Starts unticked.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMprice() {
        return mprice;
    }

    public void setMprice(double mprice) {
        this.mprice = mprice;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public int getIsLogistics() {
        return isLogistics;
    }

    public void setIsLogistics(int isLogistics) {
        this.isLogistics = isLogistics;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        // Accepts any int, including 0 or negative values; this class does no range check.
        this.goodNum = goodNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
