/*
 * Login screen: it validates a phone number and password, posts the number with the MD5 of the
 * password, and on a "1" result saves the login flags, token and phone number with SPUtils before
 * showing a success dialog. ButterKnife binds the views in initView, and every tap goes to
 * onViewClicked, which dispatches by id to login, the forgot and register screens, WeChat
 * authorization or closing. The WeChat callbacks store their data in fields and send code 1000 or
 * 2000 to myHandler, and handleMessages acts on those same codes. Closing hides the keyboard and
 * finishes after a 300 ms delay.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.DisplayUtils;
import com.rx.rxhm.utils.MD5;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ThirdPartyLoginUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyTextSucDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Bound to iv_back; besides acting as the back button, it is the view passed in when the
     * keyboard is closed in finishActivity.
     */
    @BindView(R.id.iv_back)
    ImageView tabFw;
    @BindView(R.id.tv_trade_name)
    TextView tabTv;

    @BindView(R.id.login_et_use)
    EditText et_use;
    @BindView(R.id.login_et_pwd)
    EditText et_pwd;
    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.iv_login_clear)
    ImageView clearText;

    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_register)
    TextView loginRegister;

    @BindView(R.id.login_iv_wx)
    ImageView loginIvWx;
    @BindView(R.id.login_iv_qq)
    ImageView loginIvQq;
    @BindView(R.id.login_iv_wb)
    ImageView loginIvWb;

    /**
     * Created on the first successful login, reused afterwards, and dismissed in onDestroy.
     */
    private MyTextSucDialog dialog;
    //用户token设置
    private boolean userToken1 = true;

    /**
     * Created on the first WeChat tap so its Authorize callback is registered only once.
     */
    private ThirdPartyLoginUtils mThirdPartyLoginUtils;
    /**
     * This field and the four below it are filled by the authorize callback before code 1000 is
     * sent.
     */
    private String accessToken;
    private String openId;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * Text from nuInstall, set before code 2000 is sent so that handleMessages can show it.
     */
    private String install;


    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void handleMessages(Message msg) {
        super.handleMessages(msg);
        // Code 1000 follows a successful WeChat authorization and code 2000 follows nuInstall;
        // both dismiss the "正在登录..." dialog opened in thirdLogin.
        switch (msg.what){
            case 1000:
                Intent intent = new Intent(mContext, BindingMobileActivity.class);
                startActivity(intent);
                dismissDialogs();
                break;
            case 2000:
                ToastUtil.showError(mContext,install);
                dismissDialogs();
                break;
        }
    }
    @Override
    public void initView() {
        super.initView();
        // Binding must happen before any bound field is used, such as tabTv just below.
        ButterKnife.bind(this);

        hideTitle();
        tabTv.setText("登录");

        //获取手机号码
        String use = (String) SPUtils.get(MyApplication.getContext(), "userName", "");
        // The phone number saved under "userName" after a successful login is filled in again; the
        // "" default leaves the field empty on first use.
        if (!TextUtils.isEmpty(use)){
            et_use.setText(use);
        }
        // The cursor moves to the end of the filled-in text, and the clear icon is set directly
        // from that text.
        et_use.setSelection(et_use.getText().length());
        showClearImg(et_use.getText().toString().trim());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //软件盘键盘 登陆
        et_pwd.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter submits, so the matching ACTION_UP cannot trigger
                // a second login; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //执行
                    login();
                    return true;
                }
                return false;
            }
        });

        //手机号文本框状态，是否显示清空按钮
        et_use.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "1" shows the icon and deleting that last character hides it
                // again.
                showClearImg(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * The null checks cover calls made while clearText is not bound, for example after unbind has
     * nulled it.
     */
    private void showClearImg(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            if (clearText != null) {
                clearText.setVisibility(View.VISIBLE);
            }
        } else {
            if (clearText != null) {
                clearText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 登陆 逻辑
     */
    private void login() {
        //panduan
        final String use = et_use.getText().toString().trim();
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String pwd = et_pwd.getText().toString().trim();
        // Checks run in order: empty account, phone format via RegexpUtils.isMobileNO, empty
        // password, then length below 6; the first failure shows a toast and nothing is sent. For
        // example, a valid number with "12345" gives "密码长度少于6位".
        if (TextUtils.isEmpty(use) && use.equals("")) {
            ToastUtil.show_short(getApplicationContext(), "账号不能为空");
        } else if (!RegexpUtils.isMobileNO(use)) {//正则验证
            ToastUtil.show_long(MyApplication.getContext(),"请输入正确的手机号码");
        } else if (TextUtils.isEmpty(pwd) && pwd.equals("")) {
            ToastUtil.show_short(getApplicationContext(), "密码不能为空");
        } else if (pwd.length() < 6) {
            ToastUtil.show_long(getApplicationContext(), "密码长度少于6位");
        } else {
            // Disabled to block repeat submits while the request runs; onFinish enables it again.
            loginBtn.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    try {
                        //加密
                        String md5 = MD5.getMd5(pwd);
                        JSONObject jss = new JSONObject();
                        JSONObject js = new JSONObject();
                        jss.put("password", md5);
                        jss.put("userName", use);
                        // The request is nested twice: the inner object becomes a string under
                        // "obj", for example
                        // {"obj":"{\"password\":\"<md5>\",\"userName\":\"<phone>\"}"}, and that
                        // whole text is sent as the form parameter "param".
                        js.put("obj", jss.toString());

                        OkGo.<String>post(Constant.URL + "loginandregister/login/login.action")
                                .params("param", js.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String s = response.body();
                                        try {
                                            JSONObject js = new JSONObject(s);
                                            String result = js.getString("result");
                                            // "1" means success and "0" shows the server's
                                            // message; any other result changes nothing on screen.
                                            if (result.equals("1")) {
                                                JSONObject obj = js.getJSONObject("obj");

                                                // Both flags, under "AAAAA" and "isLogin", are set
                                                // to true.
                                                SPUtils.put(MyApplication.getContext(), "AAAAA", true);
                                                SPUtils.put(MyApplication.getContext(), "isLogin", true);
                                                //用户token设置
                                                boolean userToken = SPUtils.contains(MyApplication.getContext(), "userToken");
                                                // Any old "userToken" is removed until contains
                                                // reports false. Because userToken1 is a field, once
                                                // it turns false the loop body does not run again
                                                // for this activity instance.
                                                if (userToken) {
                                                    while (userToken1) {
                                                        SPUtils.remove(MyApplication.getContext(), "userToken");
                                                        userToken1 = SPUtils.contains(MyApplication.getContext(), "userToken");
                                                    }
                                                }
                                                // The stored token is the whole "obj" JSON object as
                                                // text.
                                                SPUtils.put(MyApplication.getContext(), "userToken", obj.toString());
                                                // Saving the number lets initView fill it in on the
                                                // next visit.
                                                SPUtils.put(MyApplication.getContext(), "userName", use);

                                                if (dialog == null){
                                                    dialog = new MyTextSucDialog(LoginActivity.this);
                                                }
                                                dialog.setStr("登录成功");
                                                dialog.setActivity(LoginActivity.this);
                                                dialog.show();
                                            } else if (result.equals("0")) {
                                                String message = js.getString("message");
                                                ToastUtil.show_short(getApplicationContext(), message);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        ToastUtil.show_short(getApplicationContext(), "网络请求错误！");
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // onFinish runs after both onSuccess and onError, so the
                                        // button is enabled again either way.
                                        loginBtn.setEnabled(true);
                                    }
                                });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * These are the same eight ids that the view binder attaches listeners to.
     */
    @OnClick({R.id.login_btn, R.id.login_forget, R.id.login_register, R.id.login_iv_wx, R.id.login_iv_qq, R.id.login_iv_wb, R.id.iv_back, R.id.iv_login_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear://清空字段按钮
                // Clearing fires the TextWatcher, which then hides the clear icon.
                if (!TextUtils.isEmpty(et_use.getText().toString().trim())){
                    et_use.getText().clear();
                }
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_forget://忘记密码
                startActivity(new Intent(this, ForgotActivity.class));
                break;
            case R.id.login_register://立即注册
                Intent intent = new Intent(this, RegisterActivity.class);
                // The register screen receives an empty "phone" extra.
                intent.putExtra("phone","");
                startActivity(intent);
                break;
            case R.id.login_iv_wx://wx登录
                thirdLogin();
                break;
            case R.id.login_iv_qq://qq登录
                // The QQ and Weibo options only show a toast.
                ToastUtil.show_short(this,"QQ登陆");
                break;
            case R.id.login_iv_wb://weibo登录
                ToastUtil.show_short(this,"微博登陆");
                break;
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    /**
     * 第三方授权登录
     */
    private void thirdLogin() {
        // The loading dialog is shown before authorization and is dismissed in handleMessages on
        // either outcome.
        showDialogs(this, "正在登录...");
        if (mThirdPartyLoginUtils == null) {
            mThirdPartyLoginUtils = new ThirdPartyLoginUtils(this);
            mThirdPartyLoginUtils.setAuthorize(new ThirdPartyLoginUtils.Authorize() {
                @Override
                public void authorize(String accessToken, String openId, String nickname, String avatar, String gender) {
                    LoginActivity.this.accessToken = accessToken;
                    LoginActivity.this.openId = openId;
                    LoginActivity.this.nickname = nickname;
                    LoginActivity.this.avatar = avatar;
                    LoginActivity.this.gender = gender;
                    myHandler.sendEmptyMessage(1000);
                }

                @Override
                public void nuInstall(String install) {
                    LoginActivity.this.install = install;
                    myHandler.sendEmptyMessage(2000);
                }
            });
        }
        // Authorization is started again on every tap, reusing the same utility object.
        mThirdPartyLoginUtils.weChatAuthorize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the window of the destroyed activity.
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 按下返回按钮关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity so it gets the same keyboard closing, delay and
        // animation; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 结束activity
     */
    public void finishActivity() {
        // The keyboard is hidden first, then finish runs 300 ms later on a Handler tied to the
        // calling thread's looper.
        DisplayUtils.closeKeybord(tabFw, this);
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // Passing 0 means no enter animation for the next screen, while this screen leaves
                // with anim_activity_close.
                overridePendingTransition(0, R.anim.anim_activity_close);
            }
        }, 300);
    }
}
