/*
 * Shows the balance of one of three currencies and offers buttons to act on it. initView reads the
 * "CTYPE" extra and splits it into an amount and a currency name. It uses the name to fill the
 * title, label, icon and exchange-button text, and hides the recharge button for two of the names.
 * The two click handlers branch on that same stored name, and each opens another screen. The
 * exchange path for one currency first fetches withdrawal limits from the server and opens the
 * balance screen only when the reply succeeds.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.exchange.activity.ShoppingMallChangeActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyActivity extends BastActivity {
    @BindView(R.id.title_wallet_currency)
    TitleBarView title;
    @BindView(R.id.tv_currency_type)
    TextView type;
    @BindView(R.id.tv_currency_amount)
    TextView amount;
    @BindView(R.id.bt_currency_exchange)
    Button exchange;
    @BindView(R.id.bt_currency_recharge)
    Button recharge;

    /**
     * Holds the raw "CTYPE" extra; amountText is the text before the first newline (the amount) and
     * currencyName is the text after it (the currency name).
     */
    private String cType;
    private String amountText;
    private String currencyName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet_currency);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras and the "CTYPE" key must be present: a null bundle or value throws here, and
        // a value without a newline makes split return one element, so split[1] throws.
        cType = bundle.getString("CTYPE");

        // For example, "120\n积分" gives amountText = "120" and currencyName = "积分".
        String[] split = cType.split("\n");
        amountText = split[0];
        currencyName = split[1];

        // Only these three names change the screen; any other name leaves the amount and labels as
        // the layout defines them.
        if (currencyName.equals("利优币")) {
            amount.setText(amountText);
            recharge.setVisibility(View.GONE);
            CommonSet("利优币", "我的利优币", R.mipmap.jinbi_xuanzhong, "提现");
        } else if (currencyName.equals("积分")) {
            amount.setText(amountText);
            CommonSet("积分", "我的积分", R.mipmap.jifen_xuanzhong, "赠送");
        } else if (currencyName.equals("兑换币")) {
            amount.setText(amountText);
            recharge.setVisibility(View.GONE);
            CommonSet("兑换币", "我的兑换币", R.mipmap.dueihuanbi_xuanzhong, "兑换");
        }
    }


    /**
     * The checks are separate ifs, but currencyName can equal only one of the strings, so at most
     * one branch runs; a name matching none does nothing.
     */
    @OnClick(R.id.bt_currency_recharge)
    public void onRecharge() {
        //充值
        if (currencyName.equals("利优币")) {
            startActivity(new Intent(CurrencyActivity.this, PayActivity.class));
        }

        if (currencyName.equals("积分")) {
            startActivity(new Intent(CurrencyActivity.this, ApplyActivity.class));
            finish();
        }

        if (currencyName.equals("商家利优币")) {
            Intent intent = new Intent(CurrencyActivity.this, BalanceActivity.class);
            intent.putExtra("WITHDRAW", "jb");
            startActivity(intent);
        }

        if (currencyName.equals("商家积分")) {
            Intent intent = new Intent(CurrencyActivity.this, IntegralTransferActivity.class);
            intent.putExtra("TRANSFER", "jf");
            startActivity(intent);
        }
    }

    @OnClick(R.id.bt_currency_exchange)
    public void onExchange() {
        //兑换
        if (currencyName.equals("利优币")) {
            getUserCashSetLimit();
        }

        if (currencyName.equals("积分")) {
            // A sticky event stays held by EventBus after posting, so a subscriber that registers
            // later still receives the currency name and this class's simple name.
            EventBus.getDefault().postSticky(new MessageEvent(currencyName, getClass().getSimpleName()));

            Intent intent = new Intent(CurrencyActivity.this, AllFriendsActivity.class);
            intent.putExtra("FTYPE", "store");
            startActivity(intent);
            finish();
        }

        if (currencyName.equals("兑换币")) {
            startActivity(new Intent(CurrencyActivity.this, ShoppingMallChangeActivity.class));
        }
    }

    //设置标题、类型文字、按钮文字和图标
    private void CommonSet(String titleText, String typeText, int img, String exchangeText) {
        title.setTitleText(titleText);
        type.setText(typeText);
        type.setTextSize(18);
        exchange.setText(exchangeText);
        Drawable drawable = getResources().getDrawable(img);
        // setCompoundDrawables draws using the bounds already set on the drawable, so they are set
        // to its minimum size first; with its default empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        type.setCompoundDrawablePadding(25);
        type.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 获取用户提现限额
     */
    private void getUserCashSetLimit() {
        // The stored token is a JSON string; if it cannot be parsed, the exception is only printed
        // and the request goes out without a userToken field.
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        JSONObject object = new JSONObject();
        try {
            JSONObject userInfo = new JSONObject(userToken);
            object.put("userToken", userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = OkGo.post(WDUrl.GET_USER_CASH_LIMIT).params("param", object.toString(), new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    int result = json.getInt("result");
                    // On success the limits are passed as strings under "low" and "high", together
                    // with the "jb" withdraw marker, and this screen finishes so that going back
                    // skips it.
                    if (result == 1) {
                        JSONObject json1 = json.getJSONObject("obj");
                        String mLowGoldCash = json1.getString("lowGoldCash");
                        String mHeightGoldCash = json1.getString("heightGoldCash");
                        Intent intent = new Intent(CurrencyActivity.this, BalanceActivity.class);
                        intent.putExtra("WITHDRAW", "jb");
                        intent.putExtra("low", mLowGoldCash);
                        intent.putExtra("high", mHeightGoldCash);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other result only shows a toast taken from the reply and stays on
                        // this screen.
                        ToastUtil.show_short(CurrencyActivity.this, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any exception whose text contains "timed out" gets the timeout toast; all others
                // get the generic one.
                if (response.getException().toString().contains("timed out")) {
                    ToastUtil.show_short(CurrencyActivity.this, "服务器连接超时！");
                } else {
                    ToastUtil.show_short(CurrencyActivity.this, "网络请求错误！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
