/*
 * Adds one WalletBean field, obj, to BaseBean; it stays null until setObj is called.
 */
package com.rx.rxhm.bean;

import com.rx.rxhm.base.BaseBean;

public class WalletDataBean extends BaseBean{

    private WalletBean obj;

    public WalletBean getObj() {
        return obj;
    }

    public void setObj(WalletBean obj) {
        this.obj = obj;
    }


}
