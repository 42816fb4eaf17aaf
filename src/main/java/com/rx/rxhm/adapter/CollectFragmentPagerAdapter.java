package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the favourites screen. CollectActivity builds its fragments in the order of its keys,
 * "shop" then "store", so page 0 is the goods tab and page 1 the stores tab.
 */
public class CollectFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"商品", "店铺"};
    private List<Fragment> mListData;

    public CollectFragmentPagerAdapter(FragmentManager fm, List<Fragment> mListData, Context mContext) {
        super(fm);
        this.mListData = mListData;
    }

    @Override
    public Fragment getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
