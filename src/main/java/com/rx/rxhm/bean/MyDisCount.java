/*
 * Read-only model of the coupons reply: obj lists one ObjBean per coupon the user holds, with
 * picture, price, comment and validity window, all as text.
 */
package com.rx.rxhm.bean;

import java.util.List;

/**
 * Reply of the user's coupons list; times are "yyyy-MM-dd HH:mm:ss" text.
 */
public class MyDisCount {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userCouponId;
        private String pic;
        private String price;
        private String comment;
        /**
         * In the fixed-width "yyyy-MM-dd HH:mm:ss" form a plain string comparison orders these
         * times correctly, so "2019-01-05 00:00:00" sorts before "2019-11-05 00:00:00". To test a
         * coupon against the current time, parse them with that pattern.
         */
        private String startTime;
        private String endTime;

        public String getUserCouponId() {
            return userCouponId;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getComment() {
            return comment;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
