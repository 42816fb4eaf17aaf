/*
 * Account security menu: shows the bound payment account and opens the account editor, or the
 * password screen in pay or login mode. initView publishes this instance in sActivity, sets the
 * title and starts an asynchronous profile request. Its success path stores payCount and signals
 * the handler, which writes the value to accountTv. onDestroy clears the handler so a late reply
 * is ignored.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付安全
 */

public class PaySafeActivity extends BastActivity {


    @BindView(R.id.title_pay_safe)
    TitleBarView titleBarView;
    @BindView(R.id.rl_pay_zfb_edit)
    RelativeLayout rl1;
    @BindView(R.id.rl_pay_pwd_edit)
    RelativeLayout rl2;
    @BindView(R.id.rl_login_pwd_edit)
    RelativeLayout rl3;
    @BindView(R.id.tv_pay_account)
    TextView accountTv;
    private String payAccount;
    /**
     * Static reference to the most recent instance, set each time initView runs so other code can
     * reach this screen.
     */
    public static PaySafeActivity sActivity = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_safe);
        ButterKnife.bind(this);
        sActivity = this;
        titleBarView.setTitleText("账户安全");
        getPayAccount();
    }

    @OnClick(R.id.rl_pay_zfb_edit)
    public void onZfb() {
        Intent intent = new Intent();
        intent.setClass(this, PaySafeAActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_pay_pwd_edit)
    public void onPwd() {
        Intent intent = new Intent(this, PaySafePwdActivity.class);
        // The SetPwd extra picks the mode of PaySafePwdActivity: pay here, login in onLoginPwd.
        intent.putExtra("SetPwd", "pay");
        startActivity(intent);
    }

    @OnClick(R.id.rl_login_pwd_edit)
    public void onLoginPwd() {
        Intent intent = new Intent(this, PaySafePwdActivity.class);
        intent.putExtra("SetPwd", "login");
        startActivity(intent);
    }

    private void getPayAccount() {
        final JSONObject param = new JSONObject();
        try {
            // An empty or malformed stored token throws JSONException, which is only logged, so
            // the request then goes out with an empty param object.
            JSONObject userToken = new JSONObject((String) SPUtils.get
                    (MyApplication.getContext(), "userToken", ""));
            param.put("userToken", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.GET_PERSON_INFO).params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("result");
                            // Only result 1 updates the account; otherwise the server's message is
                            // shown as a toast. A missing obj or payCount throws and is only
                            // logged.
                            if (result == 1) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                payAccount = obj.getString("payCount");
                                // The text is set in handleMessage rather than here. A null
                                // handler after onDestroy means the screen is gone, and the value
                                // is dropped.
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(MyApplication.getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // payAccount stays null until a successful reply, so until then the view keeps
                    // the layout's default text.
                    if (payAccount != null) {
                        accountTv.setText(payAccount);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sActivity == this) {
            sActivity = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
