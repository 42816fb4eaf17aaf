/*
 * Wraps a single string, obj.orderId; callers null-check obj before reading it, and the id stays
 * null if never set.
 */
package com.rx.umbrella.bean;

/**
 * 提交借伞订单的返回: 新订单号 orderId.
 */
public class SubmitBin {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
