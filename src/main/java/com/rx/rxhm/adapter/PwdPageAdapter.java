package com.rx.rxhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two steps of the password screen, one fragment a page; the pager itself does not scroll, so
 * the pages change only from code.
 */
public class PwdPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public PwdPageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
