/*
 * Wraps the single TakeTheirSubmitOrderBean result in obj, next to the state and message inherited
 * from BaseBean.
 */
package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * 添加领单快递
 */
public class TakeTheirSubmitOrderDataBean extends BaseBean {
    private TakeTheirSubmitOrderBean obj;

    public TakeTheirSubmitOrderBean getObj() {
        return obj;
    }

    public void setObj(TakeTheirSubmitOrderBean obj) {
        this.obj = obj;
    }
}
