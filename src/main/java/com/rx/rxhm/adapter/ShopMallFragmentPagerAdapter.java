/*
 * Supplies a ViewPager with fragments from a list, and takes page titles by index from a separate
 * list of classify beans.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rx.rxhm.bean.ShopMallClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ShopMallFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mListData;
    private ArrayList<ShopMallClassifyBean> titles = new ArrayList<>();

    public void setTitles(ArrayList<ShopMallClassifyBean> titles) {
        this.titles = titles;
    }

    public ShopMallFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragment list is kept by reference; the Context argument is not stored.
     */
    public ShopMallFragmentPagerAdapter(FragmentManager fm, List<Fragment> mListData, Context mContext) {
        super(fm);
        this.mListData = mListData;
    }

    @Override
    public Fragment getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor, gives zero pages.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have an entry for every page index, or this lookup fails.
        return titles.get(position).getName();
    }
}
