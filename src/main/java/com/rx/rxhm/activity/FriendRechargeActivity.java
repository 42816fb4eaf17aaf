/*
 * Shows the recharge-detail list: initView inflates the layout, binds the title and RecyclerView,
 * sets the title text, and attaches a FriendRechargeAdapter in a vertical linear layout with a
 * divider decoration.
 */
package com.rx.rxhm.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.FriendRechargeAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

public class FriendRechargeActivity extends BastActivity{

    @BindView(R.id.title_friend_recharge)
    TitleBarView title;
    @BindView(R.id.recycle_friend_recharge)
    RecyclerView recyclerView;
    private FriendRechargeAdapter fAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activitty_friend_recharge);
        ButterKnife.bind(this);
        title.setTitleText("充值明细");
        // The adapter is created only once, so a repeated initView on the same instance reuses it.
        if (fAdapter == null) {
            fAdapter = new FriendRechargeAdapter(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,1, R.color.line_color));
    }
}
