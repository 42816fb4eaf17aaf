package com.rx.rxhm.bean;

/**
 * One logistics tracking step: where the parcel was and when.
 */
public class TimeLine {
    private String acceptStation;
    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
