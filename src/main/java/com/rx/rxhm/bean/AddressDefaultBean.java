/*
 * A plain record of six address strings. The only constructor takes all six at once, and the
 * getters and setters read or replace one field each. Because a constructor is declared, Java
 * supplies no no-argument one, so every instance must be built with all six values, any of which
 * may be null.
 */
package com.rx.rxhm.bean;

public class AddressDefaultBean {
    private String id;
    private String userAddressiId;
    private String consignee;
    private String tel;
    private String address;
    private String adds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAddressiId() {
        return userAddressiId;
    }

    public void setUserAddressiId(String userAddressiId) {
        this.userAddressiId = userAddressiId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public void setAdds(String adds) {
        this.adds = adds;
    }

    /**
     * Assigns the arguments to the same-named fields in parameter order, with no checks, so null
     * or empty strings are stored as given. All six parameters are Strings, so swapping two
     * arguments still compiles and silently swaps the fields.
     */
    public AddressDefaultBean(String id, String userAddressiId, String consignee, String tel, String address, String adds) {
        this.id = id;
        this.userAddressiId = userAddressiId;
        this.consignee = consignee;
        this.tel = tel;
        this.address = address;
        this.adds = adds;
    }
}
