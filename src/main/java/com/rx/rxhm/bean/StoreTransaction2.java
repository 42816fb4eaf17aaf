package com.rx.rxhm.bean;

/**
 * One row of a store account ledger. reflectType "2" is a withdrawal (with serviceMoney), "4" a
 * deduction, others income; moneyType "0" is 利优币, "1" cash.
 */
public class StoreTransaction2 {
    private String reflectType;
    private String moneyType;
    private String money;
    private String serviceMoney;
    private String score;
    private String subTitle;
    private String goodsNumber;
    private String title;
    private String payTime;

    public String getReflectType() {
        return reflectType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getMoney() {
        return money;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public String getScore() {
        return score;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getPayTime() {
        return payTime;
    }
}
