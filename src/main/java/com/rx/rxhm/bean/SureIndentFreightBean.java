/*
 * Holds freight and count as ints, a delivery-way string, and money and score as doubles. The
 * five-argument constructor sets every field, the four-argument one leaves score at 0.0, and the
 * empty one leaves all numbers at 0 and freightWay null.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;

public class SureIndentFreightBean implements Serializable {
    /**
     * freight is an int while money is a double, so a caller that adds them has freight widened to
     * double first. For example, 10 plus 2.5 gives 12.5.
     */
    private int freight;
    private int num;
    private String freightWay;/*配送方式*/
    private double money;
    private double score;
    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFreightWay() {
        return freightWay;
    }

    public void setFreightWay(String freightWay) {
        this.freightWay = freightWay;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public SureIndentFreightBean(int freight, int num, String freightWay, double money, double score) {
        this.freight = freight;
        this.num = num;
        this.freightWay = freightWay;
        this.money = money;
        this.score = score;
    }

    /**
     * Leaves score at 0.0, so getScore cannot tell an unset score from a real zero.
     */
    public SureIndentFreightBean(int freight, int num, String freightWay, double money) {
        this.freight = freight;
        this.num = num;
        this.freightWay = freightWay;
        this.money = money;
    }

    public SureIndentFreightBean() {
    }

}
