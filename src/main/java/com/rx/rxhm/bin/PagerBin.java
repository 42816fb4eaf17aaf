/*
 * Holds the home page reply as one ObjBean with four independent lists: banner adverts, goods,
 * stores and welfare donations. Each list element is its own nested class with getters only, so
 * nothing here assigns a value, and each list getter returns null when that list was never filled.
 * The lists share no state, so each section can be shown on its own, but each one must be
 * null-checked separately.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply of the home page: the banner adverts, goods, stores and the latest welfare donations.
 */
public class PagerBin {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Banner list; it may be null or empty, and an empty list leaves no banner entries to
         * show.
         */
        private List<AdvertListBean> advertList;
        private List<GoodsListBean> goodsList;
        private List<StoreListBean> storeList;
        private List<PublicListBean> publicList;

        public List<AdvertListBean> getAdvertList() {
            return advertList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public List<PublicListBean> getPublicList() {
            return publicList;
        }

        public static class AdvertListBean {
            private String url;
            private String storeType;
            private String idorurl;

            public String getUrl() {
                return url;
            }

            public String getStoreType() {
                return storeType;
            }

            public String getIdorurl() {
                return idorurl;
            }
        }

        public static class GoodsListBean {
            private String id;
            private String title;
            private String subTitle;
            private String pic;
            /**
             * price and marketPrice are strings; showing a discount needs both parsed first.
             */
            private String price;
            private String marketPrice;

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
        }

        public static class StoreListBean {
            private String id;
            private String name;
            private String storeAddress;
            private String logo;
            /**
             * score is text like the other store fields; using it as a number requires parsing.
             */
            private String score;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStoreAddress() {
                return storeAddress;
            }

            public String getLogo() {
                return logo;
            }

            public String getScore() {
                return score;
            }
        }

        public static class PublicListBean {
            private String userName;
            private String money;
            /**
             * money and publicMoney are two separate text amounts in one donor row; neither is
             * derived from the other here.
             */
            private String publicMoney;

            public String getUserName() {
                return userName;
            }

            public String getMoney() {
                return money;
            }

            public String getPublicMoney() {
                return publicMoney;
            }
        }
    }
}
