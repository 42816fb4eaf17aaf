/*
 * Lets the user pay a store an amount that is split between cash and points according to the
 * store's points percentage. onCreate reads the shop id and fetches the store's percentage, name
 * and logo, and the handler then shows them. Tapping the confirm button computes the cash and
 * points shares, shows them in a payment-method popup, and routes the payment to the WeChat,
 * Alipay or 利优币 request. Results from the network callbacks and the Alipay thread reach the UI
 * through handler messages 1 to 3. A successful payment ends in PayFinishActivity and closes this
 * screen.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.interfaces.MyTextChangeListener;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringFormatUtil;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.PaymentPopupWindow;
import com.rx.rxhm.view.TitleBarView;
import com.rx.rxhm.view.YNDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家界面，给商家支付；
 * 给商家支付，会扣除积分，扣除人民币；
 */

public class StorePayActivity extends Activity {
    private static String TAG = StorePayActivity.class.getSimpleName();
    @BindView(R.id.title_store_pay)
    TitleBarView title;
    @BindView(R.id.iv_store_pay_head)
    ImageView iv;
    @BindView(R.id.tv_store_pay_info)
    TextView info;
    @BindView(R.id.et_store_pay_number)
    EditText pay;
    @BindView(R.id.et_store_pay_note)
    EditText note;
    @BindView(R.id.tv_store_pay_jf)
    TextView jf;
    @BindView(R.id.bt_store_pay_sure)
    Button sure;
    /**
     * Store id read from the launching intent's "shopId" extra and sent with the store lookup and
     * with every payment request.
     */
    private String shopId;
    /**
     * Percentage of the amount paid in points, kept as the server's string. It stays null until
     * getStoreInfo succeeds, and both handler case 1 and onClick parse it, so both need that
     * lookup to have finished.
     */
    private String scoreScale;
    private String storeName;
    private String storeLogo;

    /**
     * score and money are the unformatted values sent to the server. dkjf, je and sjje are the
     * MathUtil.retainTwoPoint strings shown in the popup and passed on to PayFinishActivity.
     */
    private String score;//积分的金额
    private String money;//人民币金额
    private String je;//付款金额
    private String dkjf;//积分
    private String sjje;//实际给店铺的金额
    /**
     * WeChat API handle, registered in onCreate and used by toWX to send the payment request.
     */
    private IWXAPI api;
    private PaymentPopupWindow popupWindow;
    private PassWordPopWin popWin;
    private JSONObject jss;

    /**
     * Created on the main thread, so messages posted from network callbacks or the Alipay thread
     * are handled here and may touch views. Message 1 means store info loaded, 2 means the 利优币
     * payment succeeded, and 3 carries the Alipay result map in obj. onDestroy sets this field to
     * null, which is why every sender checks it first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    info.setText("付款给" + storeName + "商家");
                    // Example: a scale of "30" gives s = 30.0 and rmbScale "70.0", so the label
                    // reads 人民币70.0%   积分30.0%, with the cash part coloured by StringFormatUtil.
                    float s = Float.valueOf(scoreScale);
                    String rmbScale = String.valueOf(100 - s);
                    String spanText = "人民币" + rmbScale+"%" + "   积分" + String.valueOf(s)+"%";
                    StringFormatUtil spanUtil = new StringFormatUtil(StorePayActivity.this, spanText, "人民币" + rmbScale + "%", R.color.colorVIP).fillColor();
                    jf.setText(spanUtil.getResult());
                    // An empty logo falls back to the bundled head image, and a logo that fails to
                    // load shows the same image through error().
                    if (storeLogo != null && !TextUtils.isEmpty(storeLogo)) {
                        Glide.with(StorePayActivity.this).load("http://img.example/shop" + storeLogo).error(R.drawable.head).into(iv);
                    } else {
                        Glide.with(StorePayActivity.this).load(R.drawable.head).into(iv);
                    }
                    break;
                case 2://利优币支付成功
                    showDailog("利优币", je, sjje);
                    break;
                case 3://支付宝支付后
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDailog("支付宝", je, sjje);
                    } else {
                        // Any status other than 9000 and 6001 is reported as a generic failure,
                        // and the screen stays open.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(StorePayActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StorePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pay);
        ButterKnife.bind(this);
        title.setTitleText("付款金额");
        // The store lookup starts right away; until it returns, scoreScale is null.
        shopId = getIntent().getStringExtra("shopId");
        getStoreInfo(shopId);
        //注册app，调起微信支付
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        //初始化支付的popWindow
        popupWindow = new PaymentPopupWindow(StorePayActivity.this, StorePayActivity.this, findViewById(R.id.ll_store_pay));
        pay.addTextChangedListener(new MyTextChangeListener(pay));
        // Makes the store logo a square one fifth of the screen width wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 5, ScreenUtils.getScreenWidth(this) / 5);
        iv.setLayoutParams(params);
    }

    @OnClick(R.id.bt_store_pay_sure)
    public void onClick() {
        String inputMoney = pay.getText().toString().trim();
        if (TextUtils.isEmpty(inputMoney)) {
            ToastUtil.show_short(this, "请输入支付金额");
        } else if (scoreScale == null) {
            ToastUtil.show_short(this, "店铺信息获取中，请稍后再试");
            getStoreInfo(shopId);
        } else {
            //根据店铺的积分比例，计算人民币和积分金额是多少
            double im = Double.valueOf(inputMoney);
            double sc = Double.valueOf(scoreScale);
            double sf = (MathUtil.getTwoDecimalPoint((im * sc) / 100));//保留两位小数
            score = String.valueOf(sf);
            double m = MathUtil.getTwoDecimalPoint(im - sf);
            money = String.valueOf(m);
            dkjf = MathUtil.retainTwoPoint(sf);
            je = MathUtil.retainTwoPoint(im);
            sjje = MathUtil.retainTwoPoint(m);
            //SharedPreferences里面的UserToken，是String的json数据，需要转为JSONObject(用于支付功能)
            final String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            //将计算的钱和积分显示在支付类型的POP中
            if (popupWindow != null) {
                popupWindow.setMoney("¥ " + je);
                popupWindow.setScore("积分抵扣：" + dkjf);
                popupWindow.setPay("支付金额：" + sjje);
                // The listener is replaced on every tap. It reads the money and score fields when
                // pay is pressed and uses the token read on this tap.
                popupWindow.onClickListener(new PaymentPopupWindow.OnClickListenerInterface() {
                    @Override
                    public void pay(ListView listView) {
                        // A value of -1 means no row is checked, so the popup stays open and only
                        // a hint is shown.
                        int i = listView.getCheckedItemPosition();//得到checkBox选中的下标
                        switch (i) {
                            case -1:
                                ToastUtil.show_short(getApplicationContext(), "请选择支付方式！");
                                break;
                            case 0://微信支付
                                popupWindow.dismiss();
                                // Each payment method receives the cash share as key and the
                                // points share as action.
                                wxPay(money, score, token);
                                break;
                            case 1://支付宝支付
                                popupWindow.dismiss();
                                zfbPay(money, score, token);
                                break;
                            case 2://利优币支付
                                popupWindow.dismiss();
                                if (UserTokenUtils.isPayPassword()) {//已设置过支付密码
                                    // The password popup calls inputFinish once the password is
                                    // complete, and the password is passed through StringUtils.MD5
                                    // before lybPay sends it.
                                    popWin = new PassWordPopWin(StorePayActivity.this, new OnPasswordInputFinish() {
                                        @Override
                                        public void inputFinish() {
                                            popWin.dismiss();
                                            lybPay(money, score, token, StringUtils.MD5(popWin.getStrPassword()));
                                        }
                                    });
                                    popWin.showAtLocation((View) findViewById(R.id.ll_store_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                } else {
                                    // Without a payment password, the user is only offered
                                    // PaySafePwdActivity. Nothing resumes the payment afterwards,
                                    // so it has to be started again.
                                    final YNDialog dialog = new YNDialog(StorePayActivity.this);//未设置过支付密码
                                    dialog.setTitle("是否设置支付密码？");
                                    dialog.setDialogListener(new YNDialog.OnDialogListener() {
                                        @Override
                                        public void onCancelClick(View view) {
                                        }

                                        @Override
                                        public void onSureClick(View view) {
                                            Intent intent = new Intent(StorePayActivity.this, PaySafePwdActivity.class);
                                            intent.putExtra("SetPwd", "pay");//设置支付密码
                                            startActivity(intent);
                                        }
                                    });
                                    dialog.show();
                                }
                                break;
                        }
                    }
                });
                popupWindow.show();
            }
        }
    }

    /**
     * 获取店铺信息，支付积分比例
     */
    private void getStoreInfo(String shopId) {
        // Sends the shop id under "key", as a JSON string in the "param" form field.
        final JSONObject param = new JSONObject();
        try {
            param.put("key", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_STORE_SCALE)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A result of 1 means success. Any other value shows the server's
                            // message and leaves the store fields unset.
                            int i = jsonObject.getInt("result");
                            if (i == 1) {//成功
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                scoreScale = obj.getString("storeScale");
                                storeName = obj.getString("storeName");
                                storeLogo = obj.getString("storeLogo");
                                // The handler is null after onDestroy, so a response that arrives
                                // late is dropped.
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(StorePayActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A timeout is recognised only by the exception text containing "connect
                        // timed out"; every other error gets the generic message.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(StorePayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(StorePayActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 利优币支付
     */
    private void lybPay(String key, String action, String token, String pwd) {
        // Sends the cash share (key), the points share (action), the stored token parsed as JSON,
        // the hashed password under "userId" and the shop id to the 利优币 endpoint. A result of 1
        // posts message 2, which opens PayFinishActivity.
        final JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            // The token must be JSON text. If parsing fails, the exception is caught and the
            // fields after it are not added.
            param.put("userToken", new JSONObject(token));
            param.put("userId", pwd);
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GOLD_PAYMENT)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                ToastUtil.show_short(StorePayActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(StorePayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(StorePayActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxPay(String key, String action, String token) {
        // Asks the server for WeChat order parameters. On a result of 1, the obj object is handed
        // to toWX and the displayed amounts are saved.
        final JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            param.put("userToken", new JSONObject(token));
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.PAY_QRCODE_WX)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject j = new JSONObject(s);
                            if (j.getInt("result") == 1) {
                                JSONObject object = j.getJSONObject("obj");
                                toWX(object);
                                //存储支付金额到SP（wx_pay）
                                SharedPreferences preferences = getSharedPreferences("wx_pay", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("sjje", sjje);
                                editor.putString("zfje", je);
                                editor.commit();
                            } else {
                                ToastUtil.show_short(StorePayActivity.this, j.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(StorePayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(StorePayActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 处理微信支付
     *
     * @param obj
     */
    private void toWX(JSONObject obj) {
        // Sets the shared Constant.WX_PAY_TYPE to "1" before sending. The server object's keys are
        // mapped onto the PayReq fields, and api.sendReq then passes the request to WeChat.
        Constant.WX_PAY_TYPE = "1";
        PayReq req = new PayReq();
        try {
            req.sign = obj.getString("sign");
            req.appId = obj.getString("appid");
            req.packageValue = obj.getString("wxpackage");
            req.partnerId = obj.getString("partnerid");
            req.timeStamp = obj.getString("timeStamp");
            req.nonceStr = obj.getString("nonce_str");
            req.prepayId = obj.getString("prepay_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendReq(req);
    }

    /**
     * 支付宝支付
     *
     * @param key
     * @param action
     * @param token
     */
    private void zfbPay(final String key, final String action, String token) {
        // Asks the server for an Alipay order string. On a result of 1, the obj string goes to
        // aliPay.
        final JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            param.put("userToken", new JSONObject(token));
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.PAY_QRCODE_ZFB)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                String obj = jsonObject.getString("obj");
                                aliPay(obj);
                            } else {
                                ToastUtil.show_short(StorePayActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(StorePayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(StorePayActivity.this, "网络请求错误！");
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map is
     * wrapped in message 3 and posted to the handler, which reads it on the main thread.
     */
    private void aliPay(final String obj) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(StorePayActivity.this);
                Map<String, String> result = alipay.payV2(obj, true);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                // Reads handler once into a local, so the null check and the send use the same
                // reference even if onDestroy clears the field in between.
                Handler payHandler = handler;
                if (payHandler != null) {
                    payHandler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付完成，显示结果
     *
     * @param pay  付款方式
     * @param zf   支付金额
     * @param sjje 实际支付金额
     */
    private void showDailog(String pay, String zf, String sjje) {
        // Passes the payment method name, the entered amount (zfje) and the cash share (sjje) to
        // PayFinishActivity. finish() then removes this screen so Back does not return to it.
        Intent intent1 = new Intent(this, PayFinishActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("pay", pay);
        bundle1.putString("sjje", sjje);
        bundle1.putString("zfje", zf);
        intent1.putExtras(bundle1);
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popWin != null) {
            popWin = null;
        }
        // Clearing queued messages and nulling the handler makes later network or Alipay callbacks
        // skip their handler posts.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (popupWindow != null) {
            popupWindow = null;
        }
    }

}
