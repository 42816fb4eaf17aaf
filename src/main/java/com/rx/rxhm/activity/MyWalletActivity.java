/*
 * Shows the user's wallet: three balances at the top and the latest transactions in a list.
 * initView sends two POST requests, each carrying the stored user token. Their callbacks save the
 * results in fields and post a message to handler, which writes them into the views: 1 fills the
 * balances, 2 fills the list or reports it empty, and any other code shows a timeout toast.
 * Tapping a balance opens CurrencyActivity and the "all" view opens IncomeExActivity. onDestroy
 * drops the dialog and the handler, so late replies post nothing.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.WalletDealAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.CurrencyBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BastActivity {

    @BindView(R.id.title_wallet)
    TitleBarView title;
    //积分
    @BindView(R.id.tv_wallet_integral)
    TextView integral;
    //利优币
    @BindView(R.id.tv_wallet_gold)
    TextView gold;
    //兑换币
    @BindView(R.id.tv_wallet_exchange)
    TextView exchange;
    @BindView(R.id.recycle_wallet_deal)
    RecyclerView dealRecycle;
    @BindView(R.id.tv_wallet_all)
    TextView all;
    @BindView(R.id.iv_wallet_noData)
    ImageView iv;

    private WalletDealAdapter dealAdapter;

    private MyProgressDialog1 myProgressDialog1;

    /**
     * getWalletData fills these balance strings and handler case 1 reads them; an empty value
     * leaves that TextView's text unchanged.
     */
    private String goldNum = "";
    private String scoreNum = "";
    private String exchangeNum = "";


    /**
     * One list, shared with dealAdapter, that getRecently refills on each success.
     */
    private List<CurrencyBean> currencyBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        // The dialog must exist before getRecently shows it.
        myProgressDialog1 = new MyProgressDialog1(this,"加载中");

        title.setTitleText("我的钱包");

        //获取货币数
        getWalletData();

        //获取最新的交易
        getRecently();

        // dealAdapter is built after both requests are sent. Handler case 2 calls updateList on
        // it, so it must be set before that message is handled.
        dealRecycle.setLayoutManager(new LinearLayoutManager(this));
        dealAdapter = new WalletDealAdapter(this,currencyBeanList,"钱包");
        dealRecycle.setAdapter(dealAdapter);
        dealRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
    }

    /**
     * 获取钱包数据
     */
    private void getWalletData() {
        JSONObject paramObject = new JSONObject();
        try {
            // The token is kept as JSON text in shared preferences and is nested as an object
            // under userToken. If the stored text is not a JSON object, the exception is printed
            // and the request goes out without a token.
            paramObject.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getWalletData).params("param", paramObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // A result of 1 means success and the balances are read from obj; any other
                    // result shows the server's message.
                    if (jsonObject.getInt("result") == 1) {
                        JSONObject jObject = jsonObject.getJSONObject("obj");

                        // getString gives the value as text even if it is a number, e.g. a score
                        // of 120 becomes "120" and is shown as "120\n积分".
                        scoreNum = jObject.getString("score");
                        goldNum = jObject.getString("gold");
                        exchangeNum = jObject.getString("exchange");

                        // handler is null after onDestroy, so a reply arriving later posts
                        // nothing.
                        if (handler!=null){
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtil.show_short(MyWalletActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show_short(MyWalletActivity.this, "网络请求错误！");
            }
        });
    }

    /**
     * 获取最新的交易
     */
    private void getRecently() {
        // Shown before the request and dismissed in onFinish, which runs after both success and
        // error.
        myProgressDialog1.show();
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getRecentlyCurrencyTransaction).params("param", paramObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                try {
                    JSONObject jo = new JSONObject(response.body().toString());
                    if (jo.getInt("result") == 1) {
                        // The list is cleared only on success, so a failed result keeps the
                        // previous rows.
                        currencyBeanList.clear();
                        JSONArray ja = jo.getJSONArray("obj");
                        int y = ja.length();
                        for (int i = 0; i < y; i++) {
                            JSONObject jObject = ja.getJSONObject(i);
                            CurrencyBean currencyBean = new CurrencyBean();

                            // Server keys map to other names: money to num, type to rechargeType,
                            // state to type, message to massage.
                            currencyBean.setNum(jObject.getString("money"));
                            currencyBean.setCreateTime(jObject.getString("createTime"));
                            currencyBean.setRechargeType(jObject.getString("type"));
                            currencyBean.setType(jObject.getString("state"));
                            currencyBean.setTable(jObject.getString("table"));
                            currencyBean.setMassage(jObject.getString("message"));
                            currencyBeanList.add(currencyBean);

                        }
                        if (handler!=null){
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        ToastUtil.show_short(MyWalletActivity.this, "" + jo.getString("message"));
                    }
                } catch (JSONException e) {
                    // A parse error partway through the array leaves the rows read so far in the
                    // list. Message -1 falls to the handler's default case and shows "timeout!".
                    e.printStackTrace();
                    if (handler!=null){
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A connect timeout is recognised by the exception text; every other failure gets
                // the general network error toast.
                if (response.getException().toString().contains("connect timed out")){
                    ToastUtil.show_short(MyWalletActivity.this,"服务器连接超时！");
                }else {
                    ToastUtil.show_short(MyWalletActivity.this, "网络请求错误！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (myProgressDialog1!=null){
                    myProgressDialog1.dismiss();
                }
            }
        });
    }

    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity, where
     * the views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // default is written first, but the switch still matches 1 and 2 by value; any
                // other code, such as -1, ends up here.
                default:
                    ToastUtil.show_short(MyWalletActivity.this, "timeout!");
                    break;
                case 1:
                    if (!TextUtils.isEmpty(goldNum)){
                        gold.setText(goldNum+"\n利优币");
                    }
                    if (!TextUtils.isEmpty(scoreNum)) {
                        integral.setText(scoreNum+"\n积分");
                    }
                    if (!TextUtils.isEmpty(exchangeNum)) {
                        exchange.setText(exchangeNum+"\n兑换币");
                    }
                    break;
                case 2:
                    // Only a non-empty list hides the no-data image and shows the recycler; an
                    // empty list leaves the image and shows a toast.
                    if (currencyBeanList.size()!=0){
                        iv.setVisibility(View.GONE);
                        dealRecycle.setVisibility(View.VISIBLE);
                        dealAdapter.updateList(currencyBeanList);
                    }else {
                        ToastUtil.show_short(MyWalletActivity.this, "没有最新的数据");
                    }
                    break;
            }
        }
    };

    /**
     * All three balance views share this method. CTYPE carries the tapped view's whole text, e.g.
     * "120\n积分" once the balances have loaded.
     */
    @OnClick({R.id.tv_wallet_integral, R.id.tv_wallet_gold, R.id.tv_wallet_exchange})
    public void onCurrency(TextView view) {
        Intent intent = new Intent(this, CurrencyActivity.class);
        intent.putExtra("CTYPE", view.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.tv_wallet_all)
    public void onAll() {
        Intent intent = new Intent();
        intent.setClass(this,IncomeExActivity.class);
        intent.putExtra("TYPE","pay");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here too, since a request may still be running when the activity is destroyed.
        if (myProgressDialog1!=null){
            myProgressDialog1.dismiss();
            myProgressDialog1 = null;
        }

        if (handler!=null){
            // Removing pending messages and nulling handler stop queued updates from reaching
            // released views, and the null checks in the callbacks then skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
