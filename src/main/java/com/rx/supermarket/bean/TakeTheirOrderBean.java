/*
 * Data holder for one goods item in a self-pickup order, with its state code. It has no logic of
 * its own. Implementing Serializable lets it be passed in an Intent or a Bundle.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;

/**
 * 直提订单中的一件商品. state: 1/2/3 待提货, 4 已提货.
 */
public class TakeTheirOrderBean implements Serializable {
    private String goodName;
    private String goodPic;
    /**
     * Quantity of this item in the order.
     */
    private int goodNumber;
    /**
     * Price and score values as doubles; whether they are per unit or per line is not shown here.
     */
    private double goodPrice;
    private double goodScore;
    private String specifications;
    /**
     * A time held as a string, so it has to be parsed before it can be formatted.
     */
    private String createTime;
    /**
     * An int state code; values outside 1 to 4 have no meaning defined in this class.
     */
    private int state;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public double getGoodScore() {
        return goodScore;
    }

    public void setGoodScore(double goodScore) {
        this.goodScore = goodScore;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
