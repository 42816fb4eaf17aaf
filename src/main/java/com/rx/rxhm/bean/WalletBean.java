package com.rx.rxhm.bean;

/**
 * Wallet balances (利优币, score and exchange coins) as text.
 */
public class WalletBean {
    private String gold;
    private String score;
    private String exchange;

    public String getGold() {
        return gold;
    }

    public String getScore() {
        return score;
    }

    public String getExchange() {
        return exchange;
    }
}
