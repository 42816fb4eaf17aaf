package com.rx.rxhm.bin;

import java.util.List;

/**
 * A list of goods with their score share (scoreParam.scale, a whole percentage).
 */
public class ShoppGoods {
    private List<ObjBean> obj;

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
