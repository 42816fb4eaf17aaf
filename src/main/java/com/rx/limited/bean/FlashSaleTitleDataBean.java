/*
 * Wraps a FlashSaleTitleListBean in obj, alongside the fields this class inherits from BaseBean.
 */
package com.rx.limited.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * @描述 秒杀
 */

public class FlashSaleTitleDataBean extends BaseBean{
    private FlashSaleTitleListBean obj;

    public FlashSaleTitleListBean getObj() {
        return obj;
    }

    public void setObj(FlashSaleTitleListBean obj) {
        this.obj = obj;
    }
}
