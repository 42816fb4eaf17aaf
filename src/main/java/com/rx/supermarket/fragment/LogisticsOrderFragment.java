/*
 * Shows the user's logistics orders in a list with pull-to-refresh and load-more. initView binds
 * the views and attaches the refresh listener, and initData then creates the backing list and its
 * adapter. Refresh resets paging to page 1. Load-more advances pageNum while it stays below
 * maxPage. Both paths call getLogisticsOrder, whose callback fills mTransFormOrders, steps pageNum
 * back on failure and ends the spinner. isRefresh, pageNum, maxPage and pageSize are inherited
 * paging state shared by the listener and the callback.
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
import com.rx.supermarket.adapter.LogisticAdapter;
import com.rx.supermarket.bean.LogisticsOrderDataBean;
import com.rx.supermarket.bean.LogisticsOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 物流订单列表
 */
public class LogisticsOrderFragment extends BaseFragment {

    /**
     * lvData is package-private because the generated binder in this package assigns it directly.
     */
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.tw_refresh)
    public TwinklingRefreshLayout twRefresh;

    /**
     * One list shared with the adapter. Responses append to it, and a successful refresh clears it
     * first.
     */
    public ArrayList<LogisticsOrderListBean> mTransFormOrders;
    public LogisticAdapter transFormAdapter;

    @Override
    public void initData() {
        // lvData must already be bound here, since setAdapter runs on it.
        super.initData();
        mTransFormOrders = new ArrayList<>();
        transFormAdapter = new LogisticAdapter(getActivity(), mTransFormOrders);
        lvData.setAdapter(transFormAdapter);
    }

    Unbinder unbinder;
    @Override
    protected void initView() {
        // Binding must come before any use of twRefresh or lvData below.
        unbinder = ButterKnife.bind(this, layoutView);

        twRefresh.startRefresh();
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // maxPage also drops to 1, so a load-more issued before this response arrives just
                // finishes instead of requesting page 2.
                isRefresh = true;
                pageNum = 1;
                maxPage = 1;
                getLogisticsOrder();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // For example, with pageSize 10, pageNum 3 and maxPage 3 and 30 rows shown,
                // loadAll displays the end notice. With only 4 rows shown the spinner just closes,
                // so a short single page shows no notice.
                if (maxPage <= pageNum) {
                    if (mTransFormOrders != null && mTransFormOrders.size() >= pageSize) {
                        twRefresh.loadAll("没有更多了~");
                    } else {
                        twRefresh.finishLoadmore();
                    }
                } else {
                    // pageNum moves ahead before the request, and the callbacks move it back if
                    // that page fails.
                    pageNum++;
                    getLogisticsOrder();
                }
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_logistics_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears lvData and twRefresh, which is why the callbacks check twRefresh for null
        // before using it.
        unbinder.unbind();
    }

    /**
     * Posts userId, pageNum and pageSize as JSON to the order list URL and parses the reply as a
     * LogisticsOrderDataBean.
     */
    private void getLogisticsOrder() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("userId", SPUtils.getUserId());
        mapParameter.put("pageNum", pageNum);// 分页参数,当前页
        mapParameter.put("pageSize", pageSize);// 分页参数,每页多少条数据
        HttpAsyncTask.getInstance().onPostJson(getActivity(), "", false, InterfaceUrl.LOGISTICS_ORDER_LIST, LogisticsOrderDataBean.class,
                mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result skips the data but still ends the spinner below.
                        if (result != null) {
                            LogisticsOrderDataBean bean = (LogisticsOrderDataBean) result;
                            // Only state 1 counts as success. Any other state toasts the server
                            // message.
                            if (bean.getState() == 1) {
                                // maxPage is taken only on refresh, so load-more pages do not
                                // change the page bound.
                                if (isRefresh) {
                                    mTransFormOrders.clear();
                                    maxPage = bean.getMaxPage();
                                }
                                // New rows are appended, so page 2 follows page 1 in the list.
                                mTransFormOrders.addAll(bean.getObj());
                            } else {
                                // Undoes the load-more increment. Page 1 is never reduced to 0.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                ToastUtil.showError(getActivity(), bean.getMessage());
                            }
                        }
                        // isRefresh picks which spinner to end. The null check covers a reply
                        // arriving after the view is unbound.
                        if (isRefresh && twRefresh != null) {
                            twRefresh.finishRefreshing();
                        } else if (twRefresh != null) {
                            twRefresh.finishLoadmore();
                        }
                        // The adapter is updated even for an empty list, so an empty result after
                        // refresh clears the rows already shown.
                        if (mTransFormOrders != null) {
                            // The adapter receives the same list instance that is mutated above.
                            transFormAdapter.setTransFormOrders(mTransFormOrders);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Keeps pageNum on the last page that loaded, so the next load-more asks
                        // for the failed page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // When the shared HttpAsyncTask.REQUEST_STATE is 1, the warning is skipped
                        // and the flag reset to 0, so only that single error goes silent.
                        if (HttpAsyncTask.REQUEST_STATE != 1) {
                            ToastUtil.showWarning(getActivity(), message);
                        } else {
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
}
