package com.rx.rxhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rx.rxhm.bin.ThreeClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Category pages of the online store section: page i is fragment i and its tab shows the name of
 * entry i of the list given to setTab.
 */
public class OnLineAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private List<ThreeClass.ObjBean> tab = new ArrayList<>();

    public OnLineAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public void setTab(List<ThreeClass.ObjBean> tab) {
        this.tab = tab == null ? new ArrayList<ThreeClass.ObjBean>() : tab;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < tab.size() ? tab.get(position).getName() : "";
    }
}
