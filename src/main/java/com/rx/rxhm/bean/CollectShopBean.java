/*
 * Read-only model of the collected goods reply: obj lists one ObjBean per collected item. Every
 * field, prices and score scale included, is kept as text and has only a getter.
 */
package com.rx.rxhm.bean;

import java.util.List;

/**
 * Reply of the collected goods list; type "1" is an online goods item, "2" an offline one, and cid
 * the id of the collection record.
 */
public class CollectShopBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * The fields are private, and there are no setters and no constructors taking values, so they
     * can only be filled by reflection, such as a JSON library writing them.
     */
    public static class ObjBean {
        private String cid;
        private String goodsId;
        private String title;
        private String subTitle;
        private String type;
        /**
         * Prices are strings, so any sum or comparison has to parse them first.
         */
        private String price;
        private String marketPrice;
        private String scoreScale;
        private String pic;

        public String getCid() {
            return cid;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getScoreScale() {
            return scoreScale;
        }

        public String getPic() {
            return pic;
        }
    }
}
