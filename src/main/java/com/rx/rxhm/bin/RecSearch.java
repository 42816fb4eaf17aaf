package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply with the recommended search word(s); the first is put into the search box.
 */
public class RecSearch {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String keyname;

        public String getKeyname() {
            return keyname;
        }
    }
}
