package com.rx.rxhm.bean;

/**
 * A store sale shown in the wallet ledger; amounts are kept as text.
 */
public class StoreTransaction {
    private String paymentTime;
    private String goodsTitle;
    private String goodsMoney;
    private String goodsgold;
    private String goodsScore;

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsgold() {
        return goodsgold;
    }

    public String getGoodsScore() {
        return goodsScore;
    }
}
