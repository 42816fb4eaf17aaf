/*
 * Holds one page of goods: obj lists the entries and maxPage gives the page count. A pager can
 * compare the page it asked for with maxPage to tell whether more pages remain; maxPage is an int,
 * so it reads 0 when it was never filled.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * One page of similar goods; stack is the stock.
 */
public class GoodsDetait {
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
        private String subTitle;
        private String pic;
        private String price;
        private String marketPrice;
        private String stack;

        public String getId() {
            return id;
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

        public String getStack() {
            return stack;
        }
    }
}
