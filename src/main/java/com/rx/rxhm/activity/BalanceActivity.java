/*
 * Withdrawal screen for four account kinds, chosen by the WITHDRAW intent extra. It checks that a
 * payout account is bound, loads the fee rate, account and balance from the server, and recomputes
 * the fee and net amount as the user types. Server replies go to the main-thread handler: message
 * 1 fills the info labels and message 0 shows the success dialog. Submitting checks the amount
 * against the low, high and balance limits, asks for the pay password in a popup, then posts the
 * withdrawal to one of two endpoints by kind. onDestroy clears the handler and cancels tagged
 * requests, so callbacks check the handler for null.
 */
package com.rx.rxhm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.TitleBarView;
import com.rx.rxhm.view.YNDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class BalanceActivity extends BastActivity {
    /**
     * One of "jb", "sjjb", "sjye" or "sjjf", read from the WITHDRAW extra. It picks the title, the
     * info request and the submit request, and it must be non-null because equals and switch
     * dereference it.
     */
    private String type;
    @BindView(R.id.tv_store_id)
    TextView payAccountTv; //提现到支付宝账户
    @BindView(R.id.tv_store_hint)
    TextView payScaleTv; //提现手续费
    @BindView(R.id.tv_store_fee)
    TextView payFeeTv; //余额、手续费及实际提现金额
    @BindView(R.id.et_store_money)
    EditText moneyEt;


    private PassWordPopWin popWin; //支付密码弹出框
    /**
     * Percentage as a string, divided by 100 in the watcher. It stays null until an info request
     * succeeds, and while it is null the watcher does not compute a fee.
     */
    private String payScale; //手续费率
    private String payCount; //支付宝账户
    private String userName; //支付宝用户姓名
    /**
     * Limits passed in as the "low" and "high" extras; onBalance parses them as doubles only when
     * the user submits.
     */
    private String low;
    private String high;
    @BindView(R.id.bt_balance_crash)
    Button commit; //提交
    private MyProgressDialog1 dialog1;
    /**
     * Set only by the text watcher, so it stays null until the first edit; onBalance treats null
     * as nothing entered.
     */
    private String fee; //提现金额
    private Double netMoney; //实际到账金额
    private Double charge; //提现手续费
    /**
     * Filled from the info response. onBalance uses it as an upper limit and the fee line shows it
     * as text.
     */
    private String balance; //可提现余额
    @BindView(R.id.ll_gold22)
    LinearLayout ll; //是否绑定支付宝账户决定其显示


    @BindView(R.id.title_store_balance)
    TitleBarView title;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it.
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        dialog1 = new MyProgressDialog1(this, "");
        type = getIntent().getStringExtra("WITHDRAW");
        low = getIntent().getStringExtra("low");
        high = getIntent().getStringExtra("high");
        // Any other type value leaves the title as the layout defines it.
        if (type.equals("jb")) {
            title.setTitleText("利优币提现");

        } else if (type.equals("sjjb")) {
            title.setTitleText("利优币提现");

        } else if (type.equals("sjye")) {
            title.setTitleText("余额提现");

        } else if (type.equals("sjjf")) {
            title.setTitleText("积分提现");

        }
        // Either starts an asynchronous info request, whose result arrives later as handler
        // message 1, or prompts the user to bind an account.
        isPayCount(); //判断是否绑定了支付宝账号
        moneyEt.addTextChangedListener(new MyTextChangedListaner());
    }


    /***
     * 输入框输入金额的监听
     */

    class MyTextChangedListaner implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Normalises the typed amount in place, then recomputes the fee. Calling setText here
         * fires this watcher again with the corrected text before the current call continues.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps at most two decimals by cutting everything after the second digit past the
            // point, e.g. "12.345" becomes "12.34", with the cursor moved to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    moneyEt.setText(s);
                    moneyEt.setSelection(s.length());
                }
            }
            // A lone point is turned into "0." with the cursor after it, so the amount never
            // starts with a bare point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                moneyEt.setText(s);
                moneyEt.setSelection(2);
            }

            // A leading zero may only be followed by a point: "05" is cut back to "0". The method
            // returns here because the re-fired watcher has already handled the shortened text.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    moneyEt.setText(s.subSequence(0, 1));
                    moneyEt.setSelection(1);
                    return;
                }
            }

            // Reads the field itself rather than s, so any correction made above is what gets
            // priced; an empty field counts as 0.
            fee = moneyEt.getText().toString().trim();
            if (TextUtils.isEmpty(fee)) {
                fee = "0";
            }

            // Until the info request has delivered the rate, only the field normalisation above
            // takes effect.
            if (payScale == null) {
                return;
            }
            // With payScale "2" and fee "100": charge = 100 * 2 / 100 = 2.0 and netMoney = 100 -
            // 2.0 = 98.0. Both are formatted by MyMathUtil.getMathData for the label.
            charge = Double.valueOf(fee) * Double.valueOf(payScale) / 100;
            netMoney =Double.valueOf(fee)-charge;
            payFeeTv.setText("当前余额" +balance+ "，手续费" + MyMathUtil.getMathData(charge)
                    + ",实际提现："+ MyMathUtil.getMathData(netMoney)
                    );

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Runs on the submit button. The checks go in order: amount entered, pay password set,
     * non-empty field, low limit, balance, high limit. Only when all of them pass does the
     * password popup open.
     */
    @OnClick(R.id.bt_balance_crash)
    public void onBalance() {
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commit.getWindowToken(), 0);
        // fee is null when the field was never edited, so the limits are not parsed in that case.
        if (fee == null) {
            ToastUtil.show_long(MyApplication.getContext(), "请输入数值");
        } else {
            double feeDouble = Double.valueOf(fee);
            double lowDouble = Double.valueOf(low);
            double highDouble = Double.valueOf(high);
            double balanceDouble = Double.valueOf(balance);

            // Without a pay password the user is offered the set-password screen instead, and the
            // amount is not checked further.
            if (UserTokenUtils.isPayPassword()) {
                if (TextUtils.isEmpty(moneyEt.getText().toString().trim())) {
                    moneyEt.setError("提现数额不可为空！");
                } else {

                    // The balance check comes before the high limit. With low 10, high 500,
                    // balance 200 and an input of 300, the balance toast is shown, not the
                    // high-limit error.
                    if (feeDouble < lowDouble) {
                        moneyEt.setError("最低提现数额为：" + low);
                    } else if (feeDouble > balanceDouble) {
                        ToastUtil.show_short(this, "可输入最大额数为：" + balance);
                    } else if (feeDouble > highDouble) {
                        moneyEt.setError("最高提现数额为：" + high);
                    } else {
                        // The callback runs once the password is complete. It reads the entered
                        // password back from popWin, so popWin must still be assigned when
                        // goldCash or balanceReflect builds its request.
                        popWin = new PassWordPopWin(BalanceActivity.this, new OnPasswordInputFinish() {
                            @Override
                            public void inputFinish() {
                                popWin.dismiss();
                                // "jb" goes to goldCash; the other kinds go to balanceReflect with
                                // the same key that isPayCount used to load their info ("sjjb" 1,
                                // "sjye" 0, "sjjf" 2). The charge sent is the one last computed by
                                // the watcher.
                                switch (type) {
                                    case "jb":
                                        goldCash();
                                        break;
                                    case "sjjb":
                                        if (TextUtils.isEmpty(moneyEt.getText().toString().trim())) {
                                            ToastUtil.show_long(MyApplication.getContext(), "请输入提现数值");
                                        } else {
                                            balanceReflect("1", moneyEt.getText().toString().trim(), MyMathUtil.getMathData(charge));
                                        }
                                        break;
                                    case "sjye":
                                        if (TextUtils.isEmpty(moneyEt.getText().toString().trim())) {
                                            ToastUtil.show_long(MyApplication.getContext(), "请输入提现数值");
                                        } else {
                                            balanceReflect("0", moneyEt.getText().toString().trim(), MyMathUtil.getMathData(charge));
                                        }
                                        break;
                                    case "sjjf":
                                        if (TextUtils.isEmpty(moneyEt.getText().toString().trim())) {
                                            ToastUtil.show_long(MyApplication.getContext(), "请输入提现数值");
                                        } else {
                                            balanceReflect("2", moneyEt.getText().toString().trim(), MyMathUtil.getMathData(charge));
                                        }
                                        break;
                                }
                            }
                        });
                        // The popup is anchored to the R.id.ll_gold view in the current layout,
                        // which is a different view from the bound ll field.
                        popWin.showAtLocation((View) findViewById(R.id.ll_gold), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else {
                // Confirming opens PaySafePwdActivity with SetPwd "pay". This screen stays open,
                // and the amount is validated again on the next tap.
                final YNDialog dialog = new YNDialog(this);
                dialog.setTitle("是否设置支付密码？");
                dialog.setDialogListener(new YNDialog.OnDialogListener() {

                    @Override
                    public void onSureClick(View v) {
                        Intent intent = new Intent(BalanceActivity.this, PaySafePwdActivity.class);
                        intent.putExtra("SetPwd", "pay");
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View v) {
                    }
                });
                dialog.show();
            }
        }

    }

    /**
     * 判断是否绑定了支付宝账号
     */
    private void isPayCount() {
        // Picks the info request by type when an account is bound. An unknown type loads nothing,
        // so payScale stays null and no fee is ever shown.
        if (UserTokenUtils.isPayCount()) {
            ll.setVisibility(View.VISIBLE);
            switch (type) {
                case "jb": //货币账户利优币提现
                    getGoldScale();
                    break;
                case "sjjb": //商创利优币提现
                    getMoneyAndScore("1");
                    break;
                case "sjjf": //商创积分提现
                    getMoneyAndScore("2");
                    break;
                case "sjye": //商创余额提现
                    getMoneyAndScore("0");

                    break;
            }
        } else {
            // The info area is hidden but keeps its space while the bind prompt is open.
            ll.setVisibility(View.INVISIBLE);
            final YNDialog dialog = new YNDialog(this);
            dialog.setTitle("是否添加支付宝账号？");
            dialog.setDialogListener(new YNDialog.OnDialogListener() {

                @Override
                public void onSureClick(View v) {
                    startActivity(new Intent(BalanceActivity.this, PaySafeAActivity.class));
                }

                @Override
                public void onCancelClick(View v) {
                    // Declining to bind an account closes the screen; confirming opens the binding
                    // screen and leaves this one underneath.
                    finish();
                }
            });
            dialog.show();


        }
    }

    /**
     * 货币账户在提现界面显示
     */
    private void getGoldScale() {
        // Loads the "jb" account info. The progress dialog shown here is dismissed in onFinish,
        // whether the request succeeded or failed.
        dialog1.show();
        JSONObject param = new JSONObject();
        try {

            // The user token is stored in SPUtils as a JSON string and is sent as a nested object,
            // not as a string.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag ties the request to this activity, so cancelTag in onDestroy can cancel it.
        OkGo.<String>post(MyUrl.getGoldScale)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Only result 1 fills the fields; any other result shows the server's
                            // message and leaves payScale unchanged.
                            if (jsonObject.getInt("result") == 1) {
                                JSONObject object = jsonObject.getJSONObject("obj");
                                userName = object.getString("name");//支付宝账号用户姓名
                                payScale = object.getString("cashScale");//手续费率
                                payCount = object.getString("payCount");//支付宝账号
                                balance = object.getString("money");//余额

                                // The handler is null once onDestroy has run, so a late reply
                                // posts nothing.
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }

                            } else {
                                ToastUtil.show_short(BalanceActivity.this, jsonObject.getString("message") + "");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Tells a timeout from other failures only by looking for that text in the
                        // exception's string form.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(BalanceActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(BalanceActivity.this, "网络请求错误！");
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                    }
                });
    }

    /**
     * 货币账户利优币提现
     */
    private void goldCash() {
        // Posts the "jb" withdrawal. The amount is read again from the field, so an empty field
        // stops here with a toast before any request is made.
        JSONObject param = new JSONObject();
        try {
            if (TextUtils.isEmpty(moneyEt.getText().toString().trim())) {
                ToastUtil.show_long(MyApplication.getContext(), "请输入提现数值");
                return;
            } else {
                // The password is sent as its MD5 hash under "key", the amount under "sord", and
                // the formatted charge under "action".
                param.put("key", StringUtils.MD5(popWin.getStrPassword()));
                param.put("sord", moneyEt.getText().toString().trim());
                param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
                param.put("action", MyMathUtil.getMathData(charge));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request is posted without a tag, so cancelTag in onDestroy does not cover it.
        OkGo.<String>post(MyUrl.goldCash)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            // Success is routed through handler message 0 so the result dialog is
                            // built on the main thread; every other result only shows the server
                            // message as a toast.
                            if (object.getInt("result") == 1) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = object.getString("message");
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            } else if (object.getInt("result") == 3) {
                                ToastUtil.show_short(BalanceActivity.this, object.getString("message"));

                            } else {
                                ToastUtil.show_short(BalanceActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(BalanceActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(BalanceActivity.this, "网络请求错误！");
                        }
                    }
                });
    }

    /**
     * 商创提现在提现界面显示
     */
    private void getMoneyAndScore(String key) {
        // key selects the account kind on the server: 0 for balance, 1 for "sjjb" coins and 2 for
        // points, matching the switch in isPayCount.
        dialog1.show();
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("key", key);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getMoneyAndScore)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("result") == 1) {
                                JSONObject obj = object.getJSONObject("obj");
                                // Same fields as in getGoldScale, but this endpoint uses the names
                                // payCountName, serviceScore and balance.
                                userName = obj.getString("payCountName");
                                payScale = obj.getString("serviceScore");//手续费率
                                payCount = obj.getString("payCount");//支付宝账号
                                balance = obj.getString("balance");//可提现余额
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtil.show_short(BalanceActivity.this, object.getString("message") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(BalanceActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(BalanceActivity.this, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }

                    }
                });

    }

    /**
     * 商创提现
     */
    private void balanceReflect(String key, String money, String charge) {
        // Posts a withdrawal of the given kind. The amount goes under "action", the kind under
        // "key", the formatted charge under "userId", and the MD5 of the password under "id".
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("action", money);
            param.put("key", key);
            param.put("userId", charge);
            param.put("id", StringUtils.MD5(popWin.getStrPassword()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.balanceeflects)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Result 1 leads to the same success dialog as goldCash through
                            // handler message 0.
                            if (jsonObject.getInt("result") == 1) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = jsonObject.getString("message");
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            } else {
                                ToastUtil.show_short(BalanceActivity.this, jsonObject.getString("message") + "");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(BalanceActivity.this, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(BalanceActivity.this, "网络请求错误！");
                        }
                    }

                });
    }

    /**
     * Created with the activity on the main thread, so UI updates requested from the network
     * callbacks run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success dialog. Its only button closes the dialog and then finishes the
                // activity.
                case 0:
                    //创建AlertDialog构造器
                    AlertDialog.Builder builder = new AlertDialog.Builder(BalanceActivity.this);
                    //设置标题并创建
                    builder.setTitle("提示:");
                    //获取view对象
                    View view = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                    builder.setView(view);
                    //获取值
                    TextView name = (TextView) view.findViewById(R.id.zfzt);
                    name.setText("提现成功");
                    //设置对话框的按钮
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.create().dismiss();
                            finish();
                        }
                    });
                    //创建对话框
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;
                // Fills the labels once payScale, payCount, userName and balance have been loaded.
                // payCount is masked only when it looks like a phone number or an email.
                case 1: //提现界面信息显示
                    payScaleTv.setText("提现到支付宝账户，手续费率" + payScale + "%");

                    // A phone number keeps its first three and last four digits, e.g. 13812345678
                    // is shown as 138****5678.
                    if (RegexpUtils.isMobileNO(payCount)) {
                        payAccountTv.setText(userName+"(" + payCount.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")+")");
                    } else if (RegexpUtils.isEmail(payCount)) {
                        // An email keeps the first and last character of the part before @, plus
                        // the whole domain; the middle characters are replaced by ****.
                        payAccountTv.setText(userName+"(" + payCount.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4")+")");
                    } else {
                        payAccountTv.setText(userName+"(" + payCount+")");
                    }


                    // The fee line is reset to zeros because no amount has been priced yet with
                    // the new rate.
                    payFeeTv.setText("当前余额" + balance + "，手续费0.00,实际提现0.00");
                    break;
                case 2:
                    ToastUtil.show_short(BalanceActivity.this, msg.obj + "");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cleanup stops late replies from touching a destroyed screen.
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages, and setting the field to null makes pending callbacks skip
            // posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancels only the requests tagged with this activity: the two info requests and
        // balanceReflect.
        OkGo.getInstance().cancelTag(this);
        if (dialog1 != null) {
            dialog1 = null;
        }
    }

}
