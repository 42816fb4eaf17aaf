/*
 * Lists the exchange goods for one category in a ListView, ten per page, from a single POST
 * endpoint whose body is one "param" field holding JSON with pageSize, pageNum and the category id
 * taken from the "key" argument. initView wires the adapter and the pull-to-refresh layout, and
 * initData loads page 1 and records maxPage. Pull-down requests page 1 again through refreshs and
 * replaces the list; pull-up advances currentPage and appends through loadData. Each successful
 * callback stores its parsed list in a field (obj, loadData or refreshs) and posts a what code to
 * mHandler, which pushes that list into the adapter and closes the matching spinner.
 */
package com.rx.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.exchange.activity.ExchangeActivity;
import com.rx.exchange.adapter.ExchangeShopAdapter;
import com.rx.exchange.bean.ExChangeShop;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseLazyFragment;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：商城兑换界面
 */

public class ShoppFragment extends BaseLazyFragment {

    private ListView lv;
    private TwinklingRefreshLayout trl;
    /**
     * Progress container: initData makes it visible, and handler codes 0 and 3 hide it.
     */
    private LinearLayout ll;
    /**
     * Category id from the "key" argument, sent as "id" in every request; stays null when the
     * fragment has no arguments.
     */
    private String key;
    private ExchangeShopAdapter ea;
    /**
     * obj, loadData and refreshs carry a parsed page from a network callback to mHandler; each is
     * written just before its code (0, 1, 2) is sent and is read when that code is handled.
     */
    private List<ExChangeShop.ObjBean> obj;
    private List<ExChangeShop.ObjBean> loadData;
    private List<ExChangeShop.ObjBean> refreshs;
    /**
     * Page count from the first-page response. Only initData sets it, and it is 0 until then, so
     * every load-more before that is refused.
     */
    private int maxPage;

    /**
     * Builds the fragment with bundle as its arguments; initView reads the category id from the
     * bundle's "key" entry.
     */
    public static ShoppFragment getFragment(Bundle bundle) {
        ShoppFragment fragment = new ShoppFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the
     * fragment; each what code belongs to one request path.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0: the first page arrived; hides the progress container and replaces the
                // adapter data with obj.
                case 0:
                    ll.setVisibility(View.GONE);
                    ea.setData(obj);
                    ea.notifyDataSetChanged();
                    break;
                // Code 1: appends the page fetched by loadData and closes the load-more footer.
                case 1:
                    ea.loadMore(loadData);
                    ea.notifyDataSetChanged();
                    trl.finishLoadmore();
                    break;

                // Code 2: passes the fresh first page to the adapter's refresh and closes the
                // pull-down header.
                case 2:
                    ea.refresh(refreshs);
                    ea.notifyDataSetChanged();
                    trl.finishRefreshing();
                    break;
                // Code 3: the first-page request returned a non-1 result; only the progress
                // container is hidden and the adapter is left unchanged.
                case 3:
                    ll.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Requests page pageNum of pageSize items for this tab's key and appends them. A result other
     * than 1, a JSON error or a network failure finishes the footer and steps the page counter back.
     */
    public void loadData(final int pageSize, final int pageNum, final String key) {
        // The thread only builds the JSON body and hands the request to OkGo's execute, which
        // returns without waiting for the response.
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", key);

                    // Sends {"pageSize":…,"pageNum":…,"id":…} as the string value of a single form
                    // parameter named "param".
                    OkGo.<String>post(Constant.URL + Constant.getCurrencyGoods).
                            params("param", js.toString()).
                            execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();

                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Only result == 1 counts as success; getInt throws
                                        // JSONException when "result" is absent, and that lands in
                                        // the catch below.
                                        if (jsonObject.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            ExChangeShop exchangeBin = gson.fromJson(s, ExChangeShop.class);
                                            loadData = exchangeBin.getObj();
                                            mHandler.sendEmptyMessage(1);
                                        } else {
                                            // Rolls the counter back so the next pull-up asks for
                                            // the same page again: a failed pageNum 3 leaves
                                            // currentPage at 2, and the next onLoadMore raises it
                                            // back to 3.
                                            currentPage = pageNum - 1;
                                            trl.finishLoadmore();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        currentPage = pageNum - 1;
                                        trl.finishLoadmore();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    currentPage = pageNum - 1;
                                    trl.finishLoadmore();
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Last page requested; starts at 1 for the page initData loads. onRefresh resets it to 1, and
     * onLoadMore raises it before each request.
     */
    int currentPage = 1;

    /**
     * Same request as loadData, used for pull-down with pageNum 1; success replaces the adapter
     * contents through code 2. It neither reads nor changes currentPage or maxPage, because
     * onRefresh has already reset the counter.
     */
    public void refreshs(final int pageSize, final int pageNum, final String key) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", key);

                    OkGo.<String>post(Constant.URL + Constant.getCurrencyGoods).
                            params("param", js.toString()).
                            execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();

                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            ExChangeShop exchangeBin = gson.fromJson(s, ExChangeShop.class);
                                            refreshs = exchangeBin.getObj();
                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            // A non-1 result, bad JSON or a network error only
                                            // closes the header; the adapter is not touched.
                                            trl.finishRefreshing();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        trl.finishRefreshing();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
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
        // The layout must contain fragmnet_lv, shop_class_trl and ll_pb, which initView looks up.
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        lv = (ListView) findView(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findView(R.id.shop_class_trl);
        trl.setClickable(false);
        ll = (LinearLayout) findView(R.id.ll_pb);
        Bundle arguments = getArguments();
        if (null != arguments) {
            key = arguments.getString("key");
        }
        // The adapter is created once per fragment instance and reused if initView runs again, so
        // lv gets the same adapter with its rows.
        if (ea == null) {
            ea = new ExchangeShopAdapter(getActivity());
        }

        lv.setAdapter(ea);

        //刷新的监听
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always starts over at page 1, so later load-more pages count up from
                // there.
                currentPage = 1;
                refreshs(10, currentPage, key);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter advances even when the next page is refused. With maxPage 3 and
                // currentPage already 3, currentPage becomes 4, the toast shows, and later attempts
                // keep raising currentPage until a refresh resets it to 1.
                currentPage = currentPage + 1;
                // Until initData succeeds, maxPage is 0 and the raised currentPage is at least 2,
                // so this branch is not taken.
                if (maxPage >= currentPage) {
                    loadData(10, currentPage, key);
                } else {
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    trl.finishLoadmore();
                }
            }
        });
        // The list object is fetched once here; each click reads whatever that object holds at
        // click time, at the clicked row's position.
        final List<ExChangeShop.ObjBean> list = ea.getList();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The good's id goes to ExchangeActivity as the "goodsId" extra.
                String goodsId = list.get(position).getGoodId();
                Intent intent = new Intent(MyApplication.getContext(), ExchangeActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // The progress container stays visible until code 0 or 3 is handled.
        ll.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10); //每页数量
                    js.put("pageNum", 1);    //第一页
                    js.put("id", key);
                    // Always asks for page 1 with ten items; the maxPage in the response bounds
                    // later pull-up loads.
                    OkGo.<String>post(Constant.URL + Constant.getCurrencyGoods).
                            params("param", js.toString()).
                            execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    System.out.print("s");

                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getInt("result") == 1) {
                                            Gson gson = new Gson();
                                            ExChangeShop exchangeBin = gson.fromJson(s, ExChangeShop.class);
                                            // maxPage is taken only from this first response.
                                            maxPage = exchangeBin.getMaxPage();
                                            obj = exchangeBin.getObj();
                                            mHandler.sendEmptyMessage(0);
                                        } else {
                                            // On a non-1 result the server's "message" text is
                                            // shown and code 3 hides the progress; getString
                                            // throws if "message" is missing, and code 3 is then
                                            // not sent.
                                            ToastUtil.show_long(MyApplication.getContext(), jsonObject.getString("message"));
                                            mHandler.sendEmptyMessage(3);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
