/*
 * Shows a paged list of the user's orders fetched from TAKE_THEIR_ORDER_LIST, with pull-to-refresh
 * and load-more from a TwinklingRefreshLayout. initView binds the views and installs the refresh
 * listeners, and initData then builds the adapter over mOrderBeens and starts a refresh. Each pull
 * resets or advances the paging fields inherited from BaseFragment (isRefresh, pageNum, maxPage,
 * pageSize) and calls getTakeTheirOrder. Its callbacks replace or extend mOrderBeens, hand it to
 * the adapter and stop the refresh animation.
 */
package com.rx.supermarket.fragment;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseFragment;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.adapter.TakeTheirAdapter;
import com.rx.supermarket.bean.TakeTheirOrderDataBean;
import com.rx.supermarket.bean.TakeTheirOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TakeTheirOrderFragment extends BaseFragment {
    @BindView(R.id.tw_refresh)
    public TwinklingRefreshLayout twRefresh;
    @BindView(R.id.lv_data)
    ListView lvData;
    public ArrayList<TakeTheirOrderListBean> mOrderBeens;
    public TakeTheirAdapter selfOrdersAdapter;
    Unbinder unbinder;

    @Override
    public void initData() {
        super.initData();
        mOrderBeens = new ArrayList<>();
        selfOrdersAdapter = new TakeTheirAdapter(mOrderBeens,getActivity());
        lvData.setAdapter(selfOrdersAdapter);
        // Fires the onRefresh listener set in initView, which loads page 1; the adapter must
        // already exist because the response calls setOrders on it.
        twRefresh.startRefresh();
    }

    @Override
    protected void initView() {
        // Must come first, since the listener below is set on twRefresh, which the binding fills
        // in.
        unbinder = ButterKnife.bind(this, layoutView);
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                pageNum = 1;
                maxPage = 1;
                getTakeTheirOrder();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // With no further page, the "no more" end state shows only when at least one full
                // page is loaded; a short list just stops the spinner.
                if (maxPage <= pageNum) {
                    if (mOrderBeens != null && mOrderBeens.size() >= pageSize) {
                        twRefresh.loadAll("没有更多了~");
                    } else {
                        twRefresh.finishLoadmore();
                    }
                } else {
                    // The page is advanced before the request and rolled back in either callback
                    // on failure, so the next pull asks for the same page.
                    pageNum++;
                    getTakeTheirOrder();
                }
            }
        });

    }
    private void getTakeTheirOrder() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("userId", SPUtils.getUserId());
        mapParameter.put("pageNum", pageNum);
        mapParameter.put("pageSize", pageSize);
        HttpAsyncTask.getInstance()
                .onPostJson(getActivity(), "", false,
                        InterfaceUrl.TAKE_THEIR_ORDER_LIST, TakeTheirOrderDataBean.class, mapParameter,
                        new HttpRequestListener() {
                            @Override
                            public void onSuccess(Object result) {
                                if (result != null) {
                                    TakeTheirOrderDataBean dataBean = (TakeTheirOrderDataBean) result;
                                    if (dataBean.getState() == 1) {
                                        if (isRefresh) {
                                            mOrderBeens.clear();
                                            // maxPage is read only from a refresh response. With
                                            // maxPage 3, load-more fetches pages 2 and 3, then
                                            // stops at pageNum 3.
                                            maxPage = dataBean.getMaxPage();
                                        }
                                        // getObj must not be null when state is 1, since addAll on
                                        // null throws.
                                        mOrderBeens.addAll(dataBean.getObj());
                                    } else {
                                        if (pageNum > 1) {
                                            pageNum--;
                                        }
                                        ToastUtil.showError(getActivity(), dataBean.getMessage());
                                    }
                                }
                                // The adapter is updated even for an empty result, so a refresh
                                // returning nothing clears stale rows.
                                if (mOrderBeens != null) {
                                    selfOrdersAdapter.setOrders(mOrderBeens);
                                }
                                if (isRefresh && twRefresh != null) {
                                    twRefresh.finishRefreshing();
                                } else if (twRefresh != null) {
                                    twRefresh.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                // When the static REQUEST_STATE is 1, this one warning is
                                // suppressed and the flag is reset to 0, so later errors show
                                // again.
                                if (HttpAsyncTask.REQUEST_STATE != 1) {
                                    ToastUtil.showWarning(getActivity(),message);
                                }else{
                                    HttpAsyncTask.REQUEST_STATE = 0;
                                }
                                if (isRefresh && twRefresh != null) {
                                    twRefresh.finishRefreshing();
                                } else if (twRefresh != null) {
                                    twRefresh.finishLoadmore();
                                }
                            }
                        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_take_their_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls twRefresh, which is why the request callbacks check it for null before
        // stopping the animation.
        unbinder.unbind();
    }
}
