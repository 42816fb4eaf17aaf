/*
 * Holds one page of umbrella orders: obj has maxPage and a list of ListBean orders. Each order
 * keeps id, canSplitCount and demurrage as ints and state, umbrellaqr, store name, out and in
 * times and two tip texts as strings. Because state is a String code, callers compare it with
 * string literals rather than numbers; nothing here maps it to behaviour. All members are plain
 * getters and setters with no checks.
 */
package com.rx.umbrella.bean;

import java.util.List;

/**
 * 借还伞订单分页. state: "0" 超时, "1" 待付款, "2" 待借伞, "3"/"5" 待还伞, "6" 完成, "7" 申请取消, "8" 已退押金, "9" 已取消还伞.
 */
public class UmbrellaBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Defaults to 0 when absent; nothing here compares it with the list size.
         */
        private int maxPage;
        /**
         * May be null when unset, in which case a reader must treat the page as having no orders.
         */
        private List<ListBean> list;

        public int getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            /**
             * Compare with equals, not ==, since it is a String; a null state matches none of the
             * codes.
             */
            private String state;
            private String umbrellaqr;
            /**
             * An int, so an unset count reads as 0.
             */
            private int canSplitCount;
            /**
             * An int that reads 0 when unset, as in BackBean.
             */
            private int demurrage;
            private String outStoreName;
            private String confirmOutTime;
            private String confirmInTime;
            /**
             * tips and takeTips are two separate free texts, both null until set.
             */
            private String tips;
            private String takeTips;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUmbrellaqr() {
                return umbrellaqr;
            }

            public void setUmbrellaqr(String umbrellaqr) {
                this.umbrellaqr = umbrellaqr;
            }

            public int getCanSplitCount() {
                return canSplitCount;
            }

            public void setCanSplitCount(int canSplitCount) {
                this.canSplitCount = canSplitCount;
            }

            public int getDemurrage() {
                return demurrage;
            }

            public void setDemurrage(int demurrage) {
                this.demurrage = demurrage;
            }

            public String getOutStoreName() {
                return outStoreName;
            }

            public void setOutStoreName(String outStoreName) {
                this.outStoreName = outStoreName;
            }

            public String getConfirmOutTime() {
                return confirmOutTime;
            }

            public void setConfirmOutTime(String confirmOutTime) {
                this.confirmOutTime = confirmOutTime;
            }

            public String getConfirmInTime() {
                return confirmInTime;
            }

            public void setConfirmInTime(String confirmInTime) {
                this.confirmInTime = confirmInTime;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getTakeTips() {
                return takeTips;
            }

            public void setTakeTips(String takeTips) {
                this.takeTips = takeTips;
            }
        }
    }
}
