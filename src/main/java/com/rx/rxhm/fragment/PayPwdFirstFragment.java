/*
 * Runs an SMS verification step inside PaySafePwdActivity: it shows the saved user name in the
 * phone field, requests a code, and moves to the next page once six digits are typed. A sticky
 * EventBus event from the activity sets mark, which picks one of three request paths in
 * getSMSCode. Each request stores the server's code in the code field and sends message 1 to the
 * handler, which enables code entry. getSecurityCode then posts the typed code and the stored code
 * in a MessageEvent and shows page 1 of the activity's pager. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CountdownButton;
import com.rx.rxhm.view.NoScrollViewPager;
import com.zalteno.encrypt.BackAES;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//下一步   验证码






public class PayPwdFirstFragment extends Fragment
{
    View view;
    @BindView(R.id.tv_password_phone)
    TextView phoneText;//手机号码
    @BindView(R.id.et_password_code)
    EditText codeText;//验证码
    @BindView(R.id.tv_security_code)
    CountdownButton getPhoneText;//获取验证码
    @BindView(R.id.bt_password_next)
    Button next;//下一步
    /**
     * Stays null unless initData finds a non-empty name in the saved token.
     */
    private String userName;
    /**
     * Filled by a successful SMS request, then posted together with the typed code in the
     * MessageEvent.
     */
    private String code;
    /**
     * Set only by onEvent; "1", "2" and "3" choose the endpoint, and any other value sends no
     * request.
     */
    private String mark;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        view = inflater.inflate(R.layout.fragment_pay_password_first, container, false);
        // Binding must come before initData, because initData reads phoneText and codeText.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, before the view exists, lets a sticky event posted earlier
        // arrive here, so mark is set before the buttons can be tapped.
        EventBus.getDefault().register(this);
    }

    private void initData()
    {
        // Code entry stays disabled until a code request succeeds and the handler enables it.
        codeText.setEnabled(false);
        boolean isLogin = (Boolean) SPUtils.get(getActivity(), "AAAAA", false);
        if (isLogin) {
            String userToken = (String) SPUtils.get(getActivity(), "userToken", "");
            if (!(userToken.equals(""))) {
                try {
                    // Expects a token shaped like {"users":{"userName":"..."}}; a malformed token
                    // is logged and leaves userName as it was.
                    JSONObject jsonObject = new JSONObject(userToken);
                    JSONObject users = jsonObject.getJSONObject("users");
                    String userName = users.getString("userName");
                    if (!userName.equals("")) {
                        this.userName = userName;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        phoneText.setText(this.userName);
    }
    //获取手机验证码
    @OnClick(R.id.tv_security_code) public void getSMSCode()
    {
        // The text is the userName from initData, so a request is sent only when that name passes
        // the mobile-number check.
        String phone = phoneText.getText().toString().trim();//获取手机号
        if (!RegexpUtils.isMobileNO(phone))
        {
            ToastUtil.show_short(getActivity(), "手机号码不正确！");
        } else
            {
                // Modes 1 and 2 send the encrypted user name to two different endpoints; mode 3
                // sends the saved token instead.
                if (mark.equals("1"))
                {
                    getSmsCode(MyUrl.getSMSCode);
                } else if (mark.equals("2"))
                {
                    getSmsCode(MyUrl.getUpdateSMSPwd);
                }else if(mark.equals("3"))
                    {
                    getSmsCodeUpdateLogin(WDUrl.GET_SMS_CODE);
                    }
            }
    }

    //获取下一步
    @OnClick(R.id.bt_password_next) public void getSecurityCode()
    {
        // Only the length of the typed code is checked here; the code itself is posted together
        // with the server's code.
        if (codeText.getText().toString().trim().length() == 6)
        {
            PaySafePwdActivity activity = (PaySafePwdActivity) getActivity();
            // gotoFragment receives the activity's pager; it posts the typed code, this fragment's
            // name as sender and the stored code, then switches to page 1.
            activity.setToFragment(new PaySafePwdActivity.ToFragment() {
                @Override
                public void gotoFragment(NoScrollViewPager viewPager) {
                    EventBus.getDefault().post(new MessageEvent(codeText.getText().toString().trim(), "PayPwdFirstFragment", code));
                    viewPager.setCurrentItem(1);
                }
            });
            activity.forSkip();
        } else {
            ToastUtil.show_short(getActivity(), "请输入验证码！");
        }
    }


    /**
     * Requests report success through what == 1, which enables code entry and shows a notice; any
     * other what is ignored.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case 1:
                    codeText.setEnabled(true);
                    ToastUtil.show_short(getActivity(), "验证码已发送，请注意查收！");
                    break;
            }
        }
    };

    //获取验证码，用户名加密后提交
    private void getSmsCode(String url)
    {
        JSONObject jsonObject = new JSONObject();
        JSONObject param = new JSONObject();
        try
        {
            String content = this.userName;
            // The encrypted bytes are turned into a String with the platform default charset
            // before they are put into the JSON.
            byte[] encryptResultStr = BackAES.encrypt(content, Constant.skey, 0);
            param.put("userName", new String(encryptResultStr));
            // The body is sent as {"obj":{"userName":...}} in the form field "param"; if
            // encryption throws, the error is logged and "{}" is sent instead.
            jsonObject.put("obj", param);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        OkGo.<String>post(url)
                .params("param", jsonObject.toString())
                .execute(new StringCallback()
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        String result = response.body().toString();
                        try
                        {
                            JSONObject jsonObject1 = new JSONObject(result);
                            int resultState = jsonObject1.getInt("resultState");
                            // State 1 means the code was sent, and resultData holds the code kept
                            // for the next step; any other state shows resultDesc to the user.
                            if (resultState == 1)
                            {
                                code = jsonObject1.getString("resultData");
                                Message message = new Message();
                                message.obj = jsonObject1.getString("resultDesc");
                                message.what = 1;
                                handler.sendMessage(message);
                            } else
                                {
                                    ToastUtil.show_short(getActivity(),
                                            jsonObject1.getString("resultDesc"));
                                }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A timeout is detected only by the exception text containing "connect
                        // timed out"; every other failure gets the generic network message.
                        if (response.getException().toString().contains("connect timed out"))
                            ToastUtil.show_short(getActivity(), "连接超时！");
                        else
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                    }
                });
    }
    //发送手机验证  修改登录密码专用
    private void getSmsCodeUpdateLogin(String url){
        JSONObject param = new JSONObject();
        try
        {
            // A missing saved token is the empty string, which fails to parse; the error is logged
            // and an empty param object is sent.
            JSONObject userToken = new JSONObject((String) SPUtils.get(getActivity(), "userToken", ""));
            param.put("userToken", userToken);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        OkGo.<String>post(url)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        try {
                            JSONObject jsonObject1 = new JSONObject(result);
                            // This endpoint uses different keys: "result" for the state,
                            // "obj.code" for the code and "message" for the text.
                            int resultState = jsonObject1.getInt("result");
                            if (resultState == 1) {
                                JSONObject obj = jsonObject1.getJSONObject("obj");
                                code = obj.getString("code");
                                Message message = new Message();
                                message.obj = jsonObject1.getString("message");
                                message.what = 1;
                                handler.sendMessage(message);
                            } else
                            {
                                ToastUtil.show_short(getActivity(),
                                        jsonObject1.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out"))
                            ToastUtil.show_short(getActivity(), "连接超时！");
                        else
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                    }
                });
    }

    //设置接收广播

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // This fragment also receives its own events because it is registered, but those carry
        // "PayPwdFirstFragment" as class name and are skipped here.
        if (event.getClassName().equals("PaySafePwdActivity"))
        {
            mark = event.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
