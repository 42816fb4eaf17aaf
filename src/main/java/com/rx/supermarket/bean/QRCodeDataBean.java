/*
 * Wraps a list of QRCodeGoodBean entries in obj, next to the state and message inherited from
 * BaseBean.
 */
package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

import java.util.ArrayList;

public class QRCodeDataBean extends BaseBean {
    private ArrayList<QRCodeGoodBean> obj;

    public ArrayList<QRCodeGoodBean> getObj() {
        return obj;
    }

    public void setObj(ArrayList<QRCodeGoodBean> obj) {
        this.obj = obj;
    }
}
