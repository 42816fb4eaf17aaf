package com.rx.rxhm.bin;

/**
 * Holder of the category item type shown by MyGridViewAdapter (id, name, picture path).
 */
public class ClassifyBin {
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
