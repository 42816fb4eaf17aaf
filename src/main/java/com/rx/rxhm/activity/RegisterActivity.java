/*
 * Runs the registration screen and its two server calls: requesting an SMS code and submitting the
 * account. initView inflates the layout and binds the views. It also chooses between showing a
 * masked upline number, passed in the Intent extra "phone", and showing a referrer input box. A
 * watcher on the phone field toggles the clear icons and enables the code button when 11
 * characters pass RegexpUtils.isMobileNO. The code request stores the server's returned code, and
 * register later sends that code with the entered code, MD5 password, phone and referrer; success
 * closes the screen.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.MD5;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CountdownButton;
import com.zalteno.encrypt.BackAES;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_et_yzm)
    EditText registerEtYzm;
    @BindView(R.id.register_tv_yzm)
    CountdownButton registerTvYzm;
    @BindView(R.id.register_pwd)
    EditText registerPwd;
    @BindView(R.id.register_cb)
    CheckBox registerCb;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.loading_register)
    LoadingView lv;
    @BindView(R.id.register_qx)
    ImageView ivs;
    @BindView(R.id.iv_phone_clear)
    ImageView clearText;
    @BindView(R.id.tv_tjr)
    TextView tvTjr;
    @BindView(R.id.register_tjr)
    EditText tjr;

    /**
     * Set by the phone watcher when the input is exactly 11 characters; afterTextChanged validates
     * the number only while this is true.
     */
    boolean isSize;
    boolean isA;
    /**
     * Upline phone taken from the launching Intent; an empty string means there is none, and the
     * user may then enter a referrer.
     */
    private String phones = "";
    /**
     * Filled from the "obj.code" value of a successful code request; until then it is null, and
     * register sends it as "key".
     */
    private String code;
    /**
     * Result of the last format check made by the phone watcher, which drives the code button's
     * enabled state.
     */
    private boolean mobileNO;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binder looks up every field
        // by id in the inflated views.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        tabTv.setText("注册");

        Intent intent=getIntent();
        if (intent!=null){
            phones=intent.getStringExtra("phone");
            if (!phones.equals("")){
                //不为空：隐藏推荐人输入框，显示打码后的上级号码
                tjr.setVisibility(View.GONE);
                tvTjr.setVisibility(View.VISIBLE);
                // The number keeps its first three characters and everything from index 7 on, so
                // "13812345678" is shown as "138****5678".
                String numberes = phones.substring(0, 3) + "****" + phones.substring(7, phones.length());
                tvTjr.setText(numberes);
            }else {
                //为空：显示推荐人输入框
                tjr.setVisibility(View.VISIBLE);
                tvTjr.setVisibility(View.GONE);
            }


        }


        // This watcher updates both clear icons on every edit and enables or disables the code
        // button.
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) { //设置EditText的显示删除图片
                    if (clearText != null) {
                        clearText.setVisibility(View.VISIBLE);
                    }
                } else {
                    //不显示删除图片
                    if (clearText != null) {
                        clearText.setVisibility(View.GONE);
                    }
                }


                // Only the length is checked here; the format check runs in afterTextChanged once
                // the edit is complete.
                if (s.length() == 11) {
                    isSize = true;
                } else {
                    isSize = false;
                }
                // ivs is a second clear control, shown whenever the field holds any text.
                if (s.length() > 0) {
                    ivs.setVisibility(View.VISIBLE);
                } else {
                    ivs.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation happens only at exactly 11 characters; at any other length the code
                // button keeps whatever enabled state it last had.
                if (isSize) {
                    mobileNO = RegexpUtils.isMobileNO(s+"");
                    if (!mobileNO) {
                        registerTvYzm.setEnabled(false);
                        ToastUtil.show_short(getApplicationContext(), "请输入正确的手机号码");
                    } else {
                        registerTvYzm.setEnabled(true);
                    }
                }
            }
        });


        // Pressing Enter down on the password field submits the form, and returning false lets the
        // key event continue to the default handling.
        registerPwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    register();
                }
                return false;
            }
        });

        // Sets the starting state of the code button: disabled while the phone field starts empty,
        // enabled otherwise.
        String trim = registerPhone.getText().toString().trim();
        if (trim.equals("") && TextUtils.isEmpty(trim)) {
            registerTvYzm.setEnabled(false);
        } else {
            registerTvYzm.setEnabled(true);
        }



        // Clearing the text also fires the watcher, which hides the clear icons again.
        ivs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerPhone.setText("");
                ivs.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_get_back, R.id.register_tv_yzm, R.id.register_tv, R.id.register_btn,R.id.iv_phone_clear})
    public void onViewClicked(View view) {
        //手机号码
        String phone = registerPhone.getText().toString().trim();
        // The phone number and its validity are read on every click, including back and agreement
        // clicks that do not use them.
        boolean mobileNO = RegexpUtils.isMobileNO(phone);
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.iv_phone_clear:
                if (!TextUtils.isEmpty(phone)){
                    registerPhone.getText().clear();
                }
                break;
            case R.id.register_tv_yzm:
                // The code input is enabled as soon as the button is tapped, even when the number
                // is then rejected.
                registerEtYzm.setEnabled(true);
                if (mobileNO==false){
                    ToastUtil.show_long(RegisterActivity.this, "发送验证码失败\n" +
                                                    "请输入正确的手机号码");
                }else {
                    try {
                        JSONObject js = new JSONObject();
                        String content = phone;
                        // The phone number is encrypted with BackAES under Constant.skey, turned
                        // into a String with the platform default charset, and sent as "key"
                        // inside the JSON posted as form parameter "param".
                        byte[] encryptResultStr = BackAES.encrypt(content, Constant.skey, 0);
                        js.put("key", new String(encryptResultStr));
                        //发送验证码
                        PostRequest<String> params = OkGo.<String>post(Constant.URL + "loginandregister/register/sendEncryptSMSCode.action")
                                .params("param", js.toString());
                        params.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                try {
                                    String s = response.body().toString();
                                    JSONObject js = new JSONObject(s);
                                    // A result of 1 means the code was sent; any other value shows
                                    // the server's "message" text.
                                    int result = js.getInt("result");
                                    if (result == 1) {
                                        ToastUtil.show_long(getApplicationContext(), "发送验证码到\n" + phone + "\n请注意查收");
                                        JSONObject obj = js.getJSONObject("obj");
                                        // The returned code is stored for register to send back;
                                        // if no request has succeeded, code stays null.
                                        code = obj.getString("code");
                                        //退出用户账户
                                        SPUtils.remove(MyApplication.getContext(),"userName");
                                    } else {
                                        String message = js.getString("message");
                                        ToastUtil.show_long(getApplicationContext(), message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.register_tv:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.register_btn:
                    register();
                break;
        }
    }

    /**
     * Reads the three inputs, resolves the referrer, checks the form in a fixed order, and then
     * posts the registration.
     */
    private void register() {
        String phone = registerPhone.getText().toString().trim();
        String yzm = registerEtYzm.getText().toString().trim();
        String pwd = registerPwd.getText().toString().trim();
        boolean mobileNO = RegexpUtils.isMobileNO(phone);

        //没有上级时使用填写的推荐人号码，未填写则使用默认号码
        String referrer = phones;
        // The referrer number is chosen as follows: the upline from the Intent always wins.
        // Otherwise a valid typed referrer is used, an empty box falls back to a fixed default
        // number, and an invalid one stops registration with a toast.
        if (phones.equals("")) {

            String trim=tjr.getText().toString().trim();
            if (TextUtils.isEmpty(trim)&&trim.equals("")){
                referrer="18888888888";
            }else {
             boolean mobile=RegexpUtils.isMobileNO(trim);
                if (mobile==false){
                    ToastUtil.show_long(MyApplication.getContext(),"请输入正确的推荐人号码");
                    return;
                }
                referrer=trim;

            }
        }
        // A final copy is needed so the anonymous callbacks below can read the chosen referrer.
        final String tjrPhone = referrer;

        // Checks run in order, and the first failure shows its toast: agreement box, empty phone,
        // empty code, empty password, password under 6 characters, then the phone format. For
        // example, "12345" stops at the length check.
        if (registerCb.isChecked()) {
            if (TextUtils.isEmpty(phone) && phone.equals("")) {
                ToastUtil.show_short(RegisterActivity.this, "账号不能为空");
            } else if (TextUtils.isEmpty(yzm) && yzm.equals("")) {
                ToastUtil.show_short(RegisterActivity.this, "验证码不能为空");
            } else if (TextUtils.isEmpty(pwd) && pwd.equals("")) {
                ToastUtil.show_short(RegisterActivity.this, "密码不能为空");
            }else if (pwd.length() <6) {
                ToastUtil.show_long(RegisterActivity.this, "密码长度为6到16位");
            }else if (mobileNO==false){
                ToastUtil.show_short(RegisterActivity.this, "请输入正确的推荐人手机号码");
            }else {
                // The loading view is shown before the request and hidden in both onSuccess and
                // onError.
                lv.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        // The new thread immediately posts its work back to the UI thread, so the
                        // request is built and started on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only the MD5 form of the password is sent.
                                    String md5 = MD5.getMd5(pwd);
                                    JSONObject js = new JSONObject();

                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("password", md5);
                                    jsonObject.put("userName", phone);
                                    // The entered code goes in "action" and the stored server code
                                    // in "key". With org.json, putting a null code removes "key"
                                    // from the payload.
                                    js.put("action", yzm);
                                    js.put("key", code);
                                    js.put("id", tjrPhone);
                                    // The account fields are nested as a JSON string, not as a
                                    // JSON object.
                                    js.put("obj",jsonObject.toString() );
                                    PostRequest<String> params = OkGo.<String>post(Constant.URL + "loginandregister/register/sendValidSMSCode.action")
                                            .params("param", js.toString());
                                    params.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            lv.setVisibility(View.GONE);
                                            try {
                                                String s = response.body().toString();
                                                JSONObject js = new JSONObject(s);
                                                int result = js.getInt("result");
                                                // A result of 1 closes the screen; other results
                                                // show the server message and keep the form open.
                                                if (result == 1) {
                                                    ToastUtil.show_long(getApplicationContext(), "注册成功");
                                                    finish();
                                                } else {
                                                    String message = js.getString("message");
                                                    ToastUtil.show_long(getApplicationContext(), message);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            lv.setVisibility(View.GONE);
                                            ToastUtil.show_long(getApplicationContext(), "网络请求错误！");
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }.start();
                }
        } else {
            ToastUtil.show_short(RegisterActivity.this, "请同意用户协议");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
