package com.rx.rxhm.bin;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the first-level mall categories; chick marks the tab the user selected (set by the app).
 */
public class FirstClassBin {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        private String id;
        private String name;
        private boolean chick;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChick() {
            return chick;
        }

        public void setChick(boolean chick) {
            this.chick = chick;
        }
    }
}
