/*
 * Mutable holder for one goods line on the order detail page. Each field has a getter and a
 * setter, and the line is filled through the setters one value at a time.
 */
package com.rx.rxhm.bean.OrderDetail;

/**
 * One goods line of the order detail page; values are kept as the text received.
 */
public class OrderDetailCenter {
    private String goodsParamImagePath;
    private String goodsTitle;
    private String goodsSubTitle;
    /**
     * The money paid, the score paid and the count are all kept as text. Nothing here parses or
     * checks them, so any number the UI needs has to be parsed by the caller.
     */
    private String goodPayMoney;
    private String goodPayScore;
    private String goodPayCount;

    public String getGoodsParamImagePath() {
        return goodsParamImagePath;
    }

    public void setGoodsParamImagePath(String goodsParamImagePath) {
        this.goodsParamImagePath = goodsParamImagePath;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public String getGoodPayMoney() {
        return goodPayMoney;
    }

    public void setGoodPayMoney(String goodPayMoney) {
        this.goodPayMoney = goodPayMoney;
    }

    public String getGoodPayScore() {
        return goodPayScore;
    }

    public void setGoodPayScore(String goodPayScore) {
        this.goodPayScore = goodPayScore;
    }

    public String getGoodPayCount() {
        return goodPayCount;
    }

    public void setGoodPayCount(String goodPayCount) {
        this.goodPayCount = goodPayCount;
    }
}
