/*
 * Holds one goods item's detail reply as a tree: the root wraps ObjBean, whose flat string fields
 * cover the goods, its store and the latest evaluation, and whose goodsParamList holds one
 * GoodsParamListBean per spec. Every class in the tree implements Serializable, which putting the
 * whole bean into an Intent requires; a nested class without it would make serialization fail at
 * run time. No code here sets any field, so getters return null for values that were never filled.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply with the details of one mall goods item, its store, its latest evaluation and its specs.
 * The whole bean travels in an Intent to the order pages.
 */
public class ShopDetailBean implements Serializable {
    /**
     * May be null when the reply had no obj; every detail read goes through it, so callers must
     * check it first.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        private String goodsId;
        private String title;
        private String goodsPic;
        private String goodsComments;
        private String commentsPic;
        private String classifyId;
        private String isCoupon;
        private String storeId;
        private String name;
        private String storeDetail;
        private String storeTime;
        private String storeAddress;
        private String storeNumber;
        private String userName;
        private String userPic;
        private String mark;
        private String comments;
        /**
         * ArrayList is Serializable, so the list is written out together with the bean; this only
         * works because its elements, GoodsParamListBean, are Serializable too.
         */
        private ArrayList<GoodsParamListBean> goodsParamList;

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsComments() {
            return goodsComments;
        }

        public String getCommentsPic() {
            return commentsPic;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreDetail() {
            return storeDetail;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getMark() {
            return mark;
        }

        public String getComments() {
            return comments;
        }

        public ArrayList<GoodsParamListBean> getGoodsParamList() {
            return goodsParamList;
        }

        /**
         * One selectable spec of the goods; it implements Serializable because it sits inside
         * goodsParamList and is written out with the rest of the bean.
         */
        public static class GoodsParamListBean implements Serializable {
            private String id;
            private String color;
            private String format;
            private String pic;
            private String price;
            private String marketPrice;
            /**
             * stack, price and score are text; a caller that compares stock or computes a total
             * must parse them and handle null.
             */
            private String stack;
            private String score;

            public String getId() {
                return id;
            }

            public String getColor() {
                return color;
            }

            public String getFormat() {
                return format;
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

            public String getStack() {
                return stack;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
