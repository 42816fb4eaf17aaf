package com.rx.rxhm.bin;

/**
 * Reply of an image upload: where the image was stored and whether the upload worked.
 */
public class UpImage {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String pichAddress;
        private boolean hasUpload;

        public String getPichAddress() {
            return pichAddress;
        }

        public boolean isHasUpload() {
            return hasUpload;
        }
    }
}
