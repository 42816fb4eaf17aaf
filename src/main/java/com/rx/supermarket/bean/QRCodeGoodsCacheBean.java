/*
 * Keeps a Serializable list of QRCodeGoodListBean items, so the whole list can be written and read
 * with Java serialization.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QRCodeGoodsCacheBean implements Serializable {
    private ArrayList<QRCodeGoodListBean> list;

    public ArrayList<QRCodeGoodListBean> getList() {
        return list;
    }

    public void setList(ArrayList<QRCodeGoodListBean> list) {
        this.list = list;
    }
}
