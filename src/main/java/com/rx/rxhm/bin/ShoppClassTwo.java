package com.rx.rxhm.bin;

import java.util.List;

/**
 * One page of the offline stores of a second-level category.
 */
public class ShoppClassTwo {
    private List<ObjBean> obj;
    private int maxPage;

    public List<ObjBean> getObj() {
        return obj;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String storeComment;
        private String storeAddress;
        private String storeTime;
        private String storeNumber;
        private String logo;
        private String score;
        private String mark;
        private String juli;
        private String saleNum;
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

        public String getLogo() {
            return logo;
        }

        public String getScore() {
            return score;
        }

        public String getMark() {
            return mark;
        }

        public String getJuli() {
            return juli;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
