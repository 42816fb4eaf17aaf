/*
 * Groups a list of FlashSaleTitleBean entries with a serverTimes value. The list reference is
 * stored and returned as is, without copying, and serverTimes stays 0 until set.
 */
package com.rx.limited.bean;

import java.util.ArrayList;

/**
 * @描述 秒杀
 */

public class FlashSaleTitleListBean {
      private ArrayList<FlashSaleTitleBean> flashSales;
      private long serverTimes;

    public long getServerTimes() {
        return serverTimes;
    }

    public void setServerTimes(long serverTimes) {
        this.serverTimes = serverTimes;
    }

    public ArrayList<FlashSaleTitleBean> getFlashSales() {
        return flashSales;
    }

    public void setFlashSales(ArrayList<FlashSaleTitleBean> flashSales) {
        this.flashSales = flashSales;
    }
}
