/*
 * Read-only model of the collected stores reply: obj lists one ObjBean per store, with name,
 * comment, opening time, phone, score share, distance, logo and coordinates, all as text. The
 * fields are private, and there are no setters and no constructors taking values, so they can only
 * be filled by reflection, such as a JSON library writing them.
 */
package com.rx.rxhm.bean;

import java.util.List;

/**
 * Reply of the collected stores list; juLi is the distance in metres, scoreParam the percentage paid
 * in score.
 */
public class CollectStoreBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String storeId;
        private String name;
        private String storeComment;
        private String storeTime;
        private String storeNumber;
        /**
         * This is a percentage kept as text, so "20" means that 20 percent, a fifth, of the price
         * can be paid in score.
         */
        private String scoreParam;
        private String juLi;
        private String logo;
        private String lon;
        private String lat;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreComment() {
            return storeComment;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public String getScoreParam() {
            return scoreParam;
        }

        public String getJuLi() {
            return juLi;
        }

        public String getLogo() {
            return logo;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
