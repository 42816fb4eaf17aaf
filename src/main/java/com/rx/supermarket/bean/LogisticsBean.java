/*
 * Data holder for one logistics trace. LogisticsWebViewActivity reads the carrier name and
 * tracking number, and copies the trace list and reverses it.
 */
package com.rx.supermarket.bean;

import java.util.ArrayList;

/**
 * 物流跟踪: 承运公司 name, 运单号 logisticsNumbe, 以及按时间先后排列的跟踪记录 listStraightOrderVo.
 */
public class LogisticsBean {
    private String name;
    /**
     * Field, getter and setter all keep the spelling logisticsNumbe.
     */
    private String logisticsNumbe;
    /**
     * May be null; LogisticsWebViewActivity checks for null before copying the entries.
     */
    private ArrayList<TraceBean> listStraightOrderVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogisticsNumbe() {
        return logisticsNumbe;
    }

    public void setLogisticsNumbe(String logisticsNumbe) {
        this.logisticsNumbe = logisticsNumbe;
    }

    public ArrayList<TraceBean> getListStraightOrderVo() {
        return listStraightOrderVo;
    }

    public void setListStraightOrderVo(ArrayList<TraceBean> listStraightOrderVo) {
        this.listStraightOrderVo = listStraightOrderVo;
    }

    /**
     * One tracking entry. The station text and the time string are shown exactly as received.
     */
    public static class TraceBean {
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
}
