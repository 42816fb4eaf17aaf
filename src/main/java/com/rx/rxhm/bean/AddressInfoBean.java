/*
 * Holds the parsed address list reply, with one ObjBean per delivery address in obj.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the address list: obj holds the user's delivery addresses; isDefault is "1" for the
 * default address and "2" otherwise.
 */
public class AddressInfoBean {
    /**
     * Stays null if nothing fills it; getObj returns it as it is, with no empty-list fallback.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Serializable, so an address can be put whole into an Intent or Bundle. Only id, address and
     * isDefault have setters; the other values stay as they were filled.
     */
    public static class ObjBean implements Serializable {
        private String id;
        private String userAddressiId;
        private String consignee;
        private String tel;
        private String address;
        private String adds;
        private String isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserAddressiId() {
            return userAddressiId;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdds() {
            return adds;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
