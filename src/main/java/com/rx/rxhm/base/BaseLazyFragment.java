package com.rx.rxhm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that loads its data lazily: the layout is inflated and initView runs when the view is
 * created, but initData runs only once the fragment is visible to the user (for pages of a
 * ViewPager, when the page is selected). isFirstLoad is true while that first load runs; it
 * runs once for each fragment instance, and a recreated view keeps what was loaded.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected View mRootView;
    protected boolean isFirstLoad = true;
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        isViewCreated = true;
        lazyLoad();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    /**
     * A view of the layout by id.
     */
    protected View findView(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
