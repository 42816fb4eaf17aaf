/*
 * Wraps a FlashSalePayBean in obj, adding it to the fields inherited from BaseBean.
 */
package com.rx.limited.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * @描述 秒杀支付
 */

public class FlashSalePayDataBean extends BaseBean {
   private FlashSalePayBean obj;

    public FlashSalePayBean getObj() {
        return obj;
    }

    public void setObj(FlashSalePayBean obj) {
        this.obj = obj;
    }
}
