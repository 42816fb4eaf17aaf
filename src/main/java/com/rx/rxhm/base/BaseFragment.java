/*
 * Base for fragments: onCreateView inflates the layout id from setContentView() without attaching
 * it, marks isInit, and then calls initView followed by initData before returning the view.
 */
package com.rx.rxhm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isInit = false;
    protected View layoutView;
    /**
     * Paging state for subclasses: pages start at 1 with 10 items each, and isRefresh defaults to
     * true.
     */
    protected int pageSize = 10; // 每页显示条数
    protected int pageNum = 1; // 页码数
    protected int maxPage = 1; // 总共页数
    protected boolean isRefresh = true; // 是否刷新数据
    protected int totalNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(setContentView(), container, false);
        isInit = true;
        initView();
        initData();
        return layoutView;
    }



    /**
     * 设置布局文件
     */
    protected abstract int setContentView();

    /**
     * 获取布局文件中视图
     *
     * @param viewId 控件ID
     */
    protected <T extends View> T findViewById(int viewId) {
        // The cast is unchecked and the lookup goes through layoutView, so it finds a view only
        // after onCreateView has run.
        return (T) getContentView().findViewById(viewId);
    }

    /**
     * 获取父布局
     */
    protected View getContentView() {
        return layoutView;
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
