/*
 * Plain holder for a paged goods search reply, read through getters only; with no setters or
 * constructor, its fields stay at their defaults unless something fills them by reflection.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * One page of goods search results; gPic holds image paths joined by ",".
 */
public class Search {
    /**
     * Null rather than an empty list when the reply has no obj, so check it before looping.
     */
    private List<ObjBean> obj;
    /**
     * An int, so a reply without this field reads as 0.
     */
    private int maxPage;

    public List<ObjBean> getObj() {
        return obj;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * Every value here, prices and counts included, is kept as text, so callers must parse it
     * before doing arithmetic.
     */
    public static class ObjBean {
        private String sid;
        private String goodsId;
        private String gtitle;
        private String gSubTitle;
        private String gPic;
        private String gprice;
        private String gMarketPrice;
        private String countMark;
        private String saleNum;

        public String getSid() {
            return sid;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGtitle() {
            return gtitle;
        }

        public String getGSubTitle() {
            return gSubTitle;
        }

        /**
         * Returns the whole joined string; splitting it is left to the caller.
         */
        public String getGPic() {
            return gPic;
        }

        public String getGprice() {
            return gprice;
        }

        public String getGMarketPrice() {
            return gMarketPrice;
        }

        public String getCountMark() {
            return countMark;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
