package com.rx.exchange.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 兑换订单的三个页签 (待发货/待收货/订单完成), 标题由 setTab 给出; 与 {@link ShoppAdapter} 同一做法.
 */
public class OrderFragmentAdapter extends ShoppAdapter {

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
