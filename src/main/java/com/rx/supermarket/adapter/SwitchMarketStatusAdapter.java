/*
 * Pager adapter over a list of fragments that can be swapped out; the page count is the list size
 * and each position returns the fragment at that index.
 */
package com.rx.supermarket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能超市的三个页面 (购物商品 / 直提订单 / 物流订单); 页签文字由 SuperMarketMainactivity 自己设置.
 */
public class SwitchMarketStatusAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public SwitchMarketStatusAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // null becomes an empty list, so getCount returns 0. A non-null list is kept by reference,
        // not copied.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        // Tells the pager that the page count may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
