/*
 * Holds one page of the user's donation records, with maxPage and the list obj at top level.
 * RecordAdapter shows each entry, printing a blank title or time when null and 0 for a null moeny.
 * maxPage is an int, so a missing value reads as 0.
 */
package com.rx.welfare.bean;

import java.util.List;

/**
 * 我的爱心捐赠记录分页: 项目 title, 份数 moeny, 时间 time.
 */
public class RecordBean {
    private int maxPage;
    private List<ObjBean> obj;

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String title;
        /**
         * A string count that RecordAdapter puts into the row text as is, without parsing.
         */
        private String moeny;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
