/*
 * Getters-only holder of third-level categories; obj stays null, not empty, when the reply lacks
 * it.
 */
package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply of the third-level categories shown as tabs.
 */
public class ThreeClass {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
