package com.rx.rxhm.bin;

/**
 * Holder of the goods item type shown by ShoppingAdapter; scoreParam.scale is the whole percentage
 * paid in score.
 */
public class ShoppGoods {
    public static class ObjBean {
        private String id;
        private String title;
        private String subTitle;
        private String pic;
        private ScoreParamBean scoreParam;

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

        public ScoreParamBean getScoreParam() {
            return scoreParam;
        }

        public static class ScoreParamBean {
            private String scale;

            public String getScale() {
                return scale;
            }
        }
    }
}
