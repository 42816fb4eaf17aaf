/*
 * Mutable row for the shopping cart or the "you may like" list, built through one of two
 * constructors that fill different field groups. The first sets color, format, goodsParamId and
 * fscore; the second sets subtitle, type and shopScore. Fields that the chosen constructor skips
 * stay null, and the no-argument constructor leaves every field for the setters. It holds only
 * strings, a boolean and an int and is Serializable, so rows can be passed whole in an Intent or
 * Bundle.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;

/**
 * One goods row of the shopping cart (or of the "you may like" list), with its selected flag.
 * Prices, stock (stack) and score are kept as text; number is the quantity.
 */
public class ShopBean implements Serializable {
    private String id;
    private String shopCartId;
    private String storeId;
    private String goodId;
    private String pic;
    private String name;
    /**
     * The check mark of the row. Its getter is named getChoose, and after the no-argument
     * constructor it starts false, the default for boolean fields.
     */
    private boolean isChoose;
    /**
     * The stock kept as text. Checking a quantity of 3 against a stack of "2" needs
     * Integer.parseInt first, and a non-numeric value throws NumberFormatException there.
     */
    private String stack;
    private String marketPrice;
    private String price;
    /**
     * The only numeric field. A line total still needs the price parsed, for example "9.90" * 3 =
     * 29.70.
     */
    private int number;
    private String color;
    private String format;
    private String goodsParamId;
    private String fscore;
    private String subtitle;
    private String type;
    private String shopScore;

    /**
     * 15 arguments, ending with color, format, goodsParamId and fscore; subtitle, type and
     * shopScore stay null.
     */
    public ShopBean(String id, String shopCartId, String storeId, String goodId, String pic, String name, boolean isChoose, String stack, String marketPrice, String price, int number, String color, String format, String goodsParamId, String fscore) {
        this.id = id;
        this.shopCartId = shopCartId;
        this.storeId = storeId;
        this.goodId = goodId;
        this.pic = pic;
        this.name = name;
        this.isChoose = isChoose;
        this.stack = stack;
        this.marketPrice = marketPrice;
        this.price = price;
        this.number = number;
        this.color = color;
        this.format = format;
        this.goodsParamId = goodsParamId;
        this.fscore = fscore;
    }

    /**
     * Takes the same first eleven arguments, then subtitle, type and shopScore, 14 in all; color,
     * format, goodsParamId and fscore stay null. Since the prefixes match, the trailing argument
     * count alone picks the constructor.
     */
    public ShopBean(String id, String shopCartId, String storeId, String goodId, String pic, String name, boolean isChoose, String stack, String marketPrice, String price, int number, String subtitle, String type, String shopScore) {
        this.id = id;
        this.shopCartId = shopCartId;
        this.storeId = storeId;
        this.goodId = goodId;
        this.pic = pic;
        this.name = name;
        this.isChoose = isChoose;
        this.stack = stack;
        this.marketPrice = marketPrice;
        this.price = price;
        this.number = number;
        this.subtitle = subtitle;
        this.type = type;
        this.shopScore = shopScore;
    }

    public ShopBean() {
    }

    public boolean getChoose() {
        return isChoose;
    }

    /**
     * Changes the row object itself, so every list that holds this row sees the new state.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopCartId() {
        return shopCartId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores any int as given, zero or negative included; nothing here compares it with stack.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getColor() {
        return color;
    }

    public String getFormat() {
        return format;
    }

    public String getGoodsParamId() {
        return goodsParamId;
    }

    public String getFscore() {
        return fscore;
    }

    public void setFscore(String fscore) {
        this.fscore = fscore;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopScore() {
        return shopScore;
    }
}
