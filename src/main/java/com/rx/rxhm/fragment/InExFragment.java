/*
 * Shows one list chosen by the "TYPE" argument: currency transaction records ("pay"), friends at a
 * membership level ("friends"), or store records ("storeDetail"). initView reads "MARK" and
 * "TYPE", attaches the matching adapter and wires pull-to-refresh and load-more. initData and each
 * refresh call all three init methods, but only the one whose type matches sends a request. Each
 * network callback fills a per-page list and posts a message to handler, which appends to the
 * accumulated list, advances pageNum and toggles the no-data image. The "pay" and "storeDetail"
 * paths share pageNum and maxPage.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.FriendsRlAdapter;
import com.rx.rxhm.adapter.IncomeExRlAdapter;
import com.rx.rxhm.adapter.StoreDetailAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseLazyFragment;
import com.rx.rxhm.bean.AllFriendsBean;
import com.rx.rxhm.bean.CurrencyBean;
import com.rx.rxhm.bean.StoreTransaction2;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InExFragment extends BaseLazyFragment {

    private RecyclerView recyclerView;
    private ImageView imageView;
    private TwinklingRefreshLayout refreshLayout;
    private IncomeExRlAdapter adapter;
    /**
     * Holds the "MARK" argument. Each init method maps it to the key sent to the server, so a
     * label that none of them matches sends no request.
     */
    private String currency;
    private FriendsRlAdapter fAdapter;
    private StoreDetailAdapter sdAdapter;
    /**
     * Holds the "TYPE" argument. Only "pay", "friends" and "storeDetail" attach an adapter and
     * send requests.
     */
    private String type;
    private View view;
    private int pageSize = 10;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh, and is raised by handler
     * after a non-empty page while it is below maxPage + 1.
     */
    private int pageNum = 1;
    /**
     * Copied from each paged response. Until the first response arrives it is 0, so load-more sees
     * pageNum 1 == maxPage + 1 and only shows the "no more" toast.
     */
    private int maxPage;
    /**
     * Replaced by the list parsed from each friends response, not appended to. That is why handler
     * passes it to fAdapter again.
     */
    private List<AllFriendsBean.ObjBean> friendList = new ArrayList<AllFriendsBean.ObjBean>();
    /**
     * Holds only the latest currency page. It is cleared before each request, while ccList keeps
     * every page and is the list given to the adapter.
     */
    private List<CurrencyBean> cList = new ArrayList<CurrencyBean>();
    private List<CurrencyBean> ccList = new ArrayList<CurrencyBean>();
    /**
     * Holds only the latest store page. allTransactionList accumulates every page for sdAdapter.
     */
    private List<StoreTransaction2> transactionList = new ArrayList<>();
    private List<StoreTransaction2> allTransactionList = new ArrayList();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. what 0,
     * 1 and 2 come from the friends, currency and store callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://获取all friends
                    // An empty friends response shows the no-data image instead of the list.
                    if (friendList.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        fAdapter.updateFriendsList(friendList);
                    }
                    break;
                case 1://获取 currency transaction
                    if (cList.size() != 0) {
                        imageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ccList.addAll(cList);
                        adapter.updateList(ccList);
                        // Caps pageNum at maxPage + 1. With maxPage 3, pages 1, 2 and 3 are
                        // appended, pageNum ends at 4, and the next load-more stops at the check
                        // in onLoadMore.
                        if (pageNum < maxPage + 1) {
                            pageNum++;
                        }
                    } else if (cList.size() == 0) {
                    }
                    if (ccList.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case 2://获取 store detail
                    if (transactionList.size() != 0) {
                        imageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        allTransactionList.addAll(transactionList);
                        sdAdapter.updateList(allTransactionList);
                        // Uses the same page-advance rule as the currency case, so the store path
                        // also stops at maxPage + 1.
                        if (pageNum < maxPage + 1) {
                            pageNum++;
                        }
                    } else if (transactionList.size() == 0) {
                    }
                    // The image appears only when the accumulated list is empty, not merely the
                    // latest page.
                    if (allTransactionList.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Created only for the first page during the first load. dismiss() and onDestroy release it.
     */
    private MyProgressDialog1 progressDialog1;

    /**
     * The bundle must carry "MARK" and "TYPE", and "ID" for the store type. initView switches on
     * TYPE, and a missing TYPE makes that switch throw NullPointerException.
     */
    public static InExFragment newInstance(Bundle bundle) {
        InExFragment fragment = new InExFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_ex;
    }

    @Override
    protected void initView() {
        currency = getArguments().getString("MARK");
        type = getArguments().getString("TYPE");

        recyclerView = (RecyclerView) findView(R.id.recycle_in_ex);
        imageView = (ImageView) findView(R.id.iv_in_ex);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.refresh_in_ex);
        imageView.setBackgroundResource(R.drawable.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Any other TYPE value leaves every adapter null and sets none on the RecyclerView.
        switch (type) {
            case "pay":
                // When the view is rebuilt, an existing adapter is reused together with the list
                // it already holds.
                if (adapter == null) {
                    adapter = new IncomeExRlAdapter(getActivity(), currency, ccList);
                }
                recyclerView.setAdapter(adapter);
                break;
            case "friends":
                // The friends request takes no page parameters, so load-more is turned off for
                // this type.
                refreshLayout.setEnableLoadmore(false);
                if (fAdapter == null) {
                    fAdapter = new FriendsRlAdapter(getActivity(), currency, friendList);
                }
                recyclerView.setAdapter(fAdapter);
                break;
            case "storeDetail":
                if (sdAdapter == null) {
                    sdAdapter = new StoreDetailAdapter(getActivity(), allTransactionList);
                }
                recyclerView.setAdapter(sdAdapter);
                break;
        }
        // A new divider is added each time initView runs.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
        // onRefresh clears both accumulated lists and restarts at page 1. friendList is not
        // cleared here, because the friends response replaces it.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                imageView.setVisibility(View.GONE);
                ccList.clear();
                allTransactionList.clear();
                pageNum = 1;
                // All three are called, but each returns early unless type matches, so only one
                // request goes out.
                initCurrency();
                initFriend();
                initStoreDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNum equal to maxPage + 1 means every page has been appended. The spinner is
                // ended here because no request will call finishLoadmore.
                if (pageNum == maxPage + 1) {
                    ToastUtil.show_short(getActivity(), "没有更多了");
                    refreshLayout.finishLoadmore();
                } else {
                    // Only the paged types are tried here; the friends type never reaches
                    // load-more.
                    initCurrency();
                    initStoreDetail();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Runs the same type-gated requests as a refresh, for the first page.
        initFriend();
        initCurrency();
        initStoreDetail();
    }

    //好友列表中的好友
    private void initFriend() {
        // Maps the member level label in currency to keys "1" to "4" for the server.
        if (type.equals("friends")) {
            if (currency.equals("普通会员")) {
                getFriends("1");
            } else if (currency.equals("钻石会员")) {
                getFriends("2");
            } else if (currency.equals("皇冠会员")) {
                getFriends("3");
            } else if (currency.equals("铂金会员")) {
                getFriends("4");
            }
        }
    }

    //积分页面
    private void initCurrency() {
        if (type.equals("pay")) {
            if (currency.equals("积分")) {
                getCurrencyRecord("1");
            } else if (currency.equals("利优币")) {
                getCurrencyRecord("0");
            } else if (currency.equals("兑换币")) {
                getCurrencyRecord("2");
            }
        }
    }

    private void initStoreDetail() {
        if (type.equals("storeDetail")) {
            // Each record label maps to a server key: order records 1, withdrawals 2, merchant
            // receipts 3, after-sale 4.
            String id = getArguments().getString("ID");
            if (currency.equals("订单记录")) {
                getStoreDetail("1", id);
            } else if (currency.equals("售后单")) {
                getStoreDetail("4", id);
            } else if (currency.equals("商家收款")) {
                getStoreDetail("3", id);
            } else if (currency.equals("提现记录")) {
                getStoreDetail("2", id);
            }
        }
    }

    //GetMyFriends
    private void getFriends(String level) {
        // isFirstLoad is inherited from BaseLazyFragment. The loading dialog appears only on the
        // first page of the first load.
        if (pageNum == 1 && isFirstLoad) {
            progressDialog1 = new MyProgressDialog1(getActivity(), "加载中");
            progressDialog1.show();

        }
        // The JSON is built by concatenation, and the stored token is inserted without quotes. The
        // stored value must therefore already be JSON text, as the other requests also assume when
        // they parse it with new JSONObject. When no token is stored, the default string is
        // inserted as is.
        OkGo.<String>post(MyUrl.getMyFriends)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + ",\n" +
                        "    \"key\":\"" + level + "\"\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("result") == 1) {
                                // Clears the old list object, which the adapter received at
                                // construction, before the field points to the new response list.
                                friendList.clear();

                                Gson gson = new Gson();
                                AllFriendsBean allFriendsBean = gson.fromJson(s, AllFriendsBean.class);
                                friendList = allFriendsBean.getObj();

                                // handler is null after onDestroy, so a response that arrives
                                // later updates no views.
                                if (handler != null) {
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // Any result other than 1 shows the server's message and leaves
                                // the displayed list as it was.
                                ToastUtil.show_short(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Sorts the failure by the exception's text. Only a message containing
                        // "connect timed out" gets the timeout toast.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the dialog and refresh
                        // animation end in both cases. Only finishRefreshing is needed because
                        // load-more is disabled for friends.
                        dismiss();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                        }
                    }
                });
    }

    /*
     * 获取不同币种交易记录
     * key: 利优币为0, 积分为1, 兑换币为2
     * */

    //getCurrencyTransaction
    private void getCurrencyRecord(String key) {
        // Clearing first ensures the handler appends only this response's rows to ccList.
        cList.clear();
        if (pageNum == 1 && isFirstLoad) {
            progressDialog1 = new MyProgressDialog1(getActivity(), "加载中");
            progressDialog1.show();
        }
        JSONObject param = new JSONObject();
        try {
            // If the stored token is not valid JSON, the exception is thrown at this first put.
            // The request is then sent with none of the four fields.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("key", key);
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getCurrencyTransaction)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                // Refreshed on every success, so a change in server-side totals
                                // moves the stop point for load-more.
                                maxPage = jsonObject.getInt("maxPage");
                                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                                // Each field is read with getString, so one missing field throws.
                                // The catch then drops the whole page, and no message is sent.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    CurrencyBean currencyBean = new CurrencyBean();
                                    currencyBean.setNum(object.getString("money"));
                                    currencyBean.setType(object.getString("state"));
                                    currencyBean.setCreateTime(object.getString("createTime"));
                                    currencyBean.setRechargeType(object.getString("type"));
                                    currencyBean.setMassage(object.getString("message"));
                                    cList.add(currencyBean);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismiss();
                        if (refreshLayout != null) {
                            // This request serves both refresh and load-more, so both spinners are
                            // ended.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                    }
                });
    }

    private void getStoreDetail(String key, String id) {
        // Cleared before the request so message 2 appends only this page to allTransactionList.
        transactionList.clear();
        if (pageNum == 1 && isFirstLoad) {
            progressDialog1 = new MyProgressDialog1(getActivity(), "加载中");
            progressDialog1.show();
        }
        JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
            // As in getCurrencyRecord, a token that fails to parse as JSON throws here after key,
            // pageNum and pageSize are already set, so userToken is missing from the request.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getStoreDetail)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                // Read from each store response; the store path shares this field
                                // and pageNum with the currency path.
                                maxPage = jsonObject.getInt("maxPage");
                                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    Gson gson = new Gson();
                                    // Each array element is mapped by Gson into StoreTransaction2
                                    // from its own JSON text.
                                    StoreTransaction2 bean = gson.fromJson(obj.toString(), StoreTransaction2.class);
                                    transactionList.add(bean);
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                // A result other than 1 shows the server message; pageNum is left
                                // unchanged, so the next load-more retries the same page.
                                ToastUtil.show_short(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Uses the same error handling as the other two requests: a timeout gets
                        // its own toast, and every other failure gets a generic one.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the dialog and both spinners end either
                        // way.
                        dismiss();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                    }
                });
    }


    /**
     * The dialog is dropped only when it is showing. Setting it to null lets a later first-page
     * load build a new one.
     */
    private void dismiss() {
        if (null != progressDialog1 && progressDialog1.isShowing()) {
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
    }

    /**
     * Removes queued messages and nulls handler, so callbacks that finish after destruction skip
     * their UI updates. The dialog is dismissed whether or not it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
    }
}
