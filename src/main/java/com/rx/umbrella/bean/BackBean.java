/*
 * Holds one page of refundable orders: obj carries maxPage and the list of orders, each with id,
 * borrow store, out and in times, deposit, demurrage and available amount. Amounts and times are
 * strings except demurrage, an int that BackAdapter compares with zero to decide whether to show a
 * fee. All members are plain fields with getters and setters and no validation.
 */
package com.rx.umbrella.bean;

import java.util.List;

/**
 * 可退押金的订单分页: 押金 deposit, 逾期费 demurrage, 扣除后可退的 available.
 */
public class BackBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Kept as received; nothing here checks it against the size of list.
         */
        private int maxPage;
        /**
         * May be null when unset; BackAdapter skips a null list rather than failing.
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
            private String outStoreName;
            private String confirmOutTime;
            private String confirmInTime;
            private String deposit;
            /**
             * An int, so a missing value reads as 0 and BackAdapter then shows no fee line.
             */
            private int demurrage;
            /**
             * Kept as text and displayed as is; nothing here checks it against deposit and
             * demurrage.
             */
            private String available;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public int getDemurrage() {
                return demurrage;
            }

            public void setDemurrage(int demurrage) {
                this.demurrage = demurrage;
            }

            public String getAvailable() {
                return available;
            }

            public void setAvailable(String available) {
                this.available = available;
            }
        }
    }
}
