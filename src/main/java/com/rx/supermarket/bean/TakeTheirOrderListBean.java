/*
 * Data holder for one self-pickup order with its totals and two item lists of the same element
 * type. It has no logic of its own. Implementing Serializable lets it be passed in an Intent or a
 * Bundle.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一张直提订单: list 的第一项带订单状态, listStraightOrderVo 为订单中的商品; createTime 为毫秒时间戳.
 */
public class TakeTheirOrderListBean implements Serializable {
    private String orderNumber;
    /**
     * A timestamp held as a string, so it has to be parsed before it can be shown as a date.
     */
    private String createTime;
    private String printWin;
    /**
     * Order totals for price and score, kept as doubles.
     */
    private double priceAll;
    private double scoreAll;
    /**
     * Per the class comment, its first element carries the order state. It has no default and may
     * be null.
     */
    private ArrayList<TakeTheirOrderBean> list;
    /**
     * The order's items, with the same element type as list; it may also be null.
     */
    private ArrayList<TakeTheirOrderBean> listStraightOrderVo;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrintWin() {
        return printWin;
    }

    public void setPrintWin(String printWin) {
        this.printWin = printWin;
    }

    public double getPriceAll() {
        return priceAll;
    }

    public void setPriceAll(double priceAll) {
        this.priceAll = priceAll;
    }

    public double getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(double scoreAll) {
        this.scoreAll = scoreAll;
    }

    public ArrayList<TakeTheirOrderBean> getList() {
        return list;
    }

    public void setList(ArrayList<TakeTheirOrderBean> list) {
        this.list = list;
    }

    public ArrayList<TakeTheirOrderBean> getListStraightOrderVo() {
        return listStraightOrderVo;
    }

    public void setListStraightOrderVo(ArrayList<TakeTheirOrderBean> listStraightOrderVo) {
        this.listStraightOrderVo = listStraightOrderVo;
    }
}
