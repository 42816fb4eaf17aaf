/*
 * Shows a merchant's store dashboard: the store profile and balances, a paged list of its
 * transactions, and buttons that open withdrawal, detail and QR screens. initView starts three
 * independent POST requests, and each sends the saved user token as JSON under a single "param"
 * field. Their callbacks store results in fields and post message 1 (profile) or 2 (list) to the
 * handler, which does the view updates. The cash limit request only fills the low/high strings
 * that gate the three withdrawal buttons. Further list pages are fetched by pulling up, with
 * pageNum and maxPage deciding when to stop, and onDestroy tears down the dialog and handler.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.StoreDetailAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.StoreTransaction2;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends BastActivity {


    @BindView(R.id.title_my_store)
    TitleBarView titleBarView;
    @BindView(R.id.iv_store_head)
    CircleImageView head;
    @BindView(R.id.tv_store_name)
    TextView storeNameTv;
    @BindView(R.id.tv_store_type)
    TextView storeTypeTv;
    @BindView(R.id.tv_store_number)
    TextView storeNo;
    @BindView(R.id.tv_store_detail)
    TextView storeDetail;
    @BindView(R.id.recycle_store_detail)
    RecyclerView recyclerView;

    @BindView(R.id.tv_store_account)
    TextView account;
    @BindView(R.id.tv_store_coin)
    TextView coin;
    @BindView(R.id.tv_store_integral)
    TextView integral;
    @BindView(R.id.tv_store_discount)
    TextView discount;
    @BindView(R.id.tv_store_ewm)
    TextView ewm;

    /**
     * Profile values are copied from the appraisalBusiness response and rendered only when message
     * 1 is handled. They stay null until that response succeeds.
     */
    private String storeName;
    private String storeType;
    private String storeGold;
    private String storeScore;
    private String storeMoney;
    private String storeCoupon;
    private String storeId;
    private String businessId;
    private String storeLogo;

    private MyProgressDialog1 dialog;
    @BindView(R.id.refresh_store)
    TwinklingRefreshLayout refreshLayout;
    /**
     * storeList holds only the rows from the latest response and is emptied before each request.
     * allStoreList accumulates every page and is the list the adapter was built with.
     */
    private List<StoreTransaction2> storeList = new ArrayList<>();
    private List<StoreTransaction2> allStoreList = new ArrayList<>();
    private StoreDetailAdapter adapter;
    /**
     * Paging state: pageNum starts at 1 and is raised on every pull-up. maxPage is overwritten by
     * each successful list response and stays 0 until the first one arrives, so a pull-up before
     * then goes straight to the no-more branch.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private int maxPage;
    /**
     * Withdrawal limits, kept as the strings the server returns. They start empty, so the three
     * balance buttons do nothing until getBusinessCashSetLimit succeeds.
     */
    private String lowGoldCash = "";
    private String heightGoldCash = "";
    private String lowMoneyCash = "";
    private String heightMoneyCash = "";
    private String lowScoreCash = "";
    private String heightScoreCash = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store);

        ButterKnife.bind(this);


        // getStoreGoods shows this dialog, and its onFinish dismisses it.
        dialog = new MyProgressDialog1(this, "正在加载");

        titleBarView.setTitleText("我的店铺");
        titleBarView.setSureText("", getResources().getDrawable(R.drawable.sys));
        // The title bar's right action opens ZXingActivity with type "sj".
        titleBarView.setRightListener(new TitleBarView.onRightClickListener() {
            @Override
            public void rightClick() {
                Intent intent = new Intent(StoreActivity.this, ZXingActivity.class);
                intent.putExtra("type", "sj");
                startActivity(intent);
            }
        });

        // The three requests run independently, and their responses may arrive in any order; each
        // response updates only its own fields. The adapter is created below, after the list
        // request starts. The handler belongs to this activity's main-thread queue, so message 2
        // cannot be handled until initView has returned, and by then the adapter exists.
        getAppraisalBusiness();
        getStoreGoods();
        getBusinessCashSetLimit();

        // The adapter is handed allStoreList itself, so later pages appended to that list are the
        // rows it shows.
        adapter = new StoreDetailAdapter(StoreActivity.this, allStoreList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(StoreActivity.this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
        // Pull-down refresh is turned off; only pull-up load-more is wired.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Clearing storeList here means message 2 judges emptiness by the coming page
                // alone.
                storeList.clear();
                // pageNum is raised before the check and stays raised even when no request is
                // sent. For example, with maxPage 3, the first two pulls fetch pages 2 and 3, and
                // the third pull (pageNum 4) only shows a toast.
                pageNum++;
                if (pageNum <= maxPage) {

                    loadMore();
                } else {
                    // No request runs on this branch, so no callback would end the footer spinner;
                    // it is finished here instead.
                    refreshLayout.finishLoadmore();
                    ToastUtil.show_short(StoreActivity.this, "没有更多了！");
                }

            }
        });
    }

    @OnClick(R.id.tv_store_account)
    public void onClick(){

        // Opens the withdrawal screen only once both money limits are non-blank. The limits travel
        // as strings under "low" and "high", with the code "sjye".
        if(!TextUtils.isEmpty(lowMoneyCash.trim())&&!TextUtils.isEmpty(heightMoneyCash.trim())){
            Intent intent = new Intent(this, BalanceActivity.class);
            intent.putExtra("WITHDRAW","sjye");
            intent.putExtra("low", lowMoneyCash);
            intent.putExtra("high", heightMoneyCash);
            startActivity(intent);
        }

    }

    @OnClick(R.id.tv_store_coin)
    public void onCoin(){
        // Uses the same gate as onClick, applied to the gold limits and the code "sjjb".
        if(!TextUtils.isEmpty(lowGoldCash.trim())&&!TextUtils.isEmpty(heightGoldCash.trim())) {
            Intent intent = new Intent(this, BalanceActivity.class);
            intent.putExtra("WITHDRAW", "sjjb");
            intent.putExtra("low", lowGoldCash);
            intent.putExtra("high", heightGoldCash);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_store_integral)
    public void onIntegral(){
        // Uses the same gate for the score limits and the code "sjjf"; here only the low value is
        // trimmed before the check.
        if(!TextUtils.isEmpty(lowScoreCash.trim())&&!TextUtils.isEmpty(heightScoreCash)) {
            Intent intent = new Intent(this, BalanceActivity.class);
            intent.putExtra("WITHDRAW", "sjjf");
            intent.putExtra("low", lowScoreCash);
            intent.putExtra("high", heightScoreCash);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_store_discount)
    public void onDiscount(){
        ToastUtil.show_short(this,"开发中...");
    }

    @OnClick(R.id.tv_store_detail)
    public void onDetail(){
        // storeId comes from the profile response and is still null if that response has not
        // arrived.
        Intent intent = new Intent(this, IncomeExActivity.class);
        intent.putExtra("TYPE", "storeDetail");
        intent.putExtra("STOREID",storeId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_store_ewm)
    public void onEwm(){
        Intent intent = new Intent(this, InviteFriendsActivity.class);
        // storeId is sent under the "PHONE" key, with "EWM" set to "STORE".
        Bundle bundle = new Bundle();
        bundle.putString("EWM", "STORE");
        bundle.putString("PHONE", storeId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Loads the first page. It shows the dialog, empties both lists and requests pageNum/pageSize
     * from getBusinessCenter. On result 1 it records maxPage, parses each obj entry into
     * storeList, appends those rows to allStoreList and posts message 2. Any other result shows
     * the server's message as a toast.
     */
    private void getStoreGoods() {
        dialog.show();
        // Both lists are emptied, so the displayed list is rebuilt from this response alone.
        allStoreList.clear();
        storeList.clear();

        JSONObject param = new JSONObject();
        try {

            // pageSize and pageNum are put before the token, so they are still sent if the stored
            // token fails to parse.
            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
            // The token is stored as a JSON string and nested here as an object. If it is not
            // valid JSON, the exception is caught and the request goes out without a userToken.
            JSONObject json = new JSONObject((String) SPUtils.get(
                    MyApplication.getContext(), "userToken", ""));

            param.put("userToken", json);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getBusinessCenter).params("param",
                param.toString()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            String res = response.body();
                            JSONObject object = new JSONObject(res);
                            int result = object.getInt("result");
                            if (result == 1) {
                                maxPage = object.getInt("maxPage");

                                JSONArray jArray = object.getJSONArray("obj");
                                int length = jArray.length();
                                for (int j = 0; j < length; j++) {
                                    JSONObject obj = jArray.getJSONObject(j);
                                    // Each obj entry is turned back into a string and mapped onto
                                    // StoreTransaction2 by a fresh Gson.
                                    StoreTransaction2 bean = new Gson().fromJson(obj.toString(), StoreTransaction2.class);
                                    storeList.add(bean);
                                }

                                allStoreList.addAll(storeList);
                                // handler is null after onDestroy, so a response that lands after
                                // the screen is gone skips the UI update.
                                if (handler != null)
                                    handler.sendEmptyMessage(2);

                            } else {

                                ToastUtil.show_short(StoreActivity.this,
                                        "" + object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is dismissed here rather than in onSuccess, so it also closes
                        // when the request fails.
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the page in pageNum for load-more, using the same request and parsing as
     * getStoreGoods. It shows no dialog and does not clear allStoreList, so the new rows are
     * appended. The pull-up listener has already emptied storeList.
     */
    private void loadMore() {
        JSONObject param = new JSONObject();
        try {

            param.put("pageSize", pageSize);
            param.put("pageNum", pageNum);
            JSONObject json = new JSONObject((String) SPUtils.get(
                    MyApplication.getContext(), "userToken", ""));

            param.put("userToken", json);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getBusinessCenter).params("param",
                param.toString()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            String res = response.body();
                            JSONObject object = new JSONObject(res);
                            int result = object.getInt("result");
                            if (result == 1) {
                                // A later response can change maxPage, which moves the cut-off the
                                // pull-up listener compares against.
                                maxPage = object.getInt("maxPage");

                                JSONArray jArray = object.getJSONArray("obj");
                                int length = jArray.length();
                                for (int j = 0; j < length; j++) {
                                    JSONObject obj = jArray.getJSONObject(j);
                                    StoreTransaction2 bean = new Gson().fromJson(obj.toString(), StoreTransaction2.class);
                                    storeList.add(bean);
                                }

                                allStoreList.addAll(storeList);
                                if (handler != null)
                                    handler.sendEmptyMessage(2);

                            } else {

                                ToastUtil.show_short(StoreActivity.this,
                                        "" + object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        pageNum--;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the load-more footer whether the page loaded or not.
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * Fetches the store profile. On result 1 it copies the obj fields into the profile strings and
     * posts message 1. If getString throws on a missing key, fields read before it keep their new
     * values, but no message is posted and nothing is shown.
     */
    private void getAppraisalBusiness() {
        JSONObject param = new JSONObject();
        try {
            JSONObject json = new JSONObject((String) SPUtils.get(
                    MyApplication.getContext(), "userToken", ""));

            param.put("userToken", json);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.appraisalBusiness).params("param",
                param.toString()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String res = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                JSONObject jo = jsonObject.getJSONObject("obj");
                                storeName = jo.getString("storeName");
                                storeType = jo.getString("storeType");
                                storeGold = jo.getString("storeGold");
                                storeScore = jo.getString("storeScore");
                                storeMoney = jo.getString("storeMoney");
                                storeCoupon = jo.getString("storeCoupon");
                                storeId = jo.getString("storeId");
                                businessId = jo.getString("businessId");
                                storeLogo = jo.getString("storeLogo");

                                if (handler != null)
                                    handler.sendEmptyMessage(1);
                            } else {

                                ToastUtil.show_short(StoreActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Fetches the six withdrawal limits without updating any view. A result other than 1 leaves
     * the limits as they were, so the balance buttons stay inactive.
     */
    private void getBusinessCashSetLimit() {
        JSONObject param = new JSONObject();
        try {
            JSONObject json = new JSONObject((String) SPUtils.get(
                    MyApplication.getContext(), "userToken", ""));
            param.put("userToken", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(WDUrl.GET_BUSINESS_CASH_LIMIT).params("param", param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // A missing key throws before the remaining limits are read, so those
                        // limits stay empty and their buttons stay inactive.
                        lowGoldCash = object.getString("lowGoldCash");
                        heightGoldCash = object.getString("heightGoldCash");
                        lowScoreCash = object.getString("lowScoreCash");
                        heightScoreCash = object.getString("heightScoreCash");
                        lowMoneyCash = object.getString("lowMoneyCash");
                        heightMoneyCash = object.getString("heightMoneyCash");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    /**
     * Network callbacks post to this handler, so all view updates happen in handleMessage: what 1
     * renders the profile and what 2 refreshes the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:

                    storeNameTv.setText(storeName);
                    storeTypeTv.setText("店铺类型：" + storeType);
                    account.setText(storeMoney + "\n余额");
                    coin.setText(storeGold + "\n利优币");
                    integral.setText(storeScore + "\n积分");
                    discount.setText(storeCoupon + "\n优惠券");
                    // A non-empty logo path is appended to MyUrl.urlImg and loaded, with the
                    // default head drawable shown on error. Otherwise the default drawable is
                    // loaded directly.
                    if (storeLogo != null&&!"".equals(storeLogo)) {
                        //设置用户图像
                        Glide.with(StoreActivity.this)
                                .load(MyUrl.urlImg + storeLogo)
                                .error(R.drawable.head)
                                .into(head);
                    }else {
                        Glide.with(StoreActivity.this)
                                .load(R.drawable.head)
                                .into(head);
                    }


                    break;
                case 2:
                    // storeList holds only the latest page. An empty page therefore shows the
                    // no-records toast and leaves the adapter unchanged, even when earlier pages
                    // are already shown.
                    if (storeList.size() != 0) {
                        adapter.updateList(allStoreList);
                    } else {
                        ToastUtil.show_short(StoreActivity.this, "暂时没有最新交易记录！");
                    }
                    break;


            }
        }


    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so that no window stays attached to a destroyed activity.
        if(dialog!=null) {
            dialog.dismiss();
            dialog=null;
        }
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops any queued 1 or 2, so handleMessage never
            // touches the views afterwards. Nulling handler makes later network callbacks skip
            // posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
