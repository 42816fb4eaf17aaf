/*
 * Holds an int order number and its list of goods as public Serializable fields, with no accessors
 * or checks.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TransFormOrder implements Serializable {

    public static class TransFormGood implements Serializable {

        public String goodTitle;
        public String goodDesc;
        public double goodPrice;
        public int goodScore;
        public int goodNum;
        public String picUrl;
    }

    /**
     * transFormOrderNo is an int, unlike the String orderNumber used in LogisticsOrderBean.
     */
    public int transFormOrderNo;
    public ArrayList<TransFormGood> transFormGoods;
}
