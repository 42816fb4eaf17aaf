/*
 * Groups three callbacks: one with no arguments, one passing a group position, and one passing a
 * content string.
 */
package com.rx.rxhm.listener;

/********************************
 * 确认订单界面的相关监听
 */
public class SureIndentListener {

    /**
     * 收货地址监听
     */
    public interface OnAddressChooseListener {
        void addressChooseListener();
    }

    /**
     * 店家列表付款
     */
    public interface OnIndentPayClickListener {
        void indentPayClickListener(int groupPosition);
    }

    /**
     * 买家留言的监听
     */
    public interface OnBuyerSendMessageListener {
        void buyerSendMessageListener(String content);
    }
}
