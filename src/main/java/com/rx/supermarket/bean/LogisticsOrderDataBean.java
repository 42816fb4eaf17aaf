/*
 * Carries one page of LogisticsOrderListBean rows in obj, plus the total page count, on top of
 * BaseBean's state and message.
 */
package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class LogisticsOrderDataBean extends BaseBean {
    private ArrayList<LogisticsOrderListBean> obj;

    public ArrayList<LogisticsOrderListBean> getObj() {
        return obj;
    }

    public void setObj(ArrayList<LogisticsOrderListBean> obj) {
        this.obj = obj;
    }

    /**
     * LogisticsOrderFragment reads maxPage only after a successful refresh, and uses it to decide
     * whether load-more may request another page.
     */
    private int maxPage;

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
