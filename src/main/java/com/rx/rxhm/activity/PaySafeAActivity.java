/*
 * Lets the user set or change the payment account tied to their profile. initView reads the stored
 * user token to prefill the name, and uses payCountType to choose between saving a new account and
 * updating an existing one. onCommit validates both fields and posts them to the matching URL. A
 * success reply is passed to the main-thread handler, which records that an account now exists,
 * shows the server's message and closes the screen. onDestroy nulls the handler, and every sender
 * checks it first.
 */
package com.rx.rxhm.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CategoryValue ：支付宝账户
 */

public class PaySafeAActivity extends BastActivity {


    @BindView(R.id.title_pay_account)
    TitleBarView title;
    @BindView(R.id.et_zfb_name)
    EditText nameText;
    @BindView(R.id.et_zfb_account)
    EditText accText;
    @BindView(R.id.bt_zfb_commit)
    Button commit;


    private String realName;// 姓名
    private String payCountType;// 账号类型
    private String payAccount;
    /**
     * Chooses the endpoint in onCommit: 0 posts to savePayAccount, 1 to updatePayAccount. It
     * becomes 1 only when the stored payCountType is 1.
     */
    private int flag = 0;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_pay_account);
        ButterKnife.bind(this);
        initPayData();
        if (!TextUtils.isEmpty(realName)) {
            nameText.setText(realName);
        } else {
            nameText.setText("");
        }

        // Stored type 1 means an account already exists, so the screen switches to modify mode,
        // while 0 keeps save mode. Any other value keeps flag 0 and the layout's own title. Both
        // branches empty the account field.
        if ("1".equals(payCountType)) {
            flag = 1;
            title.setTitleText("修改支付宝账户");
            accText.setText("");
        } else if ("0".equals(payCountType)) {
            accText.setText("");
            flag = 0;
            title.setTitleText("设置支付宝账户");
        }
    }

    private void initPayData() {
        // The token is parsed only when the boolean preference AAAAA is true; otherwise realName
        // and payCountType keep their null defaults.
        boolean isLogin = (boolean) SPUtils.get(this, "AAAAA", false);
        if (isLogin) {
            String userToken = (String) SPUtils.get(this, "userToken", "");
            if (!userToken.equals("")) {
                try {
                    // Expects a users object holding name and payCountType. A parse failure is
                    // only logged, and any field already set keeps its value.
                    JSONObject object = new JSONObject(userToken);
                    JSONObject users = object.getJSONObject("users");
                    realName = users.getString("name");
                    payCountType = users.getString("payCountType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @OnClick(R.id.bt_zfb_commit)
    public void onCommit() {
        //上传支付宝账号
        realName = nameText.getText().toString().trim();
        // The account text is stored in payCountType and later sent as the request's key.
        payCountType = accText.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast: an empty name, a name failing
        // both isChinese and isEnglish, an empty account, or an account failing both isMobileNO
        // and isEmail.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show_short(MyApplication.getContext(), "请填写您的真实姓名");
        } else if (!RegexpUtils.isChinese(realName)&&!RegexpUtils.isEnglish(realName)) {
            ToastUtil.show_short(MyApplication.getContext(), "名字由英文或汉字组成！");
        } else if (TextUtils.isEmpty(payCountType)) {
            ToastUtil.show_short(MyApplication.getContext(), "请填写您的支付宝账户");
        } else if (!RegexpUtils.isMobileNO(payCountType) && !RegexpUtils.isEmail(payCountType)) {
            ToastUtil.show_short(MyApplication.getContext(), "请输入正确的邮箱或手机号");
        } else {
            // The request is asynchronous; the screen stays open until the handler receives the
            // success message.
            if (flag == 0) {
                commitPayAccount(MyUrl.savePayAccount, payCountType, realName);
            } else if (flag == 1) {
                commitPayAccount(MyUrl.updatePayAccount, payCountType, realName);
            }
        }

    }

    /*
    * 提交支付宝信息
    * */
    private void commitPayAccount(String url, String key, String action) {
        // One form field, param, carries JSON holding the stored token object under userToken, the
        // account under key and the name under action.
        final JSONObject param = new JSONObject();
        String userT = (String) SPUtils.get(this, "userToken", "");
        try {
            // If the stored token is not valid JSON, the failure is logged and param goes out as
            // an empty object.
            JSONObject obj = new JSONObject(userT);
            param.put("userToken", obj);
            param.put("key", key);
            param.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(url).params("param", param.toString()).execute
                (new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int i = jsonObject.getInt("result");
                            // Result 1 is success: the server's message rides in msg.obj with what
                            // 1, so the toast and finish run in handleMessage. Any other result
                            // shows a failure toast and keeps the screen open.
                            if (i == 1) {
                                Message message = new Message();
                                message.obj = jsonObject.getString("message");
                                message.what = 1;
                                // handler is null after onDestroy, so a reply arriving after the
                                // screen is gone is dropped.
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            } else {
                                ToastUtil.show_short(MyApplication.getContext(), "设置失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // A timeout is recognised only by the text connect timed out in the
                        // exception's string form; any other error gets the generic network toast.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(MyApplication.getContext(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                        }
                    }
                });
    }

    /*
    * 获取支付宝绑定信息
    * */
    private void getPayAccount() {
        // Posts the stored token to GET_PERSON_INFO. On result 1 it keeps obj.payCount in
        // payAccount before signalling the handler with what 2.
        final JSONObject param = new JSONObject();
        try {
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
                            if (result == 1) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                payAccount = obj.getString("payCount");
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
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

    /**
     * Built without a looper, the handler uses the thread that creates the activity, so
     * handleMessage runs on the UI thread where finish and toasts belong.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // After a save, the stored token's payCountType becomes 1, so the next visit
                    // opens in modify mode; an update leaves it as is.
                    if (flag == 0) {
                        UserTokenUtils.uptadeUserToken("payCountType", "1");
                    }
                    ToastUtil.show_short(MyApplication.getContext(), msg.obj + "");
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and nulls the field; senders test for null, so a late reply never
        // reaches handleMessage.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
