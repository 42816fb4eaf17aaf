/*
 * Lists the goods of one category, identified by the id extra and titled by the name extra, ten
 * per page, with pull-to-refresh and load-more. initData, loadRefresh and loadMore each post the
 * same request shape (pageSize, pageNum, id) from a new thread. On success the reply is parsed
 * into a shared field (obj, refresh or loadMore) and a message is posted to mHandler, which passes
 * that field to ShopAdapter on the main thread. The first-page and refresh replies set maxPage,
 * which bounds load-more, while currentPage tracks the page number and is reset to 1 on refresh.
 */
package com.rx.rxhm.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bin.ShopClassBin;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllShopActivity extends BastActivity {
    private LoadingView loadingView;
    private ListView shopListView;
    private ImageView emptyView;
    private ImageView backButton;
    private TextView titleView;
    private ShopAdapter shopAdapter;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Hand-off fields between reply callbacks and mHandler; each is written just before its
     * message is sent.
     */
    private List<ShopClassBin.ObjBean> obj;
    private List<ShopClassBin.ObjBean> loadMore;
    private List<ShopClassBin.ObjBean> refresh;
    /**
     * Current 1-based page number: raised before each load-more and reset to 1 by refresh.
     */
    private int currentPage = 1;
    private String id;
    /**
     * Total page count, set by the replies of initData and loadRefresh; it is 0 until then, so a load-more before
     * that reply stops at once (currentPage becomes 2, which is greater than 0).
     */
    private int maxPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_all);
        id = getIntent().getStringExtra("id");
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_get_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra("name"));
        shopListView = (ListView) findViewById(R.id.fragmnet_lv);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.shop_class_trl);
        emptyView = (ImageView) findViewById(R.id.all_no);
        loadingView = (LoadingView) findViewById(R.id.loadview);

        shopAdapter = new ShopAdapter(this);
        shopListView.setAdapter(shopAdapter);


        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and ends in message 2, which replaces the
                // list.
                currentPage = 1;
                loadRefresh(10, currentPage, id);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // currentPage is raised before the check: with maxPage 3 and page 3 shown, it
                // becomes 4, the spinner is closed with a toast, nothing is requested and
                // currentPage goes back to 3.
                currentPage++;
                if (currentPage > maxPage) {
                    currentPage--;
                    AllShopActivity.this.refreshLayout.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                } else {
                    loadMore(10, currentPage, id);
                }
            }
        });



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requests page pageNum of size pageSize for category id; result 1 stores the page in
     * loadMore and posts message 1, and any other result toasts the server message.
     */
    private void loadMore(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // JSONObject.put declares JSONException, which is why the outer catch exists.
                    JSONObject js = new JSONObject();
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", id);
                    OkGo.<String>post(Constant.GetClassifyGoods)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {

                                            Gson gson = new Gson();
                                            loadMore= gson.fromJson(s, ShopClassBin.class).getObj();
                                            mHandler.sendEmptyMessage(1);
                                        } else {
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            mHandler.sendEmptyMessage(3);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(3);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    mHandler.sendEmptyMessage(3);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Same request as loadMore, but a successful page goes to refresh and message 2, which
     * replaces the adapter data and ends the refresh animation.
     */
    private void loadRefresh(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", id);
                    OkGo.<String>post(Constant.GetClassifyGoods)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {

                                            Gson gson = new Gson();
                                            refresh = gson.fromJson(s, ShopClassBin.class).getObj();
                                            maxPage = gson.fromJson(s, ShopClassBin.class).getMaxPage();

                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            mHandler.sendEmptyMessage(4);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(4);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    mHandler.sendEmptyMessage(4);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shows the loading view and requests page 1 with a fixed size of 10; the reply sets maxPage
     * and obj, and message 0 hides the loading view. A refused, unreadable or failed first page
     * hides it too and shows the empty image (message 5).
     */
    @Override
    public void initData() {
        loadingView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    js.put("id", id);
                    OkGo.<String>post(Constant.GetClassifyGoods)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {

                                            Gson gson = new Gson();
                                            // The reply is parsed twice, once for each value read.
                                            maxPage = gson.fromJson(s, ShopClassBin.class).getMaxPage();
                                            obj = gson.fromJson(s, ShopClassBin.class).getObj();
                                            mHandler.sendEmptyMessage(0);
                                        } else {
                                            mHandler.sendEmptyMessage(5);
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(5);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    mHandler.sendEmptyMessage(5);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs on the main thread: 0 installs the first page and toggles the empty image, 1 hands the
     * next page to ShopAdapter.loadMore, and 2 hands the fresh page to ShopAdapter.refresh, each
     * closing its spinner; 5 ends a failed first load on the empty image.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    shopAdapter.setData(obj);
                    // The empty image is decided from the adapter's own list after setData, and
                    // only on this first load; refresh and load-more never change it.
                    List<ShopClassBin.ObjBean> list = shopAdapter.getList();
                    if (list.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    shopAdapter.loadMore(loadMore);
                    refreshLayout.finishLoadmore();
                    break;
                case 2:
                    shopAdapter.refresh(refresh);
                    refreshLayout.finishRefreshing();
                    break;
                case 3:
                    currentPage--;
                    refreshLayout.finishLoadmore();
                    break;
                case 4:
                    refreshLayout.finishRefreshing();
                    break;
                case 5:
                    loadingView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };
}
