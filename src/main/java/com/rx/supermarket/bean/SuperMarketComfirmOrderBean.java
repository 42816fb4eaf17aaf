package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * 超市下单的返回: state 为 1 时 obj 为新订单号.
 */
public class SuperMarketComfirmOrderBean extends BaseBean {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
