/*
 * Shows the task center list. initView inflates the layout, binds the title and the RecyclerView,
 * and fills the list with a TaskRlAdapter in a vertical linear layout.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.TaskRlAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.view.TitleBarView;

/**
 * 任务中心
 *
 */
public class TaskCenterActivity extends BastActivity {
    @BindView(R.id.title_task_center)
    TitleBarView title;
    @BindView(R.id.recycle_task_center)
    RecyclerView recyclerView;
    private TaskRlAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_center);
        ButterKnife.bind(this);
        title.setTitleText("任务中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once, so calling initView again reuses the existing adapter
        // instead of replacing it.
        if (adapter == null) {
            adapter = new TaskRlAdapter(TaskCenterActivity.this);
        }
        recyclerView.setAdapter(adapter);
    }
}
