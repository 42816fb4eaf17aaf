package com.rx.rxhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Member-level pages under a line indicator, which draws one mark per page and needs no titles.
 */
public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
