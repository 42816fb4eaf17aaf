/*
 * Shows the user's exchange orders, requested with action "2", in a paged ListView with
 * pull-to-refresh and load-more. initData, loadData and refreshs each start a thread that posts
 * the user token, action, page size and page number as a JSON string in the form field param. When
 * the result is 1, the callback parses the reply with Gson into obj, loadMore or refresh and sends
 * what 0, 1 or 2 to mHandler, which passes that list to the adapter and ends the matching
 * animation. count holds the last page requested, and maxPage, set only by initData, caps
 * load-more. Tapping a row opens ExchangeActivity with that order's goods id.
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
import com.rx.exchange.adapter.GoodsToBeReceivedAdapter;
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

//待收货
public class GoodsToBeReceivedOrderFragment extends BaseLazyFragment {

    private ListView lv;
    private LinearLayout ll;
    private GoodsToBeReceivedAdapter pda;
    private TwinklingRefreshLayout trl;
    /**
     * pageSize is sent by every request. The pageNum field is read only by initData, while later
     * pages travel through count.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private ImageView iv;
    /**
     * Each of these three holds the page last parsed by its own request until mHandler's case 0, 1
     * or 2 hands it to the adapter.
     */
    private List<OrderShopBean.ObjBean> obj;
    private List<OrderShopBean.ObjBean> loadMore;
    private List<OrderShopBean.ObjBean> refresh;
    /**
     * Stays 0 until initData succeeds, so before then every load-more gives the no-more-data toast
     * without sending a request.
     */
    private int maxPage;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Case 0 appends the first page and hides the loading panel, case 1 appends a
     * following page, and case 2 replaces all rows. Cases 0 and 2 then show the empty image iv if
     * the adapter has no rows.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ll.setVisibility(View.GONE);
                    pda.setData(obj);
                    if (pda.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    pda.loadMore(loadMore);
                    trl.finishLoadmore();
                    break;
                case 2:
                    pda.refresh(refresh);
                    trl.finishRefreshing();
                    if (pda.getList().isEmpty()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };
    /**
     * Page counter shared by both listeners and loadData's callback: refresh resets it to 1,
     * load-more increments it before comparing with maxPage, and loadMoreFailed rolls it back.
     */
    private int count = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        lv = (ListView) findView(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findView(R.id.shop_class_trl);
        trl.setClickable(false);
        ll = (LinearLayout) findView(R.id.ll_pb);
        iv = (ImageView) findView(R.id.all_no);
        // The adapter is built only while the field is null, so it outlives view recreation and
        // its rows are reattached to the new ListView.
        if (pda == null) {
            pda = new GoodsToBeReceivedAdapter(getActivity());
        }
        lv.setAdapter(pda);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                count = 1;
                refreshs(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With maxPage 3, load-more requests pages 2 and then 3. The next call makes count
                // 4, shows the toast and stops the spinner with no request, and count keeps
                // growing on later tries until a refresh resets it.
                count++;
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
                // The click position indexes the adapter's list directly to find the goods id.
                String goodsId = pda.getList().get(i).getGoodsId();
                Intent intent = new Intent(MyApplication.getContext(), ExchangeActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // Loading panel stays shown until what 0 arrives, a non-1 result or a parse failure.
        ll.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "2");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    // Here the non-1 result and parse-failure branches hide the loading panel and
                    // show the empty image themselves, instead of going through mHandler.
                    OkGo.<String>post(Constant.ExchangeOrderByUserId).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            JSONObject js = null;
                            try {
                                js = new JSONObject(string);
                                if (js.getInt("result") == 1) {
                                    Gson gs = new Gson();
                                    obj = gs.fromJson(string, OrderShopBean.class).getObj();
                                    // The reply is parsed a second time just to read maxPage, the
                                    // bound that onLoadMore compares count against.
                                    maxPage = gs.fromJson(string, OrderShopBean.class).getMaxPage();
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    ll.setVisibility(View.GONE);
                                    iv.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ll.setVisibility(View.GONE);
                                iv.setVisibility(View.VISIBLE);
                                ToastUtil.show_long(MyApplication.getContext(), "加载失败");
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sets count to the page before the failed one, so the next load-more asks for the same page
     * again. For example, a failed page 3 leaves count at 2, and the next onLoadMore raises it
     * back to 3.
     */
    private void loadMoreFailed(int page) {
        count = page - 1;
        trl.finishLoadmore();
    }

    /**
     * This pageNum parameter shadows the field and is captured by the callback, so a failure rolls
     * count back relative to the page actually requested.
     */
    public void loadData(int pageNum) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "2");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    OkGo.<String>post(Constant.ExchangeOrderByUserId).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            JSONObject js = null;
                            try {
                                js = new JSONObject(string);
                                if (js.getInt("result") == 1) {
                                    Gson gs = new Gson();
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
     * Called only with page 1 from onRefresh. On success it replaces all rows through case 2; on a
     * non-1 result, a parse failure or a network error it only ends the refresh animation and
     * keeps the old rows.
     */
    public void refreshs(int pageNum) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    js.put("action", "2");
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    OkGo.<String>post(Constant.ExchangeOrderByUserId).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            JSONObject js = null;
                            try {
                                js = new JSONObject(string);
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
        // Passes an empty list to the adapter's refresh, the same call case 2 uses to replace its
        // rows.
        List<OrderShopBean.ObjBean> list = new ArrayList<>();
        pda.refresh(list);
    }
}
