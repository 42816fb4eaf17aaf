/*
 * Getters-only holder of a paged category goods reply, so its fields keep their defaults unless
 * filled by reflection; it has the same paging shape as Search, but its items use different field
 * names.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * One page of the goods of a category.
 */
public class ShopClassBin {
    /**
     * Null, not an empty list, when the reply lacks obj.
     */
    private List<ObjBean> obj;
    /**
     * Reads 0 when the reply has no maxPage.
     */
    private int maxPage;

    public List<ObjBean> getObj() {
        return obj;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * Price, market price, score and sales are all strings and must be parsed before they can be
     * used as numbers.
     */
    public static class ObjBean {
        private String id;
        private String title;
        private String subTitle;
        private String pic;
        private String price;
        private String marketPrice;
        private String mark;
        private String score;
        private String saleNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMark() {
            return mark;
        }

        public String getScore() {
            return score;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
