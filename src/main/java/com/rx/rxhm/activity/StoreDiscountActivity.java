/*
 * Shows one of two coupon screens as tabs over a pager, chosen by the "KIND" intent extra.
 * initView binds the views and styles the tabs, then calls initStore or initMy. Each of these
 * fills the shared fragments list with one fragment per label, passing the label as "DISTYPE". It
 * then gives the list to an IncomeExPageAdapter, links the pager to the tabs and selects the first
 * tab. The store variant also shows the title bar's action text and switches it on or off as tabs
 * change.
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
import com.rx.rxhm.fragment.MyDisFragment;
import com.rx.rxhm.fragment.StoreDisFragment;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class StoreDiscountActivity extends BaseFragmentActivity {
    @BindView(R.id.tab_store_discount)
    TabLayout mTab;
    @BindView(R.id.vp_store_discount)
    ViewPager viewPager;
    @BindView(R.id.title_store_discount)
    TitleBarView title;

    private String kind;
    private String[] storeDiscounts = new String[]{"已使用", "已核销"};
    private IncomeExPageAdapter pageAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] myDiscounts = new String[]{"未使用", "已使用", "已过期"};
    @Override
    protected void initView() {
        setContentView(R.layout.activity_store_discount);
        // Binding must happen before the mTab calls below, because they use the bound fields.
        ButterKnife.bind(this);
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setTabTextColors(ContextCompat.getColor(this, R.color.colorTextGrayDark), ContextCompat.getColor(this, R.color.colorPrimaryGreen));
        mTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimaryGreen));
        ViewCompat.setElevation(mTab, 10);
        kind = getIntent().getStringExtra("KIND");
        // Any other value leaves the pager without an adapter and the tab strip empty.
        if(kind.equals("storeDis"))
            initStore();
        else if(kind.equals("myDis"))
            initMy();

    }

    private void initStore(){
        // Clearing first stops fragments from an earlier setup from staying in the list handed to
        // the adapter.
        fragments.clear();
        title.setTitleText("核销优惠券");
        title.setSureText("核销");
        for (String str:storeDiscounts
             ) {
            Bundle bundle = new Bundle();
            bundle.putString("DISTYPE",str);
            fragments.add(StoreDisFragment.newInstance(bundle));
        }
        // The same labels array goes to the adapter with the fragments, matched by index, one
        // label per page.
        pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, storeDiscounts);
        viewPager.setAdapter(pageAdapter);
        mTab.setupWithViewPager(viewPager);
        mTab.getTabAt(0).select();
        // The listener is added after tab 0 is selected, so it does not fire for that first
        // selection. The action text for the first page is therefore set here directly.
        title.showText(true);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab text taken from storeDiscounts. The second label hides the
                // action text and the first label shows it again.
                if(tab.getText().toString().equals("已核销")){
                    title.showText(false);
                }else if(tab.getText().toString().equals("已使用")){
                    title.showText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void initMy(){
        fragments.clear();
        title.setTitleText("我的优惠券");
        for (String str:myDiscounts
                ) {
            Bundle bundle = new Bundle();
            bundle.putString("DISTYPE",str);
            fragments.add(MyDisFragment.newInstance(bundle));
        }
        pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, myDiscounts);
        viewPager.setAdapter(pageAdapter);
        mTab.setupWithViewPager(viewPager);
        mTab.getTabAt(0).select();

    }
}
