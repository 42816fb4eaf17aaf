/*
 * Three String fields with getters and setters. toString returns urlPath alone, so concatenating
 * the object shows only that value, or "null" when urlPath is unset.
 */
package com.rx.rxhm.bean;

public class WDAdverBean {

    private String urlPath;
    private String storeType;
    private String idOrUrl;

    /**
     * Only urlPath is returned; storeType and idOrUrl never appear in the text form.
     */
    @Override
    public String toString() {
        return urlPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getIdOrUrl() {
        return idOrUrl;
    }

    public void setIdOrUrl(String idOrUrl) {
        this.idOrUrl = idOrUrl;
    }
}
