/*
 * Lists orders requested with action "1", in pages of 10, following the same flow as
 * OrderFragment. initData loads page 1 behind a progress bar, pull-down reloads page 1, and
 * pull-up appends the next page while count is at most maxPage. Each request is built on a new
 * thread and posted as a JSON string in the form field "param". A reply with result 1 is parsed
 * into a list field, and mHandler is signalled to apply it to the adapter. maxPage comes only from
 * the first-page reply, and initView must have run before any request so that the views and
 * adapter exist.
 */
package com.rx.exchange.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.exchange.activity.ExchangeActivity;
import com.rx.exchange.adapter.PendingDeliveryAdapter;
import com.rx.exchange.bean.OrderShopBean;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseLazyFragment;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Differs from OrderFragment in its action code, its adapter type, and in leaving the empty image
 * alone after a refresh.
 */
public class PendingDeliveryOrderFragment extends BaseLazyFragment {

    private ListView lv;
    private ImageView iv;
    private LinearLayout ll;
    private TwinklingRefreshLayout trl;
    /**
     * Created only when null, so it survives repeated initView calls; onDestroy clears its rows.
     */
    private PendingDeliveryAdapter pda;

    /**
     * These lists carry replies from the network callbacks to mHandler: obj for code 0, loadMore
     * for code 1 and refresh for code 2.
     */
    private List<OrderShopBean.ObjBean> refresh;
    private List<OrderShopBean.ObjBean> loadMore;
    private List<OrderShopBean.ObjBean> obj;
    private int pageSize = 10;
    /**
     * Read only by initData; loadData and refreshs shadow it with their own parameter.
     */
    private int pageNum = 1;
    /**
     * Zero until the first page arrives. A pull-up before that, or after a failed first load, goes
     * straight to the no-more-data toast.
     */
    private int maxPage;

    // 0: first page loaded, 1: next page appended, 2: list refreshed
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 comes only from initData, 1 only from loadData and 2 only from refreshs.
            switch (msg.what) {
                case 0:
                    ll.setVisibility(View.GONE);
                    pda.setData(obj);
                    // Judged on the adapter's list after setData, so an empty first page shows the
                    // empty image.
                    if (pda.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    pda.loadMore(loadMore);
                    // Load-more is also finished in the over-maxPage branch and when a request
                    // fails or is rejected.
                    trl.finishLoadmore();
                    break;
                case 2:
                    // The empty image is not touched here, so it keeps whatever state the first
                    // load set.
                    pda.refresh(refresh);
                    trl.finishRefreshing();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * count tracks the pull gestures. Pull-down resets it to 1, pull-up raises it and
     * loadMoreFailed lowers it. With maxPage 2, the first pull-up loads page 2, and the second
     * raises count to 3 and only shows the toast.
     */
    private int count = 1;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the adapter contents with an empty list when the fragment is destroyed.
        pda.refresh(new ArrayList<OrderShopBean.ObjBean>());
    }

    /**
     * Rolls count back to one below the failed page and ends the load-more spinner. For example,
     * if page 2 fails, count becomes 1 and the next pull-up tries page 2 again.
     */
    private void loadMoreFailed(int page) {
        count = page - 1;
        trl.finishLoadmore();
    }


    /**
     * Requests one page for pull-up. The parameter shadows the pageNum field, and every failure
     * path passes this same value to loadMoreFailed.
     */
    public void loadData(final int pageNum) {
        new Thread() {
            @Override
            public void run() {

                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    // Action "1" selects this list; the other fields match every other request in
                    // this class.
                    js.put("action", "1");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);

                    OkGo.<String>post(Constant.ExchangeOrderByUserId)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String string = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(string);

                                        // Only result 1 counts as success. A missing result throws
                                        // JSONException, which the catch below turns into a
                                        // rollback.
                                        if (js.getInt("result") == 1) {


                                            Gson gs = new Gson();
                                            // Appended later by handler code 1; maxPage is not
                                            // refreshed from this reply.
                                            loadMore = gs.fromJson(string, OrderShopBean.class).getObj();
                                            mHandler.sendEmptyMessage(1);

                                        } else {
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            loadMoreFailed(pageNum);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        loadMoreFailed(pageNum);
                                    }
                                }

                                // Network errors roll count back just as rejected or malformed
                                // replies do.
                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    loadMoreFailed(pageNum);
                                }
                            });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Called by pull-down with page 1. Success replaces the list through handler code 2. On any
     * failure only the refresh spinner stops and the previous rows remain.
     */
    public void refreshs(final int pageNum) {


        new Thread() {
            @Override
            public void run() {


                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "1");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    OkGo.<String>post(Constant.ExchangeOrderByUserId)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String string = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(string);

                                        if (js.getInt("result") == 1) {

                                            Gson gs = new Gson();
                                            refresh = gs.fromJson(string, OrderShopBean.class).getObj();
                                            mHandler.sendEmptyMessage(2);

                                        } else {
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            trl.finishRefreshing();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        trl.finishRefreshing();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    trl.finishRefreshing();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }.start();

    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with OrderFragment, so the view ids used in initView must exist in it.
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        lv = (ListView) findView(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findView(R.id.shop_class_trl);
        trl.setClickable(false);
        ll = (LinearLayout) findView(R.id.ll_pb);
        iv = (ImageView) findView(R.id.all_no);
        // Created only once, so calling initView again keeps the rows already loaded.
        if (pda == null) {
            pda = new PendingDeliveryAdapter(getActivity());

        }
        lv.setAdapter(pda);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Pull-down restarts paging at page 1 but keeps the maxPage read by the first
                // load.
                count = 1;
                refreshs(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // The counter goes up here and is stepped back if the request later fails.
                count++;

                // Past maxPage no request is made and count stays incremented; only a pull-down
                // brings it back to 1.
                if (count > maxPage) {
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");

                    trl.finishLoadmore();
                } else {

                    loadData(count);

                }


            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The click position serves as the index into the adapter's list. No header view
                // is added in this class, so the two line up.
                String goodsId = pda.getList().get(i).getGoodsId();
                Intent intent = new Intent(MyApplication.getContext(), ExchangeActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {
        // Stays visible until handler code 0 or one of the failure branches below hides it.
        ll.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {

                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    // Page 1 from the pageNum field, with page size 10 and action "1".
                    js.put("action", "1");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    OkGo.<String>post(Constant.ExchangeOrderByUserId)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String string = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(string);

                                        if (js.getInt("result") == 1) {


                                            Gson gs = new Gson();
                                            // Two Gson passes over the same reply: one for the
                                            // list and one for maxPage, which bounds pull-up.
                                            obj = gs.fromJson(string, OrderShopBean.class).getObj();
                                            maxPage = gs.fromJson(string, OrderShopBean.class).getMaxPage();
                                            mHandler.sendEmptyMessage(0);

                                        } else {
                                            // On a rejected reply the progress bar is hidden and
                                            // the empty image shown.
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            ll.setVisibility(View.GONE);
                                            iv.setVisibility(View.VISIBLE);
                                        }

                                    } catch (JSONException e) {
                                        // A malformed reply ends like a rejected one: the progress
                                        // bar is hidden and the empty image is shown.
                                        e.printStackTrace();
                                        ll.setVisibility(View.GONE);
                                        iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            });


                } catch (JSONException e) {
                    // Reached only if the request body cannot be built. No reply ever arrives, so
                    // the progress bar stays visible.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
