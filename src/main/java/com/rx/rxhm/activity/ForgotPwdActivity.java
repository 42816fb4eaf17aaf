/*
 * Resets the payment password for the account already saved on the device. initView reads the user
 * name out of the stored userToken JSON and shows it. The code button posts that name encrypted
 * and keeps the returned resultData, and forgot then posts the name, the MD5 of the new password,
 * the typed code and that resultData. Both requests report through resultState, where 1 means
 * success and any other value shows resultDesc.
 */
package com.rx.rxhm.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CountdownButton;
import com.zalteno.encrypt.BackAES;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgotPwdActivity extends BastActivity implements View.OnClickListener{

    private ImageView tabFw;
    private TextView tabTv;
    private TextView phone;
    private EditText etYzm;
    private CountdownButton tvYzm;
    private EditText pwd;
    private Button btn;
    private String yzm;
    /**
     * Taken from users.userName in the saved token; stays null when no user is saved or the token
     * cannot be parsed, and is used both for display and in both requests.
     */
    private String userName;
    /**
     * resultData from a successful code request; null until one succeeds, then sent back as obj by
     * forgot.
     */
    private String resultData;
    private String pwds;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgot_pay_pwd);
        findViewById();
        tabTv.setText("忘记支付密码");
        // The user name is read only when the stored boolean under this key is true and a
        // non-empty token string exists; an empty userName inside the token is ignored.
        boolean savedUser = (boolean) SPUtils.get(this, "AAAAA", false);
        if (savedUser) {
            String token = (String) SPUtils.get(this, "userToken", "");
            if (!token.equals("")){
                try {
                    JSONObject js = new JSONObject(token);
                    JSONObject users = js.getJSONObject("users");
                    String userName = users.getString("userName");
                    if (!userName.equals("")) {
                        this.userName = userName;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        phone.setText(userName);

        pwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    forgot();
                }
                return false;
            }
        });
    }

    /**
     * Looks up each view by id in place of annotation binding and routes the back icon, code
     * button and submit button to onClick.
     */
    private void findViewById() {
        tabFw = (ImageView) findViewById(R.id.iv_get_back);
        tabTv = (TextView) findViewById(R.id.tv_title);
        tabFw.setOnClickListener(this);
        phone = (TextView) findViewById(R.id.forget_phone);
        etYzm = (EditText) findViewById(R.id.forget_et_yzm);
        tvYzm = (CountdownButton) findViewById(R.id.forget_tv_yzm);
        tvYzm.setOnClickListener(this);
        pwd = (EditText) findViewById(R.id.forget_pwd);
        btn = (Button) findViewById(R.id.forget_btn);
        btn.setOnClickListener(this);
    }

    private void forgot() {
        yzm = etYzm.getText().toString().trim();
        pwds = pwd.getText().toString().trim();
        // Only emptiness is checked here; unlike the login-password screen there is no length or
        // format check on the new password.
        if (TextUtils.isEmpty(yzm) && yzm.equals("")){
            ToastUtil.show_short(this,"验证码不能为空");
        } else if (TextUtils.isEmpty(pwds) && pwds.equals("")){
            ToastUtil.show_short(this,"密码不能为空");
        } else {
            JSONObject js = new JSONObject();
            try {
                js.put("id",userName);

                // The password is hashed with StringUtils.MD5 and sent under action, while the
                // typed code goes under key and the name under id.
                String s = StringUtils.MD5(pwds);
                js.put("action",s);
                js.put("key",yzm);
                js.put("obj",resultData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.<String>post(Constant.URL + Constant.FOREGETPAYPWD)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString().trim();
                            try {
                                JSONObject js = new JSONObject(s);
                                int resultState = js.getInt("resultState");
                                // 1 closes the screen; any other state shows resultDesc, and a
                                // body that is not valid JSON is only logged.
                                if (resultState == 1) {
                                    ToastUtil.show_long(MyApplication.getContext(),"支付密码修改成功");
                                    finish();
                                } else {
                                    String resultDesc = js.getString("resultDesc");
                                    ToastUtil.show_long(MyApplication.getContext(),resultDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.forget_tv_yzm:
                // The code input becomes editable on every tap, before the request is made.
                etYzm.setEnabled(true);
                JSONObject js = new JSONObject();
                JSONObject jss = new JSONObject();
                try {
                    String content = userName;
                    // The name is encrypted under Constant.skey and nested as obj.userName; if
                    // encryption or put throws, the exception is logged and the request still goes
                    // out.
                    byte[] encryptResultStr = BackAES.encrypt(content, Constant.skey, 0);
                    jss.put("userName",new String(encryptResultStr));
                    js.put("obj", jss);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OkGo.<String>post(Constant.URL + Constant.getEncryptSMSCode)
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString().trim();
                                try {
                                    JSONObject js = new JSONObject(s);
                                    int resultState = js.getInt("resultState");
                                    if (resultState == 1){
                                        // Kept for forgot, which needs this request to have
                                        // succeeded first for obj to carry a value.
                                        resultData = js.getString("resultData");
                                            ToastUtil.show_long(MyApplication.getContext(),"发送验证码到\r\n" + userName + "\r\n请注意查收");
                                    } else {
                                        String resultDesc = js.getString("resultDesc");
                                        ToastUtil.show_long(MyApplication.getContext(),resultDesc);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.forget_btn:
                forgot();
                break;
        }
    }
}
