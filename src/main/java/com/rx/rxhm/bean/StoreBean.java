/*
 * A store entry in a cart-style list that holds the store's items in shopBeen plus flags for
 * whether it is chosen and whether it is being edited. Several constructors each set a different
 * subset of fields. Fields a constructor skips keep Java defaults: null for the strings and the
 * list, false for the flags, 0 for curLength. MockData builds instances with the empty constructor
 * and then fills them through setters.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;
import java.util.List;

public class StoreBean implements Serializable {
    private String storeId;//店铺ID
    /*商家类型展示*/
    private String type;//店铺名称
    private boolean isChoose;//店铺是否选中
    private List<ShopBean> shopBeen;//每一份的商品
    /**
     * Not derived from shopBeen. The constructors and setCurLength store whatever count they are
     * given, so it can disagree with shopBeen.size() once the list changes.
     */
    private int curLength;
    /**
     * Set only by the seven-argument constructor or setPic; every other constructor leaves it
     * null.
     */
    private String pic;
    private boolean isEdit;

    public StoreBean(String storeId, String type, String pic, List<ShopBean> shopBeen, boolean isChoose, int curLength, boolean isEdit) {
        this.storeId = storeId;
        this.type = type;
        this.pic = pic;
        this.shopBeen = shopBeen;
        this.isChoose = isChoose;
        this.curLength = curLength;
        this.isEdit = isEdit;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Reads the same field as getChoose below. This one returns the primitive, while getChoose
     * returns it boxed as a Boolean.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public StoreBean(String storeId, String type, List<ShopBean> shopBeen, boolean isChoose, int curLength, boolean isEdit) {
        this.storeId = storeId;
        this.type = type;
        this.shopBeen = shopBeen;
        this.isChoose = isChoose;
        this.curLength = curLength;
        this.isEdit = isEdit;
    }

    /**
     * Leaves storeId and pic null and isEdit false.
     */
    public StoreBean(String type, List<ShopBean> shopBeen, boolean isChoose, int curLength) {
        this.type = type;
        this.shopBeen = shopBeen;
        this.isChoose = isChoose;
        this.curLength = curLength;
    }

    public int getCurLength() {
        return curLength;
    }

    public void setCurLength(int curLength) {
        this.curLength = curLength;
    }

    /**
     * Leaves every field at its default, for callers such as MockData that set values afterwards.
     */
    public StoreBean() {

    }
    public Boolean getChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException. curLength stays 0 and isEdit stays false.
     */
    public StoreBean(String type, List<ShopBean> shopBeen, Boolean isChoose) {
        this.type = type;
        this.shopBeen = shopBeen;
        this.isChoose = isChoose;
    }

    /**
     * Sets only type and the list. isChoose and isEdit stay false, curLength stays 0, and storeId
     * and pic stay null.
     */
    public StoreBean(String type, List<ShopBean> shopBeen) {
        this.type = type;
        this.shopBeen = shopBeen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ShopBean> getShopBeen() {
        return shopBeen;
    }

    public void setShopBeen(List<ShopBean> shopBeen) {
        this.shopBeen = shopBeen;
    }
}
