/*
 * Shows the payment step for an order that already has an order number, and pays it by WeChat,
 * Alipay or the in-app coin balance with a payment password. init reads the order from the
 * launching Intent and gives it to ShopCartIndentPayAdapter. When the adapter reports a chosen pay
 * type, the user's score and gold balance are fetched first, and the handler then picks either the
 * normal order endpoints or the flash-sale/supermarket endpoint, depending on whether flashId or
 * superMarketPay was supplied. Alipay runs on a worker thread and reports back through the same
 * handler as message 3, while coin payment waits for inputFinish from the password popup. After a
 * confirmed payment, clearSuperMarket prunes the supermarket cart cached in SharedPreferences and
 * posts an EventBus message.
 */
package com.rx.rxhm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.limited.bean.FlashSalePayBean;
import com.rx.limited.bean.FlashSalePayDataBean;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopCartIndentPayAdapter;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.bean.ScoreAndGoldBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.listener.SureIndentListener;
import com.rx.rxhm.request.ApiResponsFactory;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.YNDialog;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;
import com.rx.supermarket.bean.QRCodeGoodsCacheBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three callback roles: pay-type clicks from the adapter, clicks on the title back arrow,
 * and completion of the password popup.
 */
public class ShopCartIndentPayActivity extends BastActivity implements SureIndentListener.OnIndentPayClickListener, View.OnClickListener, OnPasswordInputFinish {


    /**
     * Reused by the recharge dialog's positive button to launch ApplyActivity.
     */
    private Intent intent;
    private RecyclerView mRecyclerIntentPay;
    /**
     * Empty list given to the adapter in init before the extras are read; setShopCartData replaces
     * it with mOldData.
     */
    private ArrayList<Object> mCurData;
    /**
     * Order rows received under the "shopCart1" extra; StoreBean entries in it are group headers,
     * as isGroup checks.
     */
    private ArrayList<Object> mOldData;
    private ImageView mTabReturn;
    private TextView mTabTv;
    private LinearLayoutManager manager;
    private ShopCartIndentPayAdapter mAdapter;
    /**
     * 充值
     */
    private AlertDialog.Builder mDialogRecharge;
    /**
     * 提示返回
     */
    private AlertDialog.Builder dialog;
    /**
     * Order total parsed from a string extra; setGoldPay compares the gold balance against it.
     */
    private double mTotal = 0;
    private double mScore = 0;
    private String type = "";
    private String storeId = "";
    private String shopName = "";
    /**
     * Stays null until normalPay's balance request returns result 1; setGoldPay dereferences it,
     * so it may only run after handler message 0.
     */
    private ScoreAndGoldBean scoreAndGoldBean = null;
    /**
     * 输入密码窗口
     */

    private PassWordPopWin mPopPsw;
    /**
     * Registered in onCreate; wxPay builds and registers its own instance rather than using this
     * one.
     */
    private IWXAPI api;
    /**
     * 1:微信支付
     * 2:支付宝支付
     * 3:利优币支付
     */
    private int mPayType = 0;
    /**
     * Sent as "key", "orderSN" or "id" in every payment request, depending on the endpoint.
     */
    private String mOrderNum = "";

    private MyProgressDialog1 progressDialog1 = null;

    /**
     * flashId and superMarketPay together choose the route: when both are null the normal order
     * endpoints are used, and if either is set the flash-sale/supermarket endpoint is used.
     */
    private String flashId;
    private String flashPrice;
    private String flashIntegral;
    private String superMarketPay;
    /**
     * Created lazily on the first wrong-password reply and reused afterwards.
     */
    private YNDialog settingPasswordDialog;
    /**
     * 超市结算商品数据集合
     */
    public static ArrayList<QRCodeGoodListBean> mSuperMarketGoodBeens;
    /**
     * 多个商铺下价格总数之和
     */
    private int paramNum = 0;

    /**
     * 多个商铺下商品个数之和
     */
    private int shopNum = 0;

    /**
     * The WeChat app id is registered before the views are bound, and showView must run before
     * init because init uses the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart_indent_pay);
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        showView();
        init();
    }

    private void showView() {
        mTabReturn = (ImageView) findViewById(R.id.iv_get_back);
        mTabTv = (TextView) findViewById(R.id.tv_title);
        mRecyclerIntentPay = (RecyclerView) findViewById(R.id.recycler_intentPay);
    }

    @Override
    protected void initView() {

    }

    /**
     * Sets up the progress dialog and adapter, then fills the order fields from the Intent
     * according to the "type" extra.
     */
    private void init() {
        progressDialog1 = new MyProgressDialog1(this, getResources().getString(R.string.loadingText));
        mCurData = new ArrayList<>();
        mOldData = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        flashId = intent.getStringExtra("flashId");
        flashPrice = intent.getStringExtra("flashPrice");
        flashIntegral = intent.getStringExtra("flashIntegral");
        superMarketPay = intent.getStringExtra("superMarketPay");

        // Kept in a static field so clearSuperMarket can edit the same list after payment.
        mSuperMarketGoodBeens = (ArrayList<QRCodeGoodListBean>) intent.getSerializableExtra(LoginJudge.DATA);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new ShopCartIndentPayAdapter(this);
        mRecyclerIntentPay.setLayoutManager(manager);
        mAdapter.setIndentPayListener(this, type);
        // shopNum and paramNum are still 0 here; setShopCartData passes them again after the
        // "onLine" branch has read them.
        mAdapter.setNum(shopNum, paramNum);
        /**
         * 设置是否是超市
         */
        mAdapter.setSuperMarketPay(superMarketPay);
        mAdapter.setData(mCurData);
        mAdapter.setFlashSaleData(flashId,flashPrice,flashIntegral);
        mTabTv.setText(R.string.shopSure_indentPay);
        mTabReturn.setOnClickListener(this);
        switch (type) {
            // For "shopCart", "countMoney" wins over "total": a countMoney of "58.5" gives mTotal
            // 58.5 and "total" is never read.
            case "shopCart":
                mOldData = (ArrayList<Object>) getIntent().getSerializableExtra("shopCart1");
                String countMoney = getIntent().getStringExtra("countMoney");
                if (!TextUtils.isEmpty(countMoney)) {
                    mTotal = Double.valueOf(countMoney);
                } else {
                    mTotal = Double.valueOf(getIntent().getStringExtra("total"));
                }

                mScore = getIntent().getDoubleExtra("score", 0);
                mOrderNum = getIntent().getStringExtra("orderNumber");
                storeId = getIntent().getStringExtra("storeId");
                shopName = getIntent().getStringExtra("shopName");
                setShopCartData();
                break;
            // Same as the cart branch, but always reads "total" and also reads shopNum (default 1)
            // and paramNum (default 0) for the adapter.
            case "onLine":
                mOldData = (ArrayList<Object>) getIntent().getSerializableExtra("shopCart1");
                mTotal = Double.valueOf(getIntent().getStringExtra("total"));
                mScore = getIntent().getDoubleExtra("score", 0);
                mOrderNum = getIntent().getStringExtra("orderNumber");
                storeId = getIntent().getStringExtra("storeId");
                shopNum = getIntent().getIntExtra("shopNum", 1);
                paramNum = getIntent().getIntExtra("paramNum", 0);
                shopName = getIntent().getStringExtra("shopName");
                setShopCartData();
                break;
            // Any other type leaves the list empty and mTotal at 0.
            default:
                break;
        }
    }



    /**
     * 充值提示
     */
    private void showRechargeDialog() {
        // "放弃订单" only closes the dialog; "去充值" opens ApplyActivity without finishing this screen.
        mDialogRecharge = new AlertDialog.Builder(this)
                .setMessage(R.string.integral_RechargeHint)
                .setTitle("提示")
                .setNegativeButton("放弃订单", null)
                .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intent = new Intent(ShopCartIndentPayActivity.this, ApplyActivity.class);
                        startActivity(intent);
                    }
                });
        mDialogRecharge.create().show();
    }

    /**
     * 输入密码弹框
     */
    private void showPwdpopup() {
        // Passing this as the listener makes the popup call inputFinish when the password is
        // complete; it is centred over the rl_intentPay layout.
        mPopPsw = new PassWordPopWin(this, this);
        //显示窗口
        mPopPsw.showAtLocation((View) this.findViewById(R.id.rl_intentPay), Gravity.CENTER, 0, 0);
    }

    /**
     * The adapter is attached only here, so the list shows nothing until one of the two known
     * order types loads data.
     */
    private void setShopCartData() {
        mRecyclerIntentPay.setAdapter(mAdapter);
        mAdapter.setData(mOldData);
        mAdapter.setTotalMoney(mTotal);
        mAdapter.setNum(shopNum, paramNum);
        mAdapter.notifyDataSetChanged();

    }

    private void showDialog() {
        // Confirming just finishes the activity; no request is sent to cancel the order.
        dialog = new AlertDialog.Builder(this)
                .setMessage("确定要取消支付这笔订单吗？")
                .setTitle("提示")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShopCartIndentPayActivity.this.finish();
                    }
                });
        dialog.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press shows the prompt; repeats from a held key are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showDialog();
        }
        return false;
    }

    /**
     * Every pay type goes through normalPay first, so the balance is always refreshed before
     * routing.
     */
    @Override
    public void indentPayClickListener(int type) {
        normalPay(type);
    }

    /**
     * Starts a WeChat or Alipay payment for flash-sale or supermarket orders; the handler calls it
     * only with type 1 or 2.
     */
    private void flashSalePay(int type) {
        String thirdId = null;
        // Type 1 maps to thirdId "1" and type 2 to "2"; any other type would send a null thirdId.
        switch (type) {
            case 1:
                thirdId = "1";
                break;
            case 2:
                thirdId = "2";
                break;
        }
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("orderSN", mOrderNum);
        mapParameter.put("thirdId", thirdId);

        String url;
        // A null superMarketPay means a flash-sale order, so the flash-sale trade endpoint is
        // used; otherwise the supermarket endpoint is used.
        if (superMarketPay == null) {
            url = "https://api.shop.example/rxshop/web/flashSale/creatTrade.action";
        } else {
            url = InterfaceUrl.SUPER_MARKET_PAY;
        }


        HttpAsyncTask.getInstance().onPost(this, "等待支付...", false, url,
                FlashSalePayDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            FlashSalePayDataBean bean = (FlashSalePayDataBean) result;
                            // On result 1 the reply's obj carries either WeChat prepay fields,
                            // passed to wxPay as a bean with a null JSON, or the Alipay order
                            // string.
                            if (bean.getResult() == 1) {
                                switch (type) {
                                    case 1:
                                        wxPay(null, bean.getObj());
                                        break;
                                    case 2:
                                        aliPay(bean.getObj().getAlipay_data());
                                        break;
                                }
                            } else {
                                ToastUtil.showError(ShopCartIndentPayActivity.this, bean.getMessage());
                            }
                        }
                        progressDialog1.dismiss();

                    }

                    @Override
                    public void onError(String message) {
                        progressDialog1.dismiss();
                        ToastUtil.showWarning(ShopCartIndentPayActivity.this, message);

                    }
                });
    }


    /**
     * Shows the progress dialog, records the pay type, and asks the server for the user's score
     * and gold balance; the stored userToken is a JSON string parsed into an object.
     */
    private void normalPay(final int type) {
        progressDialog1.show();
        mPayType = type;
        JSONObject jsonObject = new JSONObject();
        try {
            String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            jsonObject.put("userToken", new JSONObject(userToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getUserScoreAndGoldUri).params("param", jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObj1 = new JSONObject(response.body().toString());
                    int result = jsonObj1.getInt("result");
                    if (result == 1) {
                        // The balance is kept for setGoldPay, and routing is handed to the handler
                        // with the pay type in arg1.
                        scoreAndGoldBean = gson.fromJson(response.body().toString(), ScoreAndGoldBean.class);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = type;
                        handler.sendMessage(msg);
                    } else {
                        // Any non-1 result stops here with the server's message, so no payment is
                        // attempted.
                        progressDialog1.dismiss();
                        ToastUtil.showWarning(ShopCartIndentPayActivity.this, jsonObj1.optString("message"));
                    }

                } catch (JSONException e) {
                    // An unparsable reply only closes the progress dialog, with no message to the
                    // user.
                    progressDialog1.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                progressDialog1.dismiss();
                ToastUtil.showWarning(ShopCartIndentPayActivity.this, "支付失败");
            }
        });

    }


    /**
     * Message 0 routes a payment after the balance fetch; message 3 carries the Alipay result map
     * from aliPay's worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The progress dialog is closed before routing; the later requests show their
                    // own progress.
                    progressDialog1.dismiss();
                    // Example: flashId "12" with type 3 goes to setGoldPay, and with type 2 goes
                    // to flashSalePay; with both fields null, type 2 goes to setPay.
                    if (flashId == null && superMarketPay == null) {
                        setPay(msg.arg1);
                    } else {
                        switch (msg.arg1) {
                            case 1:
                            case 2:
                                flashSalePay(msg.arg1);
                                break;
                            case 3:
                                setGoldPay();
                                break;
                        }
                    }


                    break;
                case 3:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ShopCartIndentPayActivity.this);
                        builder.setTitle("提示:");
                        // The dialog cannot be cancelled, so the only way out is the button, which
                        // clears the supermarket cart and closes the screen.
                        builder.setCancelable(false);
                        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                        builder.setView(inflate);
                        TextView zfzt = (TextView) inflate.findViewById(R.id.zfzt);
                        zfzt.setText("支付成功");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.create().dismiss();
                                clearSuperMarket();
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        // "6001"代表用户取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(ShopCartIndentPayActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(ShopCartIndentPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Payment routing for normal orders: 1 starts WeChat, 2 requests an Alipay order string, and 3
     * checks the coin balance.
     */
    private void setPay(int type) {
        switch (type) {

            //微信支付
            case 1:
                setWeiXinPay();
                break;
            //支付宝支付
            case 2:

                JSONObject js = new JSONObject();
                try {
                    String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                    JSONObject jss = new JSONObject(userToken);
                    js.put("userToken", jss);
                    // The order number is sent under "key"; the reply's "obj" string is handed
                    // unchanged to the Alipay SDK.
                    js.put("key",mOrderNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkGo.<String>post(Constant.Alipay).params("param",js.toString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try{
                            JSONObject js = new JSONObject(s);
                            int result = js.getInt("result");
                            // Results other than 1, and failed requests, are dropped without
                            // feedback here.
                            if (result == 1){

                                String obj = js.getString("obj");
                                aliPay(obj);

                            }

                        }catch (JSONException e){

                            e.printStackTrace();
                        }
                    }
                });


                break;
            case 3:

                setGoldPay();

                break;

        }
    }

    /**
     * For normal orders the gold balance is checked first. Example: gold "30.00" with mTotal 58.5
     * shows the shortage toast and stops. Gold "100" passes, and then an isPassWord of "0" sends
     * the user to set a payment password instead of opening the popup.
     */
    private void setGoldPay() {
        //判断如果是秒杀和超市订单，不再判断余额是否充足
        if (flashId == null && superMarketPay == null) {
            //如果余额不足
            String gold = scoreAndGoldBean.getObj().getGold();
            // An empty gold string skips the shortage check and goes on to the password step.
            if (!gold.equals("") && !StringUtils.isEmpty(gold) && Double.valueOf(gold) < mTotal) {
                Toast.makeText(ShopCartIndentPayActivity.this, "利优币不足，请选择其它支付方式", Toast.LENGTH_SHORT).show();
            } else {
                if (scoreAndGoldBean.getObj().getIsPassWord().equals("0")) {
                    Intent intent = new Intent(ShopCartIndentPayActivity.this, PaySafePwdActivity.class);
                    intent.putExtra("SetPwd", "pay");
                    startActivity(intent);
                } else {
                    showPwdpopup();
                }
            }
        } else {
            //秒杀和超市订单直接弹出密码输入框
            showPwdpopup();
        }
    }

    /**
     * Requests WeChat prepay parameters for the order and, on result 1, passes the "obj" JSON to
     * wxPay.
     */
    private void setWeiXinPay() {
        JSONObject js = new JSONObject();
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        try {
            JSONObject jss = new JSONObject(userToken);
            js.put("userToken", jss);
            js.put("key",mOrderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constant.payOrdersdetail).params("param",js.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                try{
                    JSONObject js = new JSONObject(s);
                    int result = js.getInt("result");
                    if (result == 1){
                        JSONObject obj = js.getJSONObject("obj");
                        wxPay(obj, null);
                    }

                }catch (JSONException e){

                    e.printStackTrace();
                }
            }
        });
    }


    //支付宝调起支付授权
    private void aliPay(final String obj) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread, and the
        // result reaches the UI only through handler message 3.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopCartIndentPayActivity.this);
                Map<String, String> result = alipay.payV2(obj, true);

                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信调起支付授权
    private void wxPay(final JSONObject obj, FlashSalePayBean flashSalePayBean) {

        // Sets the shared static WX_PAY_TYPE to "0" before the request is sent.
        Constant.WX_PAY_TYPE = "0";
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        PayReq req = new PayReq();
        try {
            // Prepay fields come from the JSON keys for normal orders and from the bean for
            // flash-sale/supermarket orders.
            if (flashSalePayBean == null) {
                req.sign = obj.getString("sign");
                req.appId = obj.getString("appid");
                req.packageValue = obj.getString("wxpackage");
                req.partnerId = obj.getString("partnerid");
                req.timeStamp = obj.getString("timeStamp");
                req.nonceStr = obj.getString("nonce_str");
                req.prepayId = obj.getString("prepay_id");
            } else {
                req.sign = flashSalePayBean.getSign();
                req.appId = flashSalePayBean.getAppid();
                req.packageValue = flashSalePayBean.getWxpackage();
                req.partnerId = flashSalePayBean.getPartnerid();
                req.timeStamp = flashSalePayBean.getTimestamp();
                req.nonceStr = flashSalePayBean.getNonce_str();
                req.prepayId = flashSalePayBean.getPrepay_id();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendReq(req);


        // The screen closes right after handing off to WeChat, so this activity never sees the
        // payment result.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any click here means the cancel prompt.
        showDialog();
    }

    private boolean isGroup(ArrayList<Object> list, int position) {
        // True when the row at position is a StoreBean shop header; a position out of range
        // throws.
        return (list.get(position) instanceof StoreBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    @Override
    public void inputFinish() {
        // Dismisses the popup before reading its password in the pay methods, and shows progress
        // while the request runs.
        mPopPsw.dismiss();
        progressDialog1.show();
        progressDialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back during payment closes the progress dialog and asks again whether to cancel;
                // the request already sent is not stopped.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    showDialog();
                    return true;
                }
                return false;
            }
        });
        if (flashId == null && superMarketPay == null) {
            normalLiYouPay();

        } else {
            flashSaleLiYouPay();
        }

    }

    /**
     * Pays a flash-sale or supermarket order from the coin balance; thirdId "0" marks coin
     * payment, and the password is sent only as its MD5 hash.
     */
    private void flashSaleLiYouPay() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("orderSN", mOrderNum);
        mapParameter.put("thirdId", "0");
        mapParameter.put("payPwd", StringUtils.MD5(mPopPsw.getStrPassword()));

        String url;
        if (superMarketPay == null) {
            url = "https://api.shop.example/rxshop/web/flashSale/creatTrade.action";
        } else {
            url = InterfaceUrl.SUPER_MARKET_PAY;
        }
        HttpAsyncTask.getInstance().onPost(this, "等待支付...", false, url,
                FlashSalePayDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            FlashSalePayDataBean bean = (FlashSalePayDataBean) result;
                            // For supermarket orders success also posts "all" on EventBus, and
                            // clearSuperMarket posts it again when the dialog is confirmed.
                            if (bean.getResult() == 1) {
                                showPaySuccessDialog();
                                if (superMarketPay != null) {
                                    EventBus.getDefault().post(new MessageEvent("all"));
                                }

                            } else if ((bean.getResult() == 3 || bean.getResult() == 2) && bean.getMessage().equals("支付密码不正确")) {
                                showSettingPassword();
                            } else {
                                ToastUtil.showError(ShopCartIndentPayActivity.this, bean.getMessage());
                            }
                        }
                        progressDialog1.dismiss();

                    }

                    @Override
                    public void onError(String message) {
                        // A request error with the same wrong-password message gets the same reset
                        // offer.
                        if (message.equals("支付密码不正确")) {
                            showSettingPassword();
                        } else {
                            ToastUtil.showWarning(ShopCartIndentPayActivity.this, message);
                        }
                        progressDialog1.dismiss();

                    }
                });
    }

    /**
     * Asks whether to reset the payment password; confirming opens PaySafePwdActivity with SetPwd
     * "pay", and cancelling does nothing.
     */
    private void showSettingPassword() {
        if (settingPasswordDialog == null) {
            settingPasswordDialog = new YNDialog(this);
            settingPasswordDialog.setTitle("密码错误，是否重新设置支付密码？");
            settingPasswordDialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View view) {

                }

                @Override
                public void onSureClick(View view) {
                    Intent intent = new Intent(ShopCartIndentPayActivity.this, PaySafePwdActivity.class);
                    intent.putExtra("SetPwd", "pay");
                    startActivity(intent);
                }
            });
        }

        settingPasswordDialog.show();
    }


    /**
     * Pays a normal order from the coin balance: the token, the hashed password under "action",
     * the order number under "id" and a one-element "objs" array holding storeId are sent as one
     * JSON param.
     */
    private void normalLiYouPay() {
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", new JSONObject(userToken));
            jsonObject.put("action", StringUtils.MD5(mPopPsw.getStrPassword()));
            jsonObject.put("id", mOrderNum);
            JSONArray arr1 = new JSONArray();
            JSONObject obj1 = new JSONObject();
            obj1.put("storeId", storeId);
            arr1.put(obj1);
            jsonObject.put("objs", arr1);


            OkGo.<String>post(MyUrl.getOnLinePayUri).params("param", jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int result = jsonObject.getInt("result");
                        // The server's message is shown as a toast whatever the result; only
                        // result 1 also shows the success dialog.
                        if (result == 1) {
                            showPaySuccessDialog();
                        }
                        progressDialog1.dismiss();
                        Toast.makeText(ShopCartIndentPayActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cannot be cancelled, so the only way out is the button, which clears the supermarket cart
     * and finishes the screen.
     */
    private void showPaySuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopCartIndentPayActivity.this);
        builder.setTitle("提示:").setCancelable(false);
        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
        builder.setView(inflate);
        TextView zfzt = (TextView) inflate.findViewById(R.id.zfzt);
        zfzt.setText("支付成功");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                clearSuperMarket();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 如果是超市支付，再进行相关购物车清理操作
     */
    public void clearSuperMarket() {
        // Runs only when supermarket goods were passed in and a cached supermarket order exists;
        // otherwise nothing changes.
        if (mSuperMarketGoodBeens!=null&&mSuperMarketGoodBeens.size()!=0){
            String json = (String) SPUtils.get(this,"superMarketOrder","");
            if (!TextUtils.isEmpty(json)){
                QRCodeGoodsCacheBean cacheBean = ApiResponsFactory.onReponseWithResult(QRCodeGoodsCacheBean.class,json);
                // Removes the paid (chosen) goods from each shop group. Example: shop A with 3
                // goods, 2 chosen, keeps 1, and shop B with its only good chosen ends up empty.
                for (QRCodeGoodListBean superMarketGoodBean:mSuperMarketGoodBeens){
                    Iterator<QRCodeGoodBean> marketGood = superMarketGoodBean.getList().iterator();
                    while (marketGood.hasNext()) {

                        QRCodeGoodBean goodBean = marketGood.next();
                        if (goodBean.isChoose()){
                            marketGood.remove();
                        }

                    }
                }
                // Drops groups left empty or null, so shop B above disappears and only shop A
                // remains.
                Iterator<QRCodeGoodListBean> goodLists = mSuperMarketGoodBeens.iterator();
                while (goodLists.hasNext()) {
                    QRCodeGoodListBean superMarketGoodBean = goodLists.next();
                    if (superMarketGoodBean.getList()==null||superMarketGoodBean.getList().size()==0){
                        goodLists.remove();
                    }
                }
                // The pruned list replaces the cached list and is saved back under
                // "superMarketOrder", then "all" is posted so listeners refresh.
                cacheBean.setList(mSuperMarketGoodBeens);
                json = new Gson().toJson(cacheBean);
                SPUtils.put(this,"superMarketOrder",json);
                EventBus.getDefault().post(new MessageEvent("all"));
            }
        }
    }


}
