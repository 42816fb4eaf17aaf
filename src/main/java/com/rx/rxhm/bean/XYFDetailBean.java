/*
 * Holds one credit change as three strings with get/set pairs, so a caller can build rows
 * directly; number stays text, so any total needs parsing.
 */
package com.rx.rxhm.bean;

/**
 * One credit (信用分) change: its source title, the amount and when.
 */
public class XYFDetailBean {
    private String from;
    private String number;
    private String time;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
