/*
 * Getters-only holder of a paged store goods reply, so its fields keep their defaults unless
 * filled by reflection; the list and page count behave as in Search.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * One page of the goods of an offline store.
 */
public class StoreList {
    private List<ObjBean> obj;
    /**
     * Reads 0 when the reply omits maxPage.
     */
    private int maxPage;

    public List<ObjBean> getObj() {
        return obj;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public static class ObjBean {
        private String id;
        /**
         * The only numeric item field: it reads 0, not null, when missing, so a 0 can't be told
         * apart from an absent value.
         */
        private int type;
        private String name;
        private String subTitle;
        private String pic;
        private String price;
        private String marketPrice;
        private String mark;
        /**
         * Kept as text; parse it before using it as a number.
         */
        private String scoreScale;
        private String saleNum;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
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

        public String getScoreScale() {
            return scoreScale;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
