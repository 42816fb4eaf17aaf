/*
 * Holds the top part of an order's detail data: store fields plus the receiving address split into
 * separate strings. There is no constructor with arguments, so each field starts null and is
 * filled through its setter.
 */
package com.rx.rxhm.bean.OrderDetail;

public class OrderDetailHeader {
    private String storeId;

    private String storeName;
    /**
     * The two address strings are stored separately and never joined here. A caller that shows one
     * full address must combine them itself.
     */
    private String userAddressAddress;
    private String userAddressDetailAddress;

    private String userAddressId;

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getUserAddressReceiveName() {
        return userAddressReceiveName;
    }

    public void setUserAddressReceiveName(String userAddressReceiveName) {
        this.userAddressReceiveName = userAddressReceiveName;
    }

    public String getUserAddressTelephone() {
        return userAddressTelephone;
    }

    public void setUserAddressTelephone(String userAddressTelephone) {
        this.userAddressTelephone = userAddressTelephone;
    }

    /**
     * Declared after the accessors that use it. Source order does not matter for field access in
     * Java, so these two fields still back getUserAddressReceiveName and getUserAddressTelephone.
     */
    private String userAddressReceiveName;

    private String userAddressTelephone;

    public String getUserAddressAddress() {
        return userAddressAddress;
    }

    public void setUserAddressAddress(String userAddressAddress) {
        this.userAddressAddress = userAddressAddress;
    }

    public String getUserAddressDetailAddress() {
        return userAddressDetailAddress;
    }

    public void setUserAddressDetailAddress(String userAddressDetailAddress) {
        this.userAddressDetailAddress = userAddressDetailAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
