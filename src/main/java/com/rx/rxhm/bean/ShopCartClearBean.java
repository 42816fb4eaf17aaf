/*
 * Nests the pre-order check reply three levels deep: the top bean holds ObjBean, which holds a
 * list of StoreVoBean, and each StoreVoBean holds a list of UpGoodsOrderVoBean. To reach one goods
 * line, a reader calls getObj, then getStoreVo, then getUpGoodsOrderVo, in that order. Every field
 * is private and has only a getter, so no code in this file assigns a value, and each getter
 * returns null for a field that was never filled.
 */
package com.rx.rxhm.bean;

import java.util.List;

/**
 * Reply of the pre-order check: per store the freight and express, and per goods item the price,
 * the money and score it costs (fmoney, fscore) and the score per piece (gscore).
 */
public class ShopCartClearBean {
    /**
     * Root of the reply; getObj returns null when obj was never filled, so calling getStoreVo on
     * it without a check throws a NullPointerException.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<StoreVoBean> storeVo;

        public List<StoreVoBean> getStoreVo() {
            return storeVo;
        }

        public static class StoreVoBean {
            private String freight;
            private String freightId;
            private String expressId;
            private String expressName;
            /**
             * Goods lines of this store; freight and express are held once at store level, not
             * repeated on each line.
             */
            private List<UpGoodsOrderVoBean> upGoodsOrderVo;

            public String getFreight() {
                return freight;
            }

            public String getFreightId() {
                return freightId;
            }

            public String getExpressId() {
                return expressId;
            }

            public String getExpressName() {
                return expressName;
            }

            public List<UpGoodsOrderVoBean> getUpGoodsOrderVo() {
                return upGoodsOrderVo;
            }

            public static class UpGoodsOrderVoBean {
                private String goodsId;
                private String goodsTile;
                /**
                 * Every value here, number and price included, is a String, so any arithmetic on a
                 * line needs a parse first, and that parse fails on null or non-numeric text.
                 */
                private String number;
                private String price;
                private String marketMoney;
                private String fmoney;
                private String fscore;
                private String gscore;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsTile() {
                    return goodsTile;
                }

                public String getNumber() {
                    return number;
                }

                public String getPrice() {
                    return price;
                }

                public String getMarketMoney() {
                    return marketMoney;
                }

                public String getFmoney() {
                    return fmoney;
                }

                public String getFscore() {
                    return fscore;
                }

                public String getGscore() {
                    return gscore;
                }
            }
        }
    }
}
