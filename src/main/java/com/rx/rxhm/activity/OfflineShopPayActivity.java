/*
 * Lets a user pay a shop in person: they enter an order amount and a part excluded from the
 * discount, and see the points deducted and the money left to pay. initView reads an intent tag.
 * For "offline", the points rate comes from the extras and commit forwards the amounts to
 * AACtivity. For "store", the rate is fetched from the server and commit opens a payment popup
 * offering WeChat, Alipay or the in-app coin. Both text watchers call calculatePay, which writes
 * the labels that onClick later splits to get the payable sum and the points. Store info, coin
 * payment and Alipay results all come back through the shared handler, and the two payment results
 * end by opening PayFinishActivity.
 */
package com.rx.rxhm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.PaymentPopupWindow;
import com.rx.rxhm.view.YNDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下店铺支付
 */
public class OfflineShopPayActivity extends BastActivity {

    @BindView(R.id.tv_offline_pay_commit)
    TextView payCommit;
    @BindView(R.id.et_offline_pay_amount)
    EditText payAmount;
    @BindView(R.id.et_offline_pay_non_participation)
    EditText payNonParticipation;
    @BindView(R.id.tv_offline_pay_discount)
    TextView payDiscount;
    @BindView(R.id.tv_offline_pay_subtract)
    TextView paySubtract;
    @BindView(R.id.tv_offline_pay_money)
    TextView payMoney;
    @BindView(R.id.tv_offline_pay_score)
    TextView payScore;
    @BindView(R.id.tv_trade_name)
    TextView tradeName;
    @BindView(R.id.iv_trade_back)
    ImageView back;
    @BindView(R.id.ll_offline)
    LinearLayout llayout;
    private String goodDiscount;
    private String scoreScale;
    private String storeName;
    private String storeLogo;
    /**
     * Set only for the "store" tag, and sent as "id" in every payment request.
     */
    String shopId;
    /**
     * The incoming extras, kept only in the "offline" flow and extended with the amounts on
     * commit.
     */
    Bundle bundle;
    /**
     * Chooses the flow, "offline" or "store". Any other value leaves the rate at 0, and commit
     * then does nothing after its input checks.
     */
    String tag;

    private IWXAPI api;
    /**
     * Points rate in percent: it is subtracted from 100 for the discount and divided by 100 before
     * calculatePay. It stays 0.0 until the extras or the store reply set it, so edits made before
     * then deduct nothing.
     */
    double scoreRate;
    private PaymentPopupWindow popupWindow;//支付框
    /**
     * Password entry for coin payment. It is a field so that its finish callback can read the
     * typed password and dismiss it.
     */
    private PassWordPopWin popWin;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every annotated view and
        // throws if one is missing. The popup is also given ll_order_pay from this layout.
        setContentView(R.layout.activity_offline_shop_pay);
        ButterKnife.bind(this);
        popupWindow = new PaymentPopupWindow(this, this, findViewById(R.id.ll_order_pay));
        // The WeChat API is registered with the app id once here, and toWX reuses it to send pay
        // requests.
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        tag = getIntent().getStringExtra("tag");
        if (TextUtils.equals(tag, "offline")) {
            bundle = getIntent().getExtras();
            // jf is parsed with Double.valueOf, so the extra must hold numeric text. For example,
            // "20" gives a discount of (100 - 20) / 10 = 8.0, shown as 8.0折.
            String jf = bundle.getString("jf");
            tradeName.setText(bundle.getString("name"));
            scoreRate = Double.valueOf(jf);
            goodDiscount = String.valueOf((100 - scoreRate) / 10);
            payDiscount.setText(goodDiscount + "折");
        } else if (TextUtils.equals(tag, "store")) {
            shopId = getIntent().getStringExtra("shopId");
            // The rate and shop name arrive later through handler message 1.
            getStoreInfo(shopId);
        }
        payAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change passes through MathUtil.inputSecondDecimal before the totals are
                // recomputed after the edit.
                MathUtil.inputSecondDecimal(charSequence, payAmount);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nonParticipation = payNonParticipation.getText().toString().trim();
                String s = editable.toString();
                // An empty or non-positive amount counts as "0", so clearing the field still
                // recomputes instead of failing to parse.
                if (TextUtils.isEmpty(s) || Double.valueOf(s) <= 0) {
                    s = "0";
                }
                if (TextUtils.isEmpty(nonParticipation)) {
                    nonParticipation = "0";
                }
                // The rate is turned from percent into a fraction here, for example 20 becomes
                // 0.2.
                calculatePay(s, nonParticipation, scoreRate / 100);
            }
        });
        payNonParticipation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                MathUtil.inputSecondDecimal(c, payNonParticipation);
                String coupon = payAmount.getText().toString().trim();
                String couponEt = c.toString();
                if (TextUtils.isEmpty(coupon)) {
                    coupon = "0";
                }
                if (TextUtils.isEmpty(couponEt)) {
                    couponEt = "0";
                }
                double couponDouble = Double.valueOf(coupon);
                double couponEtDouble = Double.valueOf(couponEt);
                // Keeps the excluded part no larger than the amount. setText re-enters this
                // watcher, so the last character is dropped pass by pass until the value fits:
                // with amount 100, "1500" becomes "150" and then "15". When the amount is not
                // positive, the field is cleared instead. Each pass that is too large shows the
                // toast.
                if (couponEtDouble > couponDouble) {
                    if (couponDouble > 0) {
                        String ss = couponEt.substring(0, couponEt.length() - 1);
                        payNonParticipation.setText(ss);
                        payNonParticipation.setSelection(ss.length());
                    } else {
                        payNonParticipation.setText("");
                    }
                    ToastUtil.show_short(MyApplication.getContext(), "不参与优惠金额不能大于订单金额");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String coupon = payAmount.getText().toString().trim();
                String couponEt = payNonParticipation.getText().toString().trim();
                if (TextUtils.isEmpty(coupon)) {
                    coupon = "0";
                }
                if (TextUtils.isEmpty(couponEt)) {
                    couponEt = "0";
                }
                // Recomputes from both fields after every edit, including the trims made above.
                calculatePay(coupon, couponEt, scoreRate / 100);
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so network results and the Alipay
     * worker thread post here before touching views. Message 1 means store info loaded, 2 means
     * the coin payment succeeded, and 3 carries the Alipay result map.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    tradeName.setText(storeName);
                    // scoreScale must be numeric text from the store reply, set just before this
                    // message was sent.
                    scoreRate = Double.valueOf(scoreScale);
                    goodDiscount = String.valueOf((100 - scoreRate) / 10);
                    payDiscount.setText(goodDiscount + "折");
                    break;
                case 2:
                    // orderAmount and actualAmount were set in onClick before the payment started.
                    showDailog("利优币", orderAmount, actualAmount);
                    break;
                case 3:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDailog("支付宝", orderAmount, actualAmount);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(OfflineShopPayActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OfflineShopPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initData() {
    }

    /**
     * Both views reach this method through the debouncing listeners the binder installs.
     */
    @OnClick({R.id.tv_offline_pay_commit, R.id.iv_trade_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_trade_back:
                finish();
                break;
            case R.id.tv_offline_pay_commit:
                String amount = payAmount.getText().toString().trim();
                String nonParticipation = payNonParticipation.getText().toString().trim();
                String money = payMoney.getText().toString().trim();
                String score = payScore.getText().toString().trim();
                // An empty amount stops commit. An empty excluded part counts as 0 and may not
                // exceed the amount, the same rule the watcher enforces while typing.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.show_short(MyApplication.getContext(), "请输入金额");
                    break;
                }
                if (TextUtils.isEmpty(nonParticipation)) {
                    nonParticipation = "0";
                }
                if (Double.valueOf(nonParticipation) > Double.valueOf(amount)) {
                    ToastUtil.show_short(MyApplication.getContext(), "不参与优惠金额不能大于订单金额");
                    break;
                }

                // The offline flow passes the amounts on in the original extras and ends this
                // screen. Both "money" and "amount" carry the typed order amount, not the computed
                // payable sum.
                if (TextUtils.equals(tag, "offline")) {
                    Intent intent = new Intent(OfflineShopPayActivity.this, AACtivity.class);
                    bundle.putString("money", amount);
                    bundle.putString("amount", amount);
                    bundle.putString("nonParticipation", nonParticipation);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(tag, "store")) {
                    orderAmount = amount;
                    // The payable sum and points are read back from the labels calculatePay wrote
                    // as 金额：x and 积分：y. Index 1 is the text after the full-width colon, so this
                    // step needs calculatePay to have run at least once.
                    actualAmount = money.split("：")[1];
                    String jf = score.split("：")[1];
                    storePay(orderAmount, jf, actualAmount);
                }
                break;
        }
    }

    /**
     * Set on commit and read by the handler when a payment succeeds, to fill in PayFinishActivity.
     */
    String orderAmount;
    String actualAmount;

    /**
     * 支付弹出框
     */
    private void storePay(final String je, final String dkjf, final String sjje) {
        // The stored token is JSON text, and each payment method parses it into a JSON object for
        // the request.
        final String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        if (popupWindow == null) {
        } else {
            popupWindow.setMoney("¥ " + je);
            popupWindow.setScore("积分抵扣：" + dkjf);
            popupWindow.setPay("支付金额：" + sjje);
            // A new listener is passed on every commit, capturing that commit's amounts and token.
            popupWindow.onClickListener(new PaymentPopupWindow.OnClickListenerInterface() {
                @Override
                public void pay(ListView listView) {
                    // The checked row picks the method: -1 means none, 0 WeChat, 1 Alipay and 2
                    // coin. The popup stays open when nothing is chosen.
                    int vis = listView.getCheckedItemPosition();
                    switch (vis) {
                        case -1:
                            ToastUtil.show_short(getApplicationContext(), "请选择支付方式！");
                            break;
                        case 0:
                            popupWindow.dismiss();
                            // The arguments go in as key = payable sum and action = points, plus
                            // the order amount so wxPay can store it.
                            wxPay(sjje, dkjf, token, je);
                            break;
                        case 1:
                            //支付宝
                            popupWindow.dismiss();
                            zfbPay(sjje, dkjf, token);
                            break;

                        case 2:
                            popupWindow.dismiss();
                            //利优币
                            if (UserTokenUtils.isPayPassword()) {
                                //已经设置支付密码
                                popWin = new PassWordPopWin(OfflineShopPayActivity.this, new OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish() {
                                        popWin.dismiss();
                                        // The typed password is sent only as the result of
                                        // StringUtils.MD5, never as plain text.
                                        lybPay(sjje, dkjf, token, StringUtils.MD5(popWin.getStrPassword()));
                                    }
                                });
                                popWin.showAtLocation((View) findViewById(R.id.ll_order_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            } else {
                                //未设置支付密码
                                final YNDialog dialog = new YNDialog(OfflineShopPayActivity.this);
                                dialog.setTitle("是否设置支付密码？");
                                dialog.setDialogListener(new YNDialog.OnDialogListener() {
                                    @Override
                                    public void onCancelClick(View view) {
                                    }

                                    @Override
                                    public void onSureClick(View view) {
                                        // Opens password setup with SetPwd=pay. Nothing here
                                        // retries the payment after setup.
                                        Intent intent = new Intent(OfflineShopPayActivity.this, PaySafePwdActivity.class);
                                        intent.putExtra("SetPwd", "pay");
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

    /**
     * Points deducted = (amount − excluded) × rate, passed through MathUtil.getTwoDecimalPoint,
     * and payable money = amount − points. For example, amount 100, excluded 20 and rate 0.2 give
     * 80 × 0.2 = 16.0 points and 84.0 to pay. Only the participating part earns points, but they
     * come off the full amount. The two styled labels carry the prefixes that onClick splits on.
     */
    private void calculatePay(String amount, String nonParticipation, double jfScale) {
        double couponDouble = Double.valueOf(amount);
        double couponEt = Double.valueOf(nonParticipation);
        double participation = couponDouble - couponEt;
        double dkjf = MathUtil.getTwoDecimalPoint(participation * jfScale);
        double money = couponDouble - dkjf;
        paySubtract.setText("-" + String.valueOf(dkjf));
        setStr(payScore, "积分：", String.valueOf(dkjf), getResources().getColor(R.color.colorNavigationGreen));
        setStr(payMoney, "金额：", String.valueOf(MyMathUtil.getMathData(money)), getResources().getColor(R.color.mainRed_color));
    }

    /**
     * Only the value after the fixed prefix is coloured and sized, from staticStr.length() to the
     * end, so "积分：16.0" styles just "16.0". AbsoluteSizeSpan(40) is 40 pixels.
     */
    private void setStr(TextView mText, String staticStr, String dymatic, int color) {
        StringBuilder str = new StringBuilder().append(staticStr).append(dymatic);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        builder.setSpan(foregroundColorSpan, staticStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
        builder.setSpan(sizeSpan, staticStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mText.setText(builder);
    }

    /**
     * 线下商户获取积分抵扣比例
     */
    private void getStoreInfo(String key) {

        // The loading dialog shown here is closed in onFinish, which OkGo calls after both success
        // and error.
        showLoadingDialog();
        JSONObject param = new JSONObject();
        try {
            // The shop id travels as "key" inside JSON text posted as the single form field
            // "param". The payment requests use the same wrapping.
            param.put("key", key);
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
                            int result = jsonObject.getInt("result");
                            // result 1 means success, and any other value shows the server's
                            // message. The fields are stored before message 1 is sent so the
                            // handler can read them.
                            if (result == 1) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                scoreScale = obj.getString("storeScale");
                                storeName = obj.getString("storeName");
                                storeLogo = obj.getString("storeLogo");
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(OfflineShopPayActivity.this, "" + jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A timeout is recognised only when the exception text contains "connect
                        // timed out". Every other failure gets the generic message.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        dissmissLodingDialog();
                    }
                });
    }

    /**
     * 线下店铺利优币支付
     */
    private void lybPay(final String key, final String action, final String token, final String pwd) {

        // key carries the payable sum and action the points, as storePay passes them. The MD5
        // password goes under "userId".
        JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            // If the token is not JSON, this throws and the catch only logs it, so userId and id
            // are left out while the request is still sent.
            param.put("userToken", new JSONObject(token));
            param.put("userId", pwd);
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.d("okgo", param.toString());
        OkGo.<String>post(WDUrl.GOLD_PAYMENT)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                if (handler != null) {
                                    // Success goes through message 2 so the handler opens
                                    // PayFinishActivity labelled with the coin name.
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                ToastUtil.show_short(OfflineShopPayActivity.this, "" + jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "网络请求错误！");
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
    private void wxPay(String key, String action, String token, final String je) {

        // Same request shape as the coin payment, but without a password.
        JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            param.put("userToken", new JSONObject(token));
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.PAY_QRCODE_WX).params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String s = response.body();
                        try {
                            JSONObject j = new JSONObject(s);
                            int result = j.getInt("result");
                            if (result == 1) {
                                JSONObject object = j.getJSONObject("obj");
                                // The reply's obj holds the signed order fields that toWX copies
                                // into a PayReq.
                                toWX(object);
                                // The payable sum (key) and the order amount (je) are saved to the
                                // private wx_pay preferences, and commit writes them at once. This
                                // activity does not read them back.
                                SharedPreferences sharedPreferences = getSharedPreferences("wx_pay", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("sjje", key);
                                editor.putString("zfje", je);
                                editor.commit();
                            } else {
                                ToastUtil.show_short(OfflineShopPayActivity.this, j.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(OfflineShopPayActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void toWX(JSONObject obj) {
        // Constant.WX_PAY_TYPE is a static field, so the value set here outlasts this activity.
        Constant.WX_PAY_TYPE = "1";
        PayReq req = new PayReq();
        // Reply keys map one by one onto PayReq fields. If a key is missing, the fields after it
        // stay unset, but the request is still sent.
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
        // This activity has no code that handles the WeChat payment result.
        api.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    private void zfbPay(String key, String action, String token) {
        JSONObject param = new JSONObject();
        try {
            param.put("key", key);
            param.put("action", action);
            param.put("userToken", new JSONObject(token));
            param.put("id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.PAY_QRCODE_ZFB).params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                // On success, obj is the order string, passed unchanged to aliPay.
                                String obj = jsonObject.getString("obj");
                                aliPay(obj);
                            } else {
                                String msg = jsonObject.getString("message");
                                ToastUtil.show_short(OfflineShopPayActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }

    private void aliPay(final String obj) {
        //在子线程中调起支付宝支付，结果交给handler处理
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, so it runs on its own thread. The
                // true argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(OfflineShopPayActivity.this);
                Map<String, String> result = alipay.payV2(obj, true);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                // The result map is posted as message 3 so it is read and shown on the handler's
                // thread.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * @param pay 支付方式
     * @param zf  支付金额
     * @param sj  实际支付
     */
    private void showDailog(String pay, String zf, String sj) {
        // A fresh Bundle is built, so the offline flow's extras are not carried along. Finishing
        // removes the pay screen from the back stack.
        Intent intent = new Intent(this, PayFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pay", pay);
        bundle.putString("sjje", sj);
        bundle.putString("zfje", zf);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
