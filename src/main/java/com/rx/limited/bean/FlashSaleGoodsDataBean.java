/*
 * Wraps a FlashSaleGoodsListBean as the obj payload, on top of the fields inherited from BaseBean.
 */
package com.rx.limited.bean;

import com.rx.rxhm.base.BaseBean;

/**
 * @描述 秒杀
 */

public class FlashSaleGoodsDataBean extends BaseBean {
   private FlashSaleGoodsListBean obj;

    public FlashSaleGoodsListBean getObj() {
        return obj;
    }

    public void setObj(FlashSaleGoodsListBean obj) {
        this.obj = obj;
    }
}
