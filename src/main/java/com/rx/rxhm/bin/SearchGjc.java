package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply with the hot search words and the colour each is shown in.
 */
public class SearchGjc {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String keyname;
        private String fontcolor;

        public String getKeyname() {
            return keyname;
        }

        public String getFontcolor() {
            return fontcolor;
        }
    }
}
