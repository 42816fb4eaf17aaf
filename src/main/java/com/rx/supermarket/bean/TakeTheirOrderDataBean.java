/*
 * Carries one page of TakeTheirOrderListBean rows in obj, together with the total page count and a
 * total number, on top of BaseBean's state and message.
 */
package com.rx.supermarket.bean;

import com.rx.rxhm.base.BaseBean;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class TakeTheirOrderDataBean extends BaseBean {
    private ArrayList<TakeTheirOrderListBean> obj;

    private int maxPage;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * totalNum is kept apart from obj, so it need not equal obj.size() for the page held.
     */
    private int totalNum;

    public ArrayList<TakeTheirOrderListBean> getObj() {
        return obj;
    }

    public void setObj(ArrayList<TakeTheirOrderListBean> obj) {
        this.obj = obj;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
