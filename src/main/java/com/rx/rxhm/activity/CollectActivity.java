/*
 * Shows the favourites screen as two swipeable tabs, one CollectPagerFragment per key in mKey,
 * with a back arrow bound through ButterKnife. initView sets the layout and binds the views, then
 * builds the fragments. The pager adapter is created only afterwards because it is given the
 * finished fragment list.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.CollectFragmentPagerAdapter;
import com.rx.rxhm.base.BaseFragmentActivity;
import com.rx.rxhm.fragment.CollectPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class CollectActivity extends BaseFragmentActivity{


    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.tabLayout_collectActivity)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_collectActivity)
    ViewPager viewPager;
    /**
     * Each key is passed to its fragment under "key" in the arguments Bundle, so this order sets
     * the tab order: "shop" first, then "store".
     */
    private String[] mKey = new String[]{"shop", "store"};

    private List<Fragment> mListData;
    private CollectFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        tabTv.setText("我的收藏");
        getFragmentData();
        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        //创建适配器
        mPagerAdapter = new CollectFragmentPagerAdapter(getSupportFragmentManager(), mListData,this);
        //自定义的适配器设置给viewPager
        viewPager.setAdapter(mPagerAdapter);
        //把TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取fragment数据
     */
    private void getFragmentData() {
        // Creates a new list on each call, with one fragment per key built through newInstance
        // from its own fresh Bundle.
        mListData = new ArrayList<>();
        for (int i = 0; i < mKey.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("key", mKey[i]);
            mListData.add(CollectPagerFragment.newInstance(bundle));
        }

    }

    /**
     * ButterKnife binds this to the back arrow; it closes the screen.
     */
    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }

}
