/*
 * Lets the user set a six-digit payment password, change it, or change the login password, chosen
 * by a mode string that arrives in a sticky EventBus event. onCreateView registers for events,
 * which delivers the mode and code values, then shows or hides the old-password row and sets
 * length limits and keyboards for that mode. onCommit checks the entries and calls one of three
 * POST requests, whose JSON param carries MD5 hashes of the passwords. Replies reach handler as
 * Messages; it shows a toast and closes the screens, and after a login-password change it also
 * clears stored data and opens login.
 */
package com.rx.rxhm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.PaySafeActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.EditUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPwdSecondFragment extends Fragment {

    @BindView(R.id.et_password_first)
    EditText firstInput;
    @BindView(R.id.et_password_old)
    EditText oldInput;
    @BindView(R.id.et_password_second)
    EditText secondInput;
    @BindView(R.id.bt_password_commit)
    Button commit;
    @BindView(R.id.ll_password_old)
    LinearLayout oldLl;
    private String first;
    /**
     * Mode sent by the event tagged PaySafePwdActivity: "1" sets a payment password, "2" changes
     * it, "3" changes the login password. Any other value passes the six-digit checks in onCommit,
     * but no request is sent.
     */
    private String mark;
    /**
     * codeStr and code come from the event tagged PayPwdFirstFragment and are sent with every
     * request, under different keys for each call.
     */
    private String codeStr;
    private String code;
    /**
     * Cache for getPhone, holding the last non-empty userName it read.
     */
    private String userName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_password_second, container, false);
        ButterKnife.bind(this, view);
        // Registering replays the latest sticky MessageEvent to onEvent at once on the main
        // thread, so mark must already have been posted for the checks below to read it. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        //判断输入密码类型是设置密码还是旧密码
        if (mark.equals("2") || mark.equals("3")) {
            oldLl.setVisibility(View.VISIBLE);
        } else {
            oldLl.setVisibility(View.GONE);
        }
        // Login passwords in mode 3 are free text of up to 16 characters. Payment passwords are at
        // most six characters on a numeric keypad.
        if (mark.equals("3")) {
            EditUtil.setMaxLength(oldInput, 16);
            EditUtil.setMaxLength(firstInput, 16);
            EditUtil.setMaxLength(secondInput, 16);
            oldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            firstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            secondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            EditUtil.setMaxLength(firstInput, 6);
            EditUtil.setMaxLength(secondInput, 6);
            firstInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            secondInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // In mode 1 the old field stays hidden and keeps its default input settings.
            if (mark.equals("2")) {
                oldInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                EditUtil.setMaxLength(oldInput, 6);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //接收上个页面传过来的数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events are told apart by their class-name tag. One event matches at most one check,
        // because the two tags differ.
        if (event.getClassName().equals("PaySafePwdActivity")) {
            mark = event.getMessage();
        }
        if(event.getClassName().equals("PayPwdFirstFragment")){
            codeStr = event.getMessage();
            code = event.getCode();
        }
    }

    @OnClick(R.id.bt_password_commit)
    public void onCommit() {
        // first is stored in a field; second and old stay local to this call.
        first = firstInput.getText().toString().trim();
        String second = secondInput.getText().toString().trim();
        String old = "";
        // Mode 3 checks only the old password's length here (6 to 16). The new entries are then
        // checked only for being empty and for matching. For example, an old entry of 5 characters
        // shows the 6-16 toast and stops.
        if (mark.equals("3")) {
            old = oldInput.getText().toString().trim();
            if (TextUtils.isEmpty(old)) {
                ToastUtil.show_short(getActivity(), "请输入旧密码");
                return;
            }else if(old.length()<6||old.length()>16){
                ToastUtil.show_short(getActivity(), "请输入6-16位数的密码");
                return;
            }
        } else {
            // In mode 2 the old password must be exactly six characters. In modes 1 and 2 both new
            // entries must also be six characters.
            if (mark.equals("2")) {
                old = oldInput.getText().toString().trim();
                if (TextUtils.isEmpty(old)) {
                    ToastUtil.show_short(getActivity(), "请输入旧密码");
                    return;
                }else if(old.length()!=6){
                    ToastUtil.show_short(getActivity(), "请输入六位数的数字密码");
                    return;
                }

            }
            // This runs before the emptiness checks below. In modes 1 and 2, an empty new password
            // (length 0, which is not 6) gets the six-digit message, not the one asking for the
            // new password.
            if (first.length() != 6||second.length() != 6) {
                ToastUtil.show_short(getActivity(), "请输入六位数的数字密码");
                return;
            }
        }
        if (TextUtils.isEmpty(first)) {
            ToastUtil.show_short(getActivity(), "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(second)) {
            ToastUtil.show_short(getActivity(), "请输入确认密码");
            return;
        }
        // Reads both fields again with the same trim, so this compares the same values as first
        // and second.
        boolean equals = firstInput.getText().toString().trim().equals(secondInput.getText().toString().trim());
        if (!equals) {
            ToastUtil.show_short(getActivity(), "两次密码不一致！");
            return;
        }
        // Validation is done; the mode picks the request. Each one answers through handler.
        if (mark.equals("1")) {
            commitPwd(first);
        } else if (mark.equals("2")) {
            updatePwd(first,old);
        } else if (mark.equals("3")) {
            updateLoginPwd(first,old);
        }
    }

    //    设置支付密码接口
    private void commitPwd(String pwd) {
        JSONObject param = new JSONObject();
        try {
            // Passwords are sent only as MD5 hashes. userToken is the stored JSON string parsed
            // into a nested object. The puts run in order, so a JSONException skips every key
            // after the failing one, and the request below is still sent.
            param.put("key", codeStr);
            param.put("id", getPhone());
            param.put("action", StringUtils.MD5(pwd));
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("obj", code);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The whole JSON travels as the text of one form field named param.
        OkGo.<String>post(MyUrl.setPayPwd)
                .params("param", param.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            // resultState 1 posts what=1, and 0 posts what=0 with the server's
                            // text. Any other state is shown here directly as a toast.
                            if (jsonObject.getInt("resultState") == 1) {
                                Message message = new Message();
                                message.obj = jsonObject.getString("resultDesc");
                                message.what = 1;
                                handler.sendMessage(message);
                            } else if (jsonObject.getInt("resultState") == 0) {
                                Message msg = new Message();
                                msg.obj = jsonObject.getString("resultDesc");
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtil.show_short(getActivity(), jsonObject.getString("resultDesc"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A timeout is recognised by the exception text containing "connect timed
                        // out". Every other failure shows the generic network error.
                        if (response.getException().toString()
                                .contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }
                });
    }


    //    修改支付密码接口
    private void updatePwd(String pwd,String old) {
        JSONObject param = new JSONObject();
        try {
            param.put("key", codeStr);
            // Keys for this call: the old hash goes under parentId, the new hash under action, and
            // the user name under id.
            param.put("parentId", StringUtils.MD5(old));
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("id", getPhone());
            param.put("action", StringUtils.MD5(pwd));
            param.put("obj", code);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        OkGo.<String>post(MyUrl.updatePayPwd)
                .params("param", param.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            // Success posts what=2, so handler closes the activity without
                            // touching stored data.
                            if (jsonObject.getInt("resultState") == 1) {
                                Message message = new Message();
                                message.obj = jsonObject.getString("resultDesc");
                                message.what = 2;
                                handler.sendMessage(message);
                            } else if (jsonObject.getInt("resultState") == 0) {
                                Message msg = new Message();
                                msg.obj = jsonObject.getString("resultDesc");
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtil.show_short(getActivity(), jsonObject.getString("resultDesc"));
                            }
                        } catch (JSONException e1) {
                            // A reply that cannot be parsed is only logged here; unlike commitPwd,
                            // no toast is shown.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString()
                                .contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }
                });
    }

    //    修改登录密码接口
    private void updateLoginPwd(String newPwd,String oldPwd) {
        JSONObject param = new JSONObject();
        try {
            // The login-password endpoint uses another layout: codeStr under action, code under
            // key, the old hash under id and the new hash under parentId, with no user name.
            param.put("action", codeStr);
            param.put("key", code);
            param.put("id", StringUtils.MD5(oldPwd));
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("parentId", StringUtils.MD5(newPwd));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        OkGo.<String>post(WDUrl.UPDATE_LOGIN_PWD)
                .params("param", param.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            // This reply uses result and message in place of resultState and
                            // resultDesc. Success posts what=3.
                            if (jsonObject.getInt("result") == 1) {
                                Message message = new Message();
                                message.obj = jsonObject.getString("message");
                                message.what = 3;
                                handler.sendMessage(message);
                            } else if (jsonObject.getInt("result") == 0) {
                                Message msg = new Message();
                                msg.obj = jsonObject.getString("message");
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString()
                                .contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(getActivity(), "网络请求错误！");
                        }
                    }
                });
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so replies from the callbacks
     * are handled there. what 0 shows the server's message; 1, 2 and 3 are the success cases of
     * the three requests.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.show_short(getActivity(), msg.obj + "");
                    break;
                //设置支付密码
                case 1:
                    // This runs before the activity check, so it happens even when the fragment is
                    // no longer attached.
                    UserTokenUtils.uptadeUserToken("payPasswordType", "1");
                    if (getActivity() == null) {
                        break;
                    }
                    ToastUtil.show_short(getActivity(), msg.obj + "");
                    getActivity().finish();
                    break;
                //修改支付密码
                case 2:
                    if (getActivity() == null) {
                        break;
                    }
                    ToastUtil.show_short(getActivity(), msg.obj + "");
                    getActivity().finish();
                    break;
                //修改登录密码
                case 3:
                    // If the fragment is detached, only the stored preferences are cleared: no
                    // toast and no navigation.
                    if (getActivity() == null) {
                        SPUtils.clear(MyApplication.getContext());
                        break;
                    }
                    ToastUtil.show_short(getActivity(), msg.obj + "");
                    // After the remove, contains is checked, and the removal repeats until the key
                    // is reported gone.
                    SPUtils.remove(MyApplication.getContext(), "userToken");
                    boolean contains = SPUtils.contains(MyApplication.getContext(), "userToken");
                    if (contains) {
                        while (user) {
                            SPUtils.remove(MyApplication.getContext(), "userToken");
                            user = SPUtils.contains(MyApplication.getContext(), "userToken");
                        }
                    }
                    // Then all preferences are cleared, this activity and
                    // PaySafeActivity.sActivity (if set) are finished, and the login screen is
                    // started.
                    SPUtils.clear(getActivity().getApplicationContext());
                    getActivity().finish();
                    if (PaySafeActivity.sActivity != null) {
                        PaySafeActivity.sActivity.finish();
                    }
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
            }
        }
    };
    /**
     * Loop condition for the userToken removal in case 3 of handler.
     */
    private boolean user = true;


    //获取用户id
    private String getPhone() {
        // Reads users.userName from the stored userToken JSON, but only when the boolean stored
        // under "AAAAA" is true. A false flag, an empty token, an empty name or a JSON error all
        // fall back to the cached userName, which is null until a read succeeds.
        Boolean isLogin = (Boolean) SPUtils.get(getActivity(), "AAAAA", false);
        if (isLogin) {
            String inforString = (String) SPUtils.get(getActivity(), "userToken", "");
            if (!inforString.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(inforString);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("users");
                    String userName = jsonObject1.getString("userName");
                    if (!userName.equals("")) {
                        this.userName = userName;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return this.userName;
    }

    /**
     * toggleSoftInput shows the keyboard implicitly when it is hidden. Otherwise it hides it,
     * unless it was forced open.
     */
    public void forceOpenSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so this fragment stops receiving MessageEvents.
        EventBus.getDefault().unregister(this);
    }
}
