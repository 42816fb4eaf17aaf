/*
 * Carries a FlashSaleOrderBean as the obj payload, alongside whatever BaseBean itself contributes.
 */
package com.rx.limited.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * @描述 秒杀订单提交返回的对象
 */

public class FlashSaleOrderDataBean extends BaseBean {
    private FlashSaleOrderBean obj;

    public FlashSaleOrderBean getObj() {
        return obj;
    }

    public void setObj(FlashSaleOrderBean obj) {
        this.obj = obj;
    }
}
