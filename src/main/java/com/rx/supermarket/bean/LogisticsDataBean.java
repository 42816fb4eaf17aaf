/*
 * Wraps one LogisticsBean detail record in obj, next to the state and message inherited from
 * BaseBean.
 */
package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * 物流详情
 */
public class LogisticsDataBean extends BaseBean {
    private LogisticsBean obj;

    public LogisticsBean getObj() {
        return obj;
    }

    public void setObj(LogisticsBean obj) {
        this.obj = obj;
    }
}
