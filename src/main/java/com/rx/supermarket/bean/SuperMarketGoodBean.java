/*
 * Groups a store's id and name with the goods listed for it, as Serializable values. Store fields
 * are public and are read or written directly. Each MarketGood keeps its own values behind getters
 * and setters.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SuperMarketGoodBean implements Serializable {
    /**
     * storeId defaults to 0 and marketGoods to null until assigned; nothing here creates the list.
     */
    public int storeId;
    public String storeName;
    public ArrayList<MarketGood> marketGoods;

    /**
     * Each good is Serializable in its own right, so marketGoods can be serialized along with the
     * outer bean.
     */
    public static class MarketGood implements Serializable {
        private String goodId;
        private String goodTitle;
        private String goodContent;
        /**
         * goodPrice is a double and goodScore an int here, unlike the float price and score fields
         * in LogisticsOrderBean.
         */
        private double goodPrice;
        private int goodScore;
        /**
         * The boolean field isChoose is exposed through isChoose() and setChoose(), following the
         * bean naming rule for a boolean property called choose.
         */
        private boolean isChoose;
        /**
         * goodNum has no lower or upper bound; setGoodNum stores any int, including 0 or negative
         * values.
         */
        private int goodNum;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodContent() {
            return goodContent;
        }

        public void setGoodContent(String goodContent) {
            this.goodContent = goodContent;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(double goodPrice) {
            this.goodPrice = goodPrice;
        }

        public int getGoodScore() {
            return goodScore;
        }

        public void setGoodScore(int goodScore) {
            this.goodScore = goodScore;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }
    }
}
