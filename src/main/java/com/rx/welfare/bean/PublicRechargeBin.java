/*
 * Carries recent donations as a top-level list obj with no paging field. Each entry keeps present,
 * moeny and time as strings, so any count arithmetic on moeny needs parsing in the caller, and any
 * of the three may be null until set.
 */
package com.rx.welfare.bean;

import java.util.List;

/**
 * 最近的爱心捐赠: 捐赠人 present, 份数 moeny, 时间 time.
 */
public class PublicRechargeBin {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String present;
        private String moeny;
        private String time;

        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }

        public String getMoeny() {
            return moeny;
        }

        public void setMoeny(String moeny) {
            this.moeny = moeny;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
