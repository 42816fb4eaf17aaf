/*
 * Shows a tabbed pager whose tabs depend on the TYPE extra: pay, friends or storeDetail each pick
 * a screen title and an array of tab titles. initView binds the views and calls commonView.
 * commonView builds one InExFragment per tab title, hands the fragments and titles to an
 * IncomeExPageAdapter, and links the tab strip to the pager. Each fragment gets its tab title, the
 * screen type and, for store details, the store id through its arguments bundle.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.IncomeExPageAdapter;
import com.rx.rxhm.base.BaseFragmentActivity;
import com.rx.rxhm.fragment.InExFragment;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class IncomeExActivity extends BaseFragmentActivity {

    @BindView(R.id.tab_in_ex)
    TabLayout mTab;
    @BindView(R.id.vp_in_ex)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private IncomeExPageAdapter pageAdapter;
    private String type;
    @BindView(R.id.title_income_expenditure)
    TitleBarView title;
    private String[] currencies = {"利优币", "积分", "兑换币"};
    private String[] friends = {"普通会员", "铂金会员", "钻石会员"};
    private String[] totalSum = {"订单记录", "售后单", "商家收款", "提现记录"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_income_expenditure);
        ButterKnife.bind(this);
        // Any TYPE other than the three handled values leaves the title, tabs and pager unset.
        type = getIntent().getExtras().getString("TYPE");
        if (type.equals("pay")) {
            commonView("收支明细", currencies, "");
        } else if (type.equals("friends")) {
            commonView("我的好友", friends, "");
        } else if (type.equals("storeDetail")) {
            commonView("店铺明细", totalSum, getIntent().getExtras().getString("STOREID"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * tabTitles fixes the page count and order. For example, the storeDetail array yields four
     * fragments whose MARK values follow the array order. id is the empty string except for store
     * details.
     */
    private void commonView(String mark, String[] tabTitles, String id) {
        title.setTitleText(mark);
        mTab.setTabMode(TabLayout.MODE_FIXED);//固定
        mTab.setTabTextColors(ContextCompat.getColor(IncomeExActivity.this, R.color.colorTextGrayDark), ContextCompat.getColor(IncomeExActivity.this, R.color.colorPrimaryGreen));
        // TabLayout 指示器颜色
        mTab.setSelectedTabIndicatorColor(ContextCompat.getColor(IncomeExActivity.this, R.color.colorPrimaryGreen));
        ViewCompat.setElevation(mTab, 7);
        // Clearing first keeps exactly one fragment per title if commonView runs again.
        fragments.clear();//清空
        for (String current : tabTitles) {
            Bundle bundle = new Bundle();
            bundle.putString("MARK", current);
            bundle.putString("TYPE", type);
            bundle.putString("ID", id);
            fragments.add(InExFragment.newInstance(bundle));
        }
        pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pageAdapter);
        mTab.setupWithViewPager(viewPager);
    }

}
