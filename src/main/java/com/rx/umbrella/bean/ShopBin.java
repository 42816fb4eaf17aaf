/*
 * Describes the umbrella a store offers, nested as obj then umbrella. All money and day values are
 * strings, so any arithmetic on deposit, marketPrice, freeDay or dayDemurrage needs parsing in the
 * caller; id is the only numeric field. Getters and setters only, with no defaults, so unset
 * strings stay null.
 */
package com.rx.umbrella.bean;

/**
 * 门店提供的雨伞: 押金, 市场价, 免费天数, 每日逾期费及说明.
 */
public class ShopBin {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private UmbrellaBean umbrella;

        public UmbrellaBean getUmbrella() {
            return umbrella;
        }

        public void setUmbrella(UmbrellaBean umbrella) {
            this.umbrella = umbrella;
        }

        public static class UmbrellaBean {
            /**
             * An int defaulting to 0 when never set, which cannot be told apart from a real 0.
             */
            private int id;
            private String name;
            private String pic;
            private String deposit;
            private String marketPrice;
            /**
             * Number of free days as a string; nothing here parses it.
             */
            private String freeDay;
            /**
             * Per-day demurrage kept as text, next to its written description demurrageDesc.
             */
            private String dayDemurrage;
            private String demurrageDesc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getFreeDay() {
                return freeDay;
            }

            public void setFreeDay(String freeDay) {
                this.freeDay = freeDay;
            }

            public String getDayDemurrage() {
                return dayDemurrage;
            }

            public void setDayDemurrage(String dayDemurrage) {
                this.dayDemurrage = dayDemurrage;
            }

            public String getDemurrageDesc() {
                return demurrageDesc;
            }

            public void setDemurrageDesc(String demurrageDesc) {
                this.demurrageDesc = demurrageDesc;
            }
        }
    }
}
