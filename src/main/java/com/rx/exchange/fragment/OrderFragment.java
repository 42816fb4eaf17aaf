/*
 * Each request path builds the same JSON body on a new thread, changing only the page number, and
 * posts it as the string value of one form field named "param". A reply whose result is 1 is
 * parsed with Gson into a list field, and mHandler is told which field to read by message code.
 * Other results and parse errors are handled inside the callback. Two fields are shared: count,
 * the page the pull gestures last asked for, and maxPage, which is set only by the first-page
 * reply. initView must run before initData or any gesture, because the callbacks and the handler
 * use the views and adapter it sets up.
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
import com.rx.exchange.adapter.OrderAdapter;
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
 * Shows one user's orders as a paged list requested with action "3". The first page comes from
 * initData, pull-down reloads page 1 and pull-up appends the next page. Successful replies are
 * stored in fields and posted as a message, so every list change happens in mHandler.
 */
public class OrderFragment extends BaseLazyFragment {

    /**
     * iv is made visible when the adapter's list is empty, and ll is shown while the first page
     * loads; trl delivers the pull-down and pull-up gestures.
     */
    private ListView lv;
    private ImageView iv;
    private LinearLayout ll;
    private TwinklingRefreshLayout trl;
    /**
     * Created once in initView and kept if initView runs again, so a recreated view gets the same
     * adapter and its rows; onDestroy empties it.
     */
    private OrderAdapter pda;

    /**
     * Each list holds one parsed reply between the callback that stores it and the handler case
     * that reads it: obj feeds case 0, loadMore case 1 and refresh case 2.
     */
    private List<OrderShopBean.ObjBean> refresh;
    private List<OrderShopBean.ObjBean> loadMore;
    private List<OrderShopBean.ObjBean> obj;
    /**
     * Only initData reads pageNum; loadData and refreshs take a parameter of the same name that
     * shadows it.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Stays 0 until a first-page reply succeeds, so until then every pull-up finds count above
     * maxPage and shows the no-more-data toast without sending a request.
     */
    private int maxPage;

    // 0: first page loaded, 1: next page appended, 2: list refreshed
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each code is sent by one request path: 0 by initData, 1 by loadData and 2 by
            // refreshs. The list fields are read here when the message is delivered, not inside
            // the network callbacks.
            switch (msg.what) {
                case 0:
                    ll.setVisibility(View.GONE);
                    pda.setData(obj);
                    // Emptiness is checked on the adapter's list after setData, so an empty first
                    // page shows the empty image.
                    if (pda.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    pda.loadMore(loadMore);
                    // The load-more spinner also stops in the no-more-pages branch and when a
                    // request fails or the result is not 1.
                    trl.finishLoadmore();
                    break;
                case 2:
                    pda.refresh(refresh);
                    // After a refresh the empty image follows the new contents, for example it
                    // appears when page 1 comes back with no orders.
                    iv.setVisibility(pda.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    trl.finishRefreshing();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pull-down resets count to 1, pull-up adds 1 and loadMoreFailed steps it back. With maxPage
     * 3, two pull-ups request pages 2 and 3, and the third makes count 4 and only shows the toast.
     */
    private int count = 1;


    @Override
    protected int getLayoutId() {
        // Both order fragments inflate this layout, so they look up the same view ids.
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        lv = (ListView) findView(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findView(R.id.shop_class_trl);
        trl.setClickable(false);
        ll = (LinearLayout) findView(R.id.ll_pb);
        iv = (ImageView) findView(R.id.all_no);
        // The null check keeps an existing adapter and its loaded rows when initView runs again.
        if (pda == null) {
            pda = new OrderAdapter(getActivity());

        }
        lv.setAdapter(pda);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Pull-down always asks for page 1, so the next pull-up asks for page 2. maxPage
                // is not re-read by a refresh and keeps the value from the first load.
                count = 1;
                refreshs(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // The counter goes up before the check and is stepped back if the request fails.
                count++;

                // In this branch no request is sent and count is not stepped back, so repeated
                // pull-ups push it further above maxPage until a pull-down resets it.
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

                // The click position is used directly as the index into the adapter's list. This
                // works because no header view is added to the list in this class.
                String goodsId = pda.getList().get(i).getGoodsId();
                Intent intent = new Intent(MyApplication.getContext(), ExchangeActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        // The progress bar is hidden by handler case 0 or by one of the failure branches in the
        // callback below.
        ll.setVisibility(View.VISIBLE);
        // The JSON body is built on this background thread. execute with a callback starts the
        // request and returns without waiting for the reply.
        new Thread() {
            @Override
            public void run() {

                JSONObject js = new JSONObject();
                try {
                    // The body carries the user token from JsonUtils, action "3", a page size of
                    // 10 and page 1.
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "3");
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

                                        // Only a result of exactly 1 counts as success. getInt
                                        // throws JSONException when result is absent, and the
                                        // catch below handles that.
                                        if (js.getInt("result") == 1) {


                                            Gson gs = new Gson();
                                            // The same reply string is parsed twice, once for the
                                            // order list and once for maxPage, which then limits
                                            // pull-up.
                                            obj = gs.fromJson(string, OrderShopBean.class).getObj();
                                            maxPage = gs.fromJson(string, OrderShopBean.class).getMaxPage();
                                            mHandler.sendEmptyMessage(0);

                                        } else {
                                            // A result other than 1 hides the progress bar and
                                            // shows the empty image.
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            ll.setVisibility(View.GONE);
                                            iv.setVisibility(View.VISIBLE);
                                        }

                                    } catch (JSONException e) {
                                        // A reply that cannot be parsed ends the same way as a
                                        // rejected one: the progress bar is hidden and the empty
                                        // image is shown.
                                        e.printStackTrace();
                                        ll.setVisibility(View.GONE);
                                        iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            });


                } catch (JSONException e) {
                    // This is reached only if the request body cannot be built. In that case no
                    // request is sent and the progress bar stays visible.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Undoes the increment made in onLoadMore so that the failed page is requested again. If page
     * 3 fails, count becomes 2 and the next pull-up asks for page 3 again.
     */
    private void loadMoreFailed(int page) {
        count = page - 1;
        trl.finishLoadmore();
    }


    /**
     * Fetches one page for pull-up. The parameter shadows the pageNum field, so the request
     * carries the page passed in, and the callbacks hand that same value to loadMoreFailed.
     */
    public void loadData(final int pageNum) {
        new Thread() {
            @Override
            public void run() {

                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "3");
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
                                            // The new page is appended by handler case 1; this
                                            // reply does not update maxPage.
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

                                // Transport errors take the same path as rejected or unparseable
                                // replies: count is rolled back and the spinner stops.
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
     * Reloads a page for pull-down and is only called with count 1. Success replaces the adapter
     * contents in handler case 2. Every failure path only stops the refresh spinner and leaves the
     * old rows in place.
     */
    public void refreshs(final int pageNum) {


        new Thread() {
            @Override
            public void run() {


                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "3");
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
    public void onDestroy() {
        super.onDestroy();
        // Leaves the adapter with an empty list once the fragment is destroyed.
        pda.refresh(new ArrayList<OrderShopBean.ObjBean>());
    }
}
