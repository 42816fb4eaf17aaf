package com.rx.rxhm.bin;

import java.util.List;

/**
 * A list of categories with their pictures.
 */
public class ClassifyBin {
    private List<ObjBean> obj;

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
