/*
 * Getters-only holder of a single-store reply; obj is one object, not a list, and its fields keep
 * their defaults unless filled by reflection.
 */
package com.rx.rxhm.bin;

/**
 * Reply with the details of one offline store; isCoupon is "1" when the user collected it.
 */
public class Store {
    /**
     * Null when the reply lacks obj, so check it before reading any store field.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String storeComment;
        private String storeAddress;
        private String storeTime;
        private String storeNumber;
        private String storePic;
        /**
         * A plain string here, unlike the nested scale object that ShoppGoods uses for its
         * scoreParam.
         */
        private String scoreParam;
        /**
         * Compared as text, so a check must match the string and not a number or boolean.
         */
        private String isCoupon;
        /**
         * Longitude and latitude arrive as strings and must be parsed to numbers before they can
         * be used as coordinates.
         */
        private String lon;
        private String lat;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStoreComment() {
            return storeComment;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public String getStorePic() {
            return storePic;
        }

        public String getScoreParam() {
            return scoreParam;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
