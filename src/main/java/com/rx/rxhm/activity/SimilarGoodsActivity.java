/*
 * Shows a paged list of goods of the same type as the shop id passed in the intent, with
 * pull-to-refresh and load-more. The first page, each extra page and each refresh post the same
 * list action with id, pageSize and pageNum. On success each path stores the parsed list in its
 * own field and sends mHandler a code (0, 1 or 2), which hands that list to the adapter and ends
 * the refresh layout's spinner. count holds the last page asked for and maxPage, from the server,
 * caps load-more. Tapping a row opens the shop detail screen; tapping a row's join button fetches
 * the goods detail and shows the join popup.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.SimilarGoodsAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bin.GoodsDetait;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomJoinShopPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//同类商品
public class SimilarGoodsActivity extends BastActivity {

    /**
     * These four fields are filled by ButterKnife.bind in initView and cleared by the view
     * binder's unbind.
     */
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.similar_goods_lv)
    ListView similarGoodsLv;
    @BindView(R.id.sga_trl)
    TwinklingRefreshLayout trl;
    /**
     * Read from the intent extra "shopId" and sent as "id" in every list request.
     */
    private String shopId;
    /**
     * The list from the first-page response; row taps and join taps look up the tapped item in it
     * by list position.
     */
    private List<GoodsDetait.ObjBean> obj;
    private SimilarGoodsAdapter adapter;
    /**
     * Page count reported by the server; it stays 0 until the first page arrives, so a load-more
     * before that hits count 2 > 0 and shows "no more data".
     */
    private int maxPage;
    /**
     * The page from the latest load-more, passed to adapter.loadMore by message 1.
     */
    private List<GoodsDetait.ObjBean> loadMoer;
    private CustomJoinShopPopupWindow popupWindow;
    /**
     * The page-1 list from the latest pull-to-refresh, passed to adapter.refresh by message 2.
     */
    private List<GoodsDetait.ObjBean> loadRefresh;
    /**
     * The adapter calls this with the list position of the row whose join control was tapped.
     */
    MapListener.OnMapJoinShopListener listener = new MapListener.OnMapJoinShopListener() {

        @Override
        public void onJoinShopListener(int position) {
            // A new popup is built on each tap, replacing the one created in initView.
            popupWindow = new CustomJoinShopPopupWindow(SimilarGoodsActivity.this, MyApplication.getContext(), findViewById(R.id.similar_goods));
            popupWindow.setShopAdd(obj.get(position));
            // show() reads the goods' detail (its specs), so it is fetched first
            OkGo.<String>post(MyUrl.getGoodDetailByIdUri).params("param", "{\"id\":\"" + obj.get(position).getId() + "\"}").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    popupWindow.setGoodsShopBean(new Gson().fromJson(response.body(), ShopDetailBean.class), null, null, null, null, 1);
                    popupWindow.show();
                }
            });
        }
    };
    /**
     * Created during construction, so it handles messages on the thread that built the activity.
     * Code 0 replaces the adapter data with obj, 1 appends loadMoer and ends load-more, 2 replaces
     * the data with loadRefresh, ends the refresh and shows a success toast; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.setData(obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    adapter.loadMore(loadMoer);
                    adapter.notifyDataSetChanged();
                    trl.finishLoadmore();
                    break;
                case 2:
                    adapter.refresh(loadRefresh);
                    adapter.notifyDataSetChanged();
                    trl.finishRefreshing();
                    ToastUtil.show_long(MyApplication.getContext(), "刷新成功");
                    break;
            }
        }
    };
    /**
     * Starts at 1 because initData always asks for page 1.
     */
    private int count = 1;

    @Override
    protected void initData() {
        // The thread only builds the request parameter and starts the request; the result comes
        // back through the callback.
        new Thread() {
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    // The param is a JSON object of strings, e.g.
                    // {"id":shopId,"pageSize":"10","pageNum":"1"}.
                    js.put("id", shopId);
                    js.put("pageSize", "10");
                    js.put("pageNum", "1");
                    OkGo.<String>post(Constant.URL + "goodsdetail/getTypeGoodsListById.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        String s = response.body().toString();
                                        JSONObject js = new JSONObject(s);
                                        // A body that is not JSON or has no "result" throws
                                        // JSONException, which is only printed, so the list stays
                                        // empty.
                                        int result = js.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            GoodsDetait goodsDetait = gson.fromJson(s, GoodsDetait.class);
                                            // maxPage is set here and again on each refresh.
                                            maxPage = goodsDetait.getMaxPage();
                                            obj = goodsDetait.getObj();
                                            mHandler.sendEmptyMessage(0);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // A failed first request sends no message, so the list stays
                                    // empty until a refresh.
                                    super.onError(response);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            ;
        }.start();
    }

    //加载更多
    private void loanMoer(final String pageSize, final String pagerNum) {
        new Thread() {
            public void run() {

                try {
                    JSONObject js = new JSONObject();
                    js.put("id", shopId);
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pagerNum);
                    OkGo.<String>post(Constant.URL + "goodsdetail/getTypeGoodsListById.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        String s = response.body().toString();
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            GoodsDetait goodsDetait = gson.fromJson(s, GoodsDetait.class);

                                            loadMoer = goodsDetait.getObj();
                                            mHandler.sendEmptyMessage(1);
                                        } else {
                                            // Non-success results undo the page bump, end the
                                            // load-more and show the server message.
                                            count--;
                                            trl.finishLoadmore();
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Undoing the bump makes the next load-more ask for the same
                                    // page again, e.g. a failed page 3 sets count back to 2 and
                                    // the next pull asks for 3.
                                    count--;
                                    trl.finishLoadmore();
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    //刷新
    private void loanRefresh(final String pageSize, final String pagerNum) {
        new Thread() {
            public void run() {

                try {
                    JSONObject js = new JSONObject();
                    js.put("id", shopId);
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pagerNum);
                    OkGo.<String>post(Constant.URL + "goodsdetail/getTypeGoodsListById.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        String s = response.body().toString();
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            GoodsDetait goodsDetait = gson.fromJson(s, GoodsDetait.class);

                                            maxPage = goodsDetait.getMaxPage();
                                            loadRefresh = goodsDetait.getObj();
                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            // A result other than 1 ends the spinner and keeps the
                                            // current list, showing the server's message.
                                            trl.finishRefreshing();
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A failed request only ends the spinner; the list and maxPage
                                    // are unchanged.
                                    trl.finishRefreshing();
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, since bind looks the views up by id in
        // it.
        setContentView(R.layout.activity_similar_goods);
        ButterKnife.bind(this);
        tabTv.setText("同类商品");
        adapter = new SimilarGoodsAdapter(this);
        shopId = getIntent().getStringExtra("shopId");
        similarGoodsLv.setAdapter(adapter);
        adapter.setAllListener(listener);
        // popupWindow starts null, so on the first call a popup is created here; join taps later
        // replace it.
        if (popupWindow == null) {
            popupWindow = new CustomJoinShopPopupWindow(this, this, findViewById(R.id.similar_goods));
        }
        similarGoodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), MapShopDetail2Activity.class);
                // The tapped item's id is passed under "shopId", and this screen is closed so the
                // detail replaces it.
                intent.putExtra("shopId", obj.get(position).getId());
                SimilarGoodsActivity.this.startActivity(intent);
                finish();
            }
        });
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts paging from page 1, so later load-mores continue from
                // page 2.
                count = 1;
                loanRefresh("10", count + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The increment is undone and the load-more ended when the request fails or
                // returns result != 1.
                count++;
                // With maxPage 3, the pull that raises count to 4 only shows "no more data"; count
                // is not lowered here and stays above maxPage until a refresh resets it.
                if (count > maxPage) {
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    trl.finishLoadmore();
                } else {
                    loanMoer("10", count + "");
                }
            }
        });
    }

    /**
     * The view binder calls this from a debounced click listener on the back icon.
     */
    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
