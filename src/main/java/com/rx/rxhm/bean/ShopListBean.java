/*
 * Holds one entry of a goods list as ten string fields with plain get/set pairs, so an adapter or
 * parser can fill or change an entry one field at a time. Every field except stock has a setter;
 * stock can only be read here and stays null unless it is filled by something other than these
 * setters.
 */
package com.rx.rxhm.bean;

/**
 * A goods item in a store or mall list; mark is the rating, scale the part payable in score.
 */
public class ShopListBean {
    private String id;
    private String name;
    private String pic;
    /**
     * price and marketPrice are both text, so comparing them, for example to show a discount,
     * needs both parsed first.
     */
    private String price;
    private String marketPrice;
    private String mark;
    private String saleNum;
    private String subTitle;
    /**
     * scale is text, not a number; using it in arithmetic needs parsing, which fails on null or
     * non-numeric values.
     */
    private String scale;
    private String stock;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getStock() {
        return stock;
    }
}
