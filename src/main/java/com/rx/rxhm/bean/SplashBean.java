/*
 * Adds one SplashImageUrlBean field, obj, to BaseBean; it stays null until setObj is called.
 */
package com.rx.rxhm.bean;

import com.rx.rxhm.base.BaseBean;

public class SplashBean extends BaseBean{

    private SplashImageUrlBean obj;

    public SplashImageUrlBean getObj() {
        return obj;
    }

    public void setObj(SplashImageUrlBean obj) {
        this.obj = obj;
    }


}
