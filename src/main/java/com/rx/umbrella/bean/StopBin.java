/*
 * Lists nearby stores as obj.store, each with id, name, address, subject, coordinates and
 * distance, all kept as strings. BorrowAdapter reads name, address and dis for each row. checked
 * is a boolean that BorrowAdapter reads to draw the selected row with a check image and another
 * background.
 */
package com.rx.umbrella.bean;

import java.util.List;

/**
 * 附近可借/还伞的门店. lon/lat 为经纬度, dis 为距离(米); checked 只是列表中选中的标记, 不来自服务器.
 */
public class StopBin {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Null when unset; BorrowAdapter.setList accepts null and then shows no rows.
         */
        private List<StoreBean> store;

        public List<StoreBean> getStore() {
            return store;
        }

        public void setStore(List<StoreBean> store) {
            this.store = store;
        }

        public static class StoreBean {
            private String storeId;
            private String storeName;
            private String storeAddress;
            private String subject;
            /**
             * Coordinates are strings; callers must parse them before any numeric use.
             */
            private String lon;
            private String lat;
            /**
             * BorrowAdapter divides it by 1000 for display and shows it raw when it is not a
             * number.
             */
            private String dis;
            /**
             * Defaults to false, so a freshly built list starts with no row selected.
             */
            private boolean checked;

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreAddress() {
                return storeAddress;
            }

            public void setStoreAddress(String storeAddress) {
                this.storeAddress = storeAddress;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getDis() {
                return dis;
            }

            public void setDis(String dis) {
                this.dis = dis;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
