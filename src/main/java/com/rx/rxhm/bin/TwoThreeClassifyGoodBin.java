package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply of the second- and third-level categories of a first-level one.
 */
public class TwoThreeClassifyGoodBin {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String picPath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
