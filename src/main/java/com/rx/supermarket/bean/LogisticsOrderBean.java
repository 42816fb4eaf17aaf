/*
 * Holds one ordered item's goods, price, store and status values as a plain Serializable value
 * object. Nothing here computes or validates a value: unset numbers read 0 and unset strings read
 * null.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;

public class LogisticsOrderBean implements Serializable {
    private String goodName;
    private String goodPic;
    private String id;
    private String orderNumber;
    private int goodNumber;
    /**
     * goodPrice, goodMprice, goodScore and freight are floats with no range or unit check, so any
     * value a caller sets, including negatives, is kept as given.
     */
    private float goodPrice;
    private float goodMprice;
    private float goodScore;
    private float freight;
    private String specifications;

    /**
     * pic is a separate field from goodPic, and these two accessors read and write only pic.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Declared among the accessors. Field position has no effect in Java, so pic, storeNum, state
     * and storeName are ordinary fields like those above.
     */
    private String pic;

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    /**
     * storeNum is an int that defaults to 0, while id and orderNumber are Strings that default to
     * null.
     */
    private int storeNum;

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public float getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(float goodPrice) {
        this.goodPrice = goodPrice;
    }

    public float getGoodMprice() {
        return goodMprice;
    }

    public void setGoodMprice(float goodMprice) {
        this.goodMprice = goodMprice;
    }

    public float getGoodScore() {
        return goodScore;
    }

    public void setGoodScore(float goodScore) {
        this.goodScore = goodScore;
    }

    /**
     * state is a raw int with no constants or checks in this class. Its meaning comes only from
     * the code that sets it.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Declared last but already used by getStoreName and setStoreName above, which Java allows for
     * fields.
     */
    private String storeName;
}
