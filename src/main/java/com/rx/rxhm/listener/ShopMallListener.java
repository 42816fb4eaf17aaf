/*
 * Wraps one callback that reports a chosen group position.
 */
package com.rx.rxhm.listener;

public class ShopMallListener {

    public interface OnShopMallChooseListener {
        void shopChooseListener(int groupPosition);
    }


}
