/*
 * Lets a user reset the login password with a phone number and an SMS code. initView binds the
 * views, shows or hides the clear icon and checks the number as it is typed, storing the outcome
 * in mobileNO. Tapping the code button encrypts the number, posts it, and keeps the returned code
 * in the code field. forgot, reached from the submit button or the Enter key in the password box,
 * validates the inputs, needs mobileNO true, and posts the number, an MD5 of the password, the
 * typed code and the stored code; success closes the screen.
 */
package com.rx.rxhm.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.MD5;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CountdownButton;
import com.zalteno.encrypt.BackAES;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends BastActivity{

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_trade_name)
    TextView tabTv;

    @BindView(R.id.forget_phone)
    EditText phone;
    @BindView(R.id.forget_et_yzm)
    EditText etYzm;
    @BindView(R.id.forget_tv_yzm)
    CountdownButton tvYzm;
    @BindView(R.id.forget_pwd)
    EditText pwd;
    @BindView(R.id.forget_btn)
    Button btn;

    /**
     * Trimmed phone text, re-read from the field on every click and in forgot.
     */
    String text;
    @BindView(R.id.iv_phone_clear)
    ImageView clearText;
    String yzm;
    /**
     * Code returned by a successful SMS request; it stays null until one succeeds, and forgot
     * sends it as key.
     */
    private String code;
    String password;


    /**
     * True while the phone field holds exactly 11 characters; set in onTextChanged and read by
     * afterTextChanged for the same edit.
     */
    boolean isSize;
    /**
     * 添加验证手机格式
     */
    boolean mobileNO;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.bind(this);
        tabTv.setText("忘记密码");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows for any non-empty text and hides when the field empties;
                // clearText is null-checked before each visibility change.
                if (!TextUtils.isEmpty(s)) {
                    if (clearText != null) {
                        clearText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (clearText != null) {
                        clearText.setVisibility(View.GONE);
                    }
                }
                if (s.length() == 11){
                    isSize = true;
                } else {
                    isSize = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so isSize reflects the new text. Example: a
                // 10-character entry only resets mobileNO to false and leaves tvYzm's enabled
                // state unchanged, while an 11-character entry goes through
                // RegexpUtils.isMobileNO, which enables tvYzm on a match and otherwise disables it
                // and shows a toast.
                if (isSize) {
                    mobileNO = RegexpUtils.isMobileNO(s + "");
                    if (!mobileNO){
                        ToastUtil.show_short(getApplicationContext(),"请输入正确的手机号码");
                        tvYzm.setEnabled(false);
                    } else {
                        tvYzm.setEnabled(true);
                    }
                } else {
                    mobileNO = false;
                }
            }
        });

        pwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Fires only on ACTION_DOWN so one Enter press submits once; returning false lets
                // the key event keep propagating.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    forgot();
                }
                return false;
            }
        });
        // The code button starts disabled when the phone field is empty; later changes come from
        // the text watcher.
        text = phone.getText().toString().trim();
        if (text.equals("") && TextUtils.isEmpty(text)){
            tvYzm.setEnabled(false);
        } else {
            tvYzm.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_get_back, R.id.forget_tv_yzm, R.id.forget_btn, R.id.iv_phone_clear})
    public void onViewClicked(View view) {
        // The number is re-read and matched here on every click, independently of the mobileNO
        // field kept by the text watcher.
        text = phone.getText().toString().trim();
        boolean mobileNO1 = RegexpUtils.isMobileNO(text);
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.forget_tv_yzm:
                // The code input is enabled before validation, so it becomes editable even when
                // the request is refused below.
                etYzm.setEnabled(true);
                if (TextUtils.isEmpty(text) && text.equals("")){
                    ToastUtil.show_short(this,"手机号码不能为空");
                } else if (!mobileNO1) {
                    ToastUtil.show_short(this,"发送验证码失败\n请输入正确的手机号码");
                }else {
                    JSONObject js = null;
                    try {
                        js = new JSONObject();
                        String content = text;
                        // The trimmed number is encrypted with BackAES under Constant.skey and
                        // sent as the key entry of the JSON passed in the param form field.
                        byte[] encryptResultStr = BackAES.encrypt(content, Constant.skey, 0);
                        js.put("key",new String(encryptResultStr));
                        OkGo.<String>post(Constant.URL + "loginandregister/foregetpassword/passwordEncryptSendSMSCode.action")
                                .params("param", js.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            String s = response.body().toString();
                                            JSONObject js = new JSONObject(s);
                                            // A result of "1" means the code was sent, and
                                            // obj.code is kept for forgot. Any other result shows
                                            // the server's message, and a malformed body is only
                                            // logged.
                                            if (js.getString("result").equals("1")){
                                                ToastUtil.show_long(getApplicationContext(),"发送验证码到\n" + text + "\n请注意查收");
                                                JSONObject object = js.getJSONObject("obj");
                                                code = object.getString("code");
                                            } else {
                                                String message = js.getString("message");
                                                ToastUtil.show_long(getApplicationContext(), message);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.forget_btn:
                forgot();
                break;
            case R.id.iv_phone_clear:
                // Clears only when the field has text; the text watcher then hides the icon.
                if (!TextUtils.isEmpty(text)) {
                    phone.getText().clear();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty number, empty code, empty password,
     * password under 6 characters, then mobileNO. Example: a 5-character password fails the length
     * check, while a 6-character one reaches the mobileNO test and, if that is false, gets the
     * phone-format toast.
     */
    private void forgot() {
        text = phone.getText().toString().trim();
        yzm = etYzm.getText().toString().trim();
        password = pwd.getText().toString().trim();
        if (TextUtils.isEmpty(text) && text.equals("")) {
            ToastUtil.show_short(this, "账号不能为空");
        } else if (TextUtils.isEmpty(yzm) && yzm.equals("")) {
            ToastUtil.show_short(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(password) && password.equals("")) {
            ToastUtil.show_short(this, "密码不能为空");
        } else if (password.length() < 6) {
            ToastUtil.show_long(MyApplication.getContext(),"密码长度少于6位");
        } else if (mobileNO){
            try {
                    // Only the MD5 of the password is sent, under id; userId carries the number,
                    // action the typed code and key the code from the SMS response.
                    String md5 = MD5.getMd5(password);
                    JSONObject js = new JSONObject();
                    js.put("userId",text);
                    js.put("id",md5);
                    js.put("action",yzm);
                    js.put("key",code);
                    OkGo.<String>post(Constant.URL + "loginandregister/foregetpassword/updatePassword.action")
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        String s = response.body().toString();
                                        JSONObject js = new JSONObject(s);
                                        String result = js.getString("result");
                                        // "1" closes the screen and "0" shows the server message;
                                        // any other result is ignored without feedback.
                                        if (result.equals("1")){
                                            ToastUtil.show_long(getApplicationContext(),"密码设置成功");
                                            finish();
                                        } else if (result.equals("0")){
                                            String message = js.getString("message");
                                            ToastUtil.show_long(getApplicationContext(),message);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show_short(this,"请输入正确的手机号码");
        }
    }


}
