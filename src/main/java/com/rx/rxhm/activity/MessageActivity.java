/*
 * Shows the message screen: a titled bar over a vertical list filled by MsgRlAdapter, with
 * one-pixel dividers between rows.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.MsgRlAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

/**
 * 消息
 */
public class MessageActivity extends BastActivity {

    private MsgRlAdapter adapter;

    @BindView(R.id.title_message)
    TitleBarView title;

    @BindView(R.id.recycle_message)
    RecyclerView msgRecycle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // ButterKnife.bind must follow setContentView, because it looks up title and msgRecycle in
        // this layout.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        title.setTitleText("消息");

        msgRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is made only when absent, so a repeated initView reuses the same one.
        if (adapter==null){
            adapter = new MsgRlAdapter(this);
        }
        msgRecycle.setAdapter(adapter);
        msgRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));

    }
}
