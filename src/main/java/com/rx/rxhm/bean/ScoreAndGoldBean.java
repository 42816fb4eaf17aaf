package com.rx.rxhm.bean;

/**
 * Reply with the user's available score and 利优币 (gold); isPassWord is "0" when no pay password
 * is set yet.
 */
public class ScoreAndGoldBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String score;
        private String gold;
        private String isPassWord;

        public String getScore() {
            return score;
        }

        public String getGold() {
            return gold;
        }

        public String getIsPassWord() {
            return isPassWord;
        }
    }
}
