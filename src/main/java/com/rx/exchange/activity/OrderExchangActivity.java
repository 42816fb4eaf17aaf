/*
 * Hosts the exchange-order screens: after inflating the layout and binding views with ButterKnife,
 * it pairs three tab titles with three order fragments in an OrderFragmentAdapter and links the
 * TabLayout to the ViewPager, so swipes and tab taps stay in step. The back arrow closes the
 * screen.
 */
package com.rx.exchange.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.exchange.adapter.OrderFragmentAdapter;
import com.rx.exchange.fragment.GoodsToBeReceivedOrderFragment;
import com.rx.exchange.fragment.OrderFragment;
import com.rx.exchange.fragment.PendingDeliveryOrderFragment;
import com.rx.rxhm.R;

import java.util.ArrayList;

public class OrderExchangActivity extends FragmentActivity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.order_exchanger_tab)
    TabLayout tab;
    @BindView(R.id.order_exchanger_vp)
    ViewPager vp;
    private ArrayList<String> title = new ArrayList<>();
    private ArrayList<Fragment> list = new ArrayList<>();
    private OrderFragmentAdapter ofa;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        setContentView(R.layout.activity_order_exchanger);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tabTv.setText("兑换订单");
        // Titles are matched to fragments by index, so this order must stay the same as the order
        // in addFragment.
        title.add("待发货");
        title.add("待收货");
        title.add("订单完成");
        addFragment();
        ofa = new OrderFragmentAdapter(getSupportFragmentManager(), list);
        ofa.setTab(title);
        vp.setAdapter(ofa);
        tab.setupWithViewPager(vp);
        tab.setTabGravity(TabLayout.GRAVITY_CENTER);
    }
    private void addFragment() {
        list.add(new PendingDeliveryOrderFragment());
        list.add(new GoodsToBeReceivedOrderFragment());
        list.add(new OrderFragment());
    }
    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }

}
