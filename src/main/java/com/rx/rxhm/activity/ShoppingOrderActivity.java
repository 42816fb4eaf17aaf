/*
 * Shows the orders for one status, chosen by the "STATE" int extra (0–5), as a tab bar over a
 * ViewPager with one ShoppingOrderFragment per category label. initView picks the title and label
 * array for that state and builds a Bundle for each label carrying "CLASSIFY" and "TYPE". It hands
 * the fragments and the labels to IncomeExPageAdapter, and setupWithViewPager then builds one tab
 * per adapter page. The views are injected by ButterKnife, so binding must happen before initView
 * runs.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.IncomeExPageAdapter;
import com.rx.rxhm.fragment.ShoppingOrderFragment;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单状态详情页
 */

public class ShoppingOrderActivity extends FragmentActivity {
    /**
     * The bound fields are package-private so that the generated binder in the same package can
     * assign them.
     */
    @BindView(R.id.title_order_state)
    TitleBarView title;
    @BindView(R.id.tab_order_type)
    TabLayout mTab;
    @BindView(R.id.vp_order)
    ViewPager vp;
    private IncomeExPageAdapter pageAdapter;
    private int flag;
    /**
     * Label arrays, one per state; each label becomes one tab and one fragment, giving 1 page for
     * state 0, 3 pages for states 3 and 4, and 2 pages otherwise.
     */
    private String[] dfkType = new String[]{"线上订单"}, dfhType = new String[]{"线上订单", "线下物流"}, dshType = new String[]{"线上订单", "线下物流"},
            dpjType = new String[]{"线上订单", "线下消费", "线下物流"}, ywcType = new String[]{"线上订单", "线下消费", "线下物流"},
            tkType = new String[]{"线上订单", "线下物流"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // bind must run before initView, which uses title, mTab and vp.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setTabTextColors(ContextCompat.getColor(this, R.color.colorTextGrayDark), ContextCompat.getColor(this, R.color.colorPrimaryGreen));
        mTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimaryGreen));
        ViewCompat.setElevation(mTab, 7);
        Bundle bundle;
        // getExtras() returns null when the intent carries no extras, and getInt returns 0 for a
        // missing key, which selects the pending-payment view.
        flag = this.getIntent().getExtras().getInt("STATE");
        switch (flag) {
            case 0:
                title.setTitleText("待付款");
                for (String type : dfkType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    // Fragments for one state all get the same TYPE and differ only in their
                    // CLASSIFY label.
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                // The fragments and the labels are added in the same order, so page i matches
                // label i.
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, dfkType);
                break;
            case 1:
                title.setTitleText("待发货");
                for (String type : dfhType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, dfhType);
                break;
            case 2:
                title.setTitleText("待收货");
                for (String type : dshType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, dshType);
                break;
            case 3:
                title.setTitleText("待评价");
                for (String type : dpjType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, dpjType);
                break;
            case 4:
                title.setTitleText("已完成");
                for (String type : ywcType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, ywcType);
                break;
            case 5:
                title.setTitleText("退/换货");
                for (String type : tkType) {
                    bundle = new Bundle();
                    bundle.putString("CLASSIFY", type);
                    bundle.putInt("TYPE", flag);
                    fragments.add(ShoppingOrderFragment.newInstance(bundle));
                }
                pageAdapter = new IncomeExPageAdapter(getSupportFragmentManager(), fragments, tkType);
                break;
            // Any other state leaves pageAdapter null, so the pager has no adapter and no tabs are
            // built.
            default:
                break;
        }


        vp.setAdapter(pageAdapter);
        // This must follow setAdapter so the tabs are built from the adapter's pages.
        mTab.setupWithViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
