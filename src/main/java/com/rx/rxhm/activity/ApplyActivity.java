/*
 * Lets a logged-in user buy points with money: one of six preset amounts, or an amount they type,
 * paid by WeChat, Alipay or the coin balance. On create it shows a loading view while a background
 * request fetches the points rate and the per-amount exchange rates. The request callback stores
 * the rates in fields and posts message 0 to mHandler, which fills the list data and reveals the
 * form. The pay button picks the amount, checks its range and the login, then starts one of three
 * payment paths. The coin and Alipay paths end in mHandler messages 1–3, which show the result
 * dialogs or toasts.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.PassWordPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity and shared click listener for the back arrow, the three payment-method rows and
 * checkboxes, and the pay button; the preset rows use their own listeners set in the adapter.
 */
public class ApplyActivity extends Activity implements View.OnClickListener {
    private TextView bl;
    private ImageView tabFw;
    private TextView tabTv;
    private EditText applyEt;
    private CheckBox cbWx;
    private LinearLayout llZfWx;
    private CheckBox cbZfb;
    private LinearLayout llZfZfb;
    private CheckBox cbZjb;
    private LinearLayout llZfZjb;
    private Button applyBtn;
    private TextView jf;
    private LoadingView loading, pay;
    /**
     * The six preset recharge amounts; each array below has one slot per amount, in the same
     * order.
     */
    private String[] RechargeAmount = {"100", "300", "500", "1000", "2000", "3000"};
    /**
     * Selection flags for the six preset rows, kept in step with RechargeAmount; the row listeners
     * leave at most one true, and all false means no preset is chosen.
     */
    private boolean[] isCheack = {false, false, false, false, false, false};
    /**
     * Filled by handler message 0 from the fetched rates; until then every slot is null and the
     * rows show no text.
     */
    private String[] ConvertibleCurrency = new String[6];
    private String[] integral = new String[6];
    private MyListView myListView;
    private ScrollView scrollView;
    private IWXAPI api;
    /**
     * Rates kept as server strings and parsed with Integer.parseInt wherever used; scoleScale is
     * the points per unit of money.
     */
    private String scoleScale, exchangeScale1, exchangeScale2, exchangeScale3, exchangeScale4;
    /**
     * Points for the current order, computed on the pay button and read later by the coin confirm
     * dialog and showPay.
     */
    private int jfs;
    /**
     * Created while the activity is constructed on the main thread, so every message runs there;
     * background threads and network callbacks post to it to touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rates have arrived; shows the rate, builds the per-row values and swaps the
                // loading view for the form.
                case 0:
                    bl.setText(scoleScale);
                    int i = Integer.parseInt(scoleScale);

                    // Points for each preset are amount times the rate, e.g. scoleScale "10" gives
                    // row 1 the value 300 * 10 = 3000.
                    integral[0] = "" + 100 * i;
                    integral[1] = "" + 300 * i;
                    integral[2] = "" + 500 * i;
                    integral[3] = "" + 1000 * i;
                    integral[4] = "" + 2000 * i;
                    integral[5] = "" + 3000 * i;

                    // Integer percentages with integer division: a rate of "7" on row 1 gives 7 *
                    // 300 / 100 = 21. Row 0 reads exchangeScale1, row 1 exchangeScale3, and rows 2
                    // to 5 exchangeScale4.
                    ConvertibleCurrency[0] = "" + Integer.parseInt(exchangeScale1) * 100 / 100;
                    ConvertibleCurrency[1] = "" + Integer.parseInt(exchangeScale3) * 300 / 100;
                    ConvertibleCurrency[2] = "" + Integer.parseInt(exchangeScale4) * 500 / 100;
                    ConvertibleCurrency[3] = "" + Integer.parseInt(exchangeScale4) * 1000 / 100;
                    ConvertibleCurrency[4] = "" + Integer.parseInt(exchangeScale4) * 2000 / 100;
                    ConvertibleCurrency[5] = "" + Integer.parseInt(exchangeScale4) * 3000 / 100;

                    // Both spinners are hidden here, so a pay overlay left showing when the rates
                    // arrive is cleared too.
                    loading.setVisibility(View.GONE);
                    pay.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    break;
                // Coin purchase confirmed by the server (sent from showPay); shows a success
                // dialog built from the cz layout.
                case 1:
                    pay.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplyActivity.this);
                    builder.setTitle("提示:");
                    View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                    builder.setView(inflate);
                    TextView zfzt = (TextView) inflate.findViewById(R.id.zfzt);
                    zfzt.setText("支付成功");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.create().dismiss();
                            // Result code 200 is only set on this coin path, before closing; the
                            // Alipay success dialog finishes without a result.
                            setResult(200);
                            finish();
                        }
                    });
                    builder.create().show();
                    break;
                // Coin purchase rejected; showPay's callback has already toasted the server
                // message, so only the overlay is hidden.
                case 2:
                    pay.setVisibility(View.GONE);
                    break;
                // Alipay outcome from aliPay's worker thread; msg.obj holds the map returned by
                // payV2.
                case 3:
                    pay.setVisibility(View.GONE);
                    // PayResult wraps the raw map so the status code can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知結果，仅作为支付结束的通知。
                     */

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialog.Builder builders = new AlertDialog.Builder(ApplyActivity.this);
                        builders.setTitle("提示:");
                        View inflates = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                        builders.setView(inflates);
                        TextView zfzts = (TextView) inflates.findViewById(R.id.zfzt);
                        zfzts.setText("支付成功");
                        builders.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builders.create().dismiss();
                                finish();
                            }
                        });
                        builders.create().show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 is reported as a user cancel, and any other non-9000
                            // status as a plain failure.
                            Toast.makeText(ApplyActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(ApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Password popup for coin payment, created anew by each showPay call; its own callback reads
     * the typed password back from it.
     */
    private PassWordPopWin pwpw;
    String moneys = "";
    /**
     * Amount of the current order as a decimal string, or "" when none is valid; set on the pay
     * button and read later by the coin and payment requests.
     */
    String money = "";
    /**
     * Payment method codes; ZFZT holds the chosen one and starts as WeChat.
     */
    int WX = 1;
    int ZFB = 2;
    int JB = 3;
    int ZFZT = WX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run first, because initData's callback posts message 0, whose handler
        // writes to views found there.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected void initView() {
        // All view lookups below depend on this layout being set first.
        setContentView(R.layout.activity_apply);

        findViewById();

        // Only the loading view shows until message 0 delivers the rates.
        loading.setVisibility(View.VISIBLE);
        pay.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        tabTv.setText("积分充值");

        // Registers with the WeChat SDK so wxPay can send payment requests later; the app id comes
        // from Constant.
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);

        //动态监听输入内容,计算积分
        applyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live preview of points: typed amount times the rate shown in bl, e.g. "50" with
                // a rate of "10" displays 500; clearing the field shows 0.
                String trim = s.toString().trim();
                String trim1 = bl.getText().toString().trim();
                if (!trim.equals("")) {
                    jf.setText(("" + Integer.parseInt(trim) * Integer.parseInt(trim1)));
                } else {
                    jf.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //listview适配
        myListView.setAdapter(new BaseAdapter() {
            // One list row per preset amount, so the count follows the flags array.
            @Override
            public int getCount() {
                return isCheack.length;
            }

            @Override
            public Object getItem(int i) {
                return isCheack[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // Standard view recycling: a new row inflates item_apply and caches its views in a
                // ViewHoler tag, and a reused row reads the holder back.
                ViewHoler vh = null;
                if (view == null) {
                    view = View.inflate(ApplyActivity.this, R.layout.item_apply, null);
                    vh = new ViewHoler(view);
                    view.setTag(vh);
                } else {
                    vh = (ViewHoler) view.getTag();
                }
                // Every bind writes all fields and the checkbox state, so a recycled row never
                // keeps another row's values.
                vh.money.setText(RechargeAmount[i]);
                vh.apply_jf.setText(integral[i]);
                vh.dhb.setText(ConvertibleCurrency[i]);
                vh.cb.setChecked(isCheack[i]);
                // Listeners are set again on each bind so the captured position i matches the row
                // now shown.
                vh.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the tapped row and clears the rest: with nothing chosen, tapping
                        // row 2 selects it, and tapping it again leaves all six unselected.
                        for (int n = 0; n < isCheack.length; n++) {
                            if (i == n) {
                                boolean isChe = isCheack[n];
                                isCheack[n] = !isChe;
                            } else {
                                isCheack[n] = false;
                            }
                        }
                        // Redraws every row so the checkboxes reflect the updated flags.
                        notifyDataSetChanged();
                    }
                });
                // Tapping anywhere on the row acts the same as tapping its checkbox.
                vh.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int n = 0; n < isCheack.length; n++) {
                            if (i == n) {
                                boolean isChe = isCheack[n];
                                isCheack[n] = !isChe;
                            } else {
                                isCheack[n] = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });
    }

    /**
     * Binds the widgets, and registers this activity as listener for the back arrow, the three
     * payment-method rows and checkboxes, and the pay button.
     */
    private void findViewById() {
        loading = (LoadingView) findViewById(R.id.loading);
        pay = (LoadingView) findViewById(R.id.pay);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        bl = (TextView) findViewById(R.id.text_bl);
        tabFw = (ImageView) findViewById(R.id.iv_get_back);
        tabFw.setOnClickListener(this);
        tabTv = (TextView) findViewById(R.id.tv_title);
        applyEt = (EditText) findViewById(R.id.apply_et);
        cbWx = (CheckBox) findViewById(R.id.cb_wx);
        cbWx.setOnClickListener(this);
        llZfWx = (LinearLayout) findViewById(R.id.ll_zf_wx);
        llZfWx.setOnClickListener(this);
        cbZfb = (CheckBox) findViewById(R.id.cb_zfb);
        cbZfb.setOnClickListener(this);
        llZfZfb = (LinearLayout) findViewById(R.id.ll_zf_zfb);
        llZfZfb.setOnClickListener(this);
        cbZjb = (CheckBox) findViewById(R.id.cb_jb);
        cbZjb.setOnClickListener(this);
        llZfZjb = (LinearLayout) findViewById(R.id.ll_zf_jb);
        llZfZjb.setOnClickListener(this);
        applyBtn = (Button) findViewById(R.id.apply_btn);
        applyBtn.setOnClickListener(this);
        jf = (TextView) findViewById(R.id.apply_jf);
        myListView = (MyListView) findViewById(R.id.apply_mlv);
    }

    //积分充值接口
    protected void initData() {
        // Fetches the rate configuration with an OkGo GET; the callback stores the rates and posts
        // message 0 instead of touching views itself.
        new Thread() {
            @Override
            public void run() {
                OkGo.<String>get(Constant.HOME + "homePageApplyWeb/getApplyScoreScale.action").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject js = new JSONObject(s);
                            int result = js.getInt("result");
                            // On result 1 the five rates come from the obj object; otherwise the
                            // server message is toasted and the loading view stays up.
                            if (result == 1) {
                                JSONObject obj = js.getJSONObject("obj");
                                scoleScale = obj.getString("scoleScale");
                                exchangeScale1 = obj.getString("exchangeScale1");
                                exchangeScale2 = obj.getString("exchangeScale2");
                                exchangeScale3 = obj.getString("exchangeScale3");
                                exchangeScale4 = obj.getString("exchangeScale4");
                                // Hands off to the main thread, where message 0 parses the stored
                                // strings and fills the list.
                                mHandler.sendEmptyMessage(0);
                            } else {
                                Object message = js.get("message");
                                ToastUtil.show_long(MyApplication.getContext(), "" + message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }.start();

    }

    @Override
    public void onClick(View view) {
        // Each method's row and its checkbox share one branch body, which sets ZFZT and checks
        // only that method's box.
        switch (view.getId()) {
            case R.id.ll_zf_wx:
                ZFZT = WX;
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                cbZjb.setChecked(false);
                break;
            case R.id.cb_wx:
                ZFZT = WX;
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                cbZjb.setChecked(false);
                break;
            case R.id.ll_zf_zfb:
                ZFZT = ZFB;
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                cbZjb.setChecked(false);
                break;
            case R.id.cb_zfb:
                ZFZT = ZFB;
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                cbZjb.setChecked(false);
                break;
            case R.id.ll_zf_jb:
                ZFZT = JB;
                cbWx.setChecked(false);
                cbZfb.setChecked(false);
                cbZjb.setChecked(true);
                break;
            case R.id.cb_jb:
                ZFZT = JB;
                cbWx.setChecked(false);
                cbZfb.setChecked(false);
                cbZjb.setChecked(true);
                break;
            case R.id.apply_btn:
                //充值金额
                String trim = applyEt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    //金额为空，选择金额
                    for (int i = 0; i < isCheack.length; i++) {
                        if (isCheack[i] == true) {
                            money = RechargeAmount[i];
                            break;
                        } else {
                            money = "";
                        }
                    }

                } else {
                    //输入了金额
                    money = trim;
                    // Parsing only validates the text; a non-numeric amount such as "12a" clears
                    // money, which leads to the prompt toast below.
                    try {
                        int aInt = Integer.parseInt(money);
                    } catch (NumberFormatException e) {
                        money = "";
                    }
                }
                // Maps the method code to its label, and later branches compare labels rather than
                // ZFZT.
                String s = "";
                if (ZFZT == WX) {
                    s = "微信";
                } else if (ZFZT == ZFB) {
                    s = "支付宝";
                } else if (ZFZT == JB) {
                    s = "利优币";
                }
                // Empty money means neither a typed nor a selected amount was usable.
                if (money != "") {
                    //充值
                    final int i = Integer.parseInt(money);
                    // Points are computed before the range check, e.g. 300 at a rate of 10 gives
                    // jfs = 3000.
                    jfs = Integer.parseInt(scoleScale) * i;
                    // Accepted amounts run from 1 to 100000 inclusive; outside that range only a
                    // toast is shown.
                    if (i < 1) {
                        ToastUtil.show_long(ApplyActivity.this, "最低充值1元");
                    } else if (i > 100000) {
                        ToastUtil.show_long(ApplyActivity.this, "单次充值不能大于10万");
                    } else {
                        if (JsonUtils.isLogin()) {
                            // The pay overlay is shown before branching; each cancel, error or
                            // hand-off path below hides it again.
                            pay.setVisibility(View.VISIBLE);
                            if (s.equals("利优币")) {
                                //利优币
                                try {
                                    // Coin payment needs a payment password; without one the user
                                    // can cancel or open PaySafePwdActivity, and this screen
                                    // closes.
                                    if (!JsonUtils.isSettingPwd()) {
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(ApplyActivity.this);
                                        builder.setTitle("提示").setMessage("没有设置支付密码");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                builder.create().dismiss();
                                                pay.setVisibility(View.GONE);
                                            }
                                        });
                                        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(ApplyActivity.this, PaySafePwdActivity.class);
                                                intent.putExtra("SetPwd", "pay");
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        builder.create().show();
                                    } else {
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(ApplyActivity.this);
                                        // Confirms amount and points with the user; only the
                                        // positive button goes on to the password popup in
                                        // showPay.
                                        builder.setTitle("提示").setMessage("您确定要使用" + money + "个利优币申购" + jfs + "积分吗?");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                builder.create().dismiss();
                                                pay.setVisibility(View.GONE);
                                            }
                                        });
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                builder.create().dismiss();
                                                showPay(jfs);
                                            }
                                        });
                                        builder.create().show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (s.equals("支付宝")) {
                                    // Alipay order request: posts the amount and user token as a
                                    // single JSON "param" field.
                                    JSONObject js = new JSONObject();
                                    try {
                                        js.put("action", money);
                                        js.put("userToken", JsonUtils.getJsonBjectUser());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    OkGo.<String>post(Constant.AlipaySG)
                                            .params("param", js.toString(), new boolean[0])
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    String body = response.body().toString();
                                                    try {
                                                        JSONObject js = new JSONObject(body);
                                                        int result = js.getInt("result");
                                                        // Result 1 carries the order string that is handed
                                                        // to the Alipay SDK; any other result or a parse
                                                        // error hides the overlay and toasts.
                                                        if (result == 1) {
                                                            String obj = js.getString("obj");
                                                            aliPay(obj);
                                                        } else {
                                                            pay.setVisibility(View.GONE);
                                                            ToastUtil.show_long(MyApplication.getContext(), js.optString("message"));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        pay.setVisibility(View.GONE);
                                                        ToastUtil.show_long(MyApplication.getContext(), "支付失败");
                                                    }
                                                }
                                            });
                                } else {
                                    // WeChat order request: also sends the points under "key"; on
                                    // result 1 the obj fields are passed to wxPay.
                                    JSONObject js = new JSONObject();
                                    try {
                                        js.put("userToken", JsonUtils.getJsonBjectUser());
                                        js.put("action", money);
                                        js.put("key", "" + jfs);//申购的积分
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    OkGo.<String>post(Constant.WXPAY)//微信支付
                                            .params("param", js.toString(), new boolean[0])
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                        String body = response.body().toString();
                                                    try {
                                                        JSONObject js = new JSONObject(body);
                                                        int result = js.getInt("result");
                                                        if (result == 1) {
                                                            JSONObject obj = js.getJSONObject("obj");
                                                            wxPay(obj);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }
                            }
                        } else {
                            // Not logged in: the user is sent to LoginActivity and this screen
                            // closes.
                            ToastUtil.show_long(MyApplication.getContext(), "请登陆");
                            startActivity(new Intent(ApplyActivity.this, LoginActivity.class));
                            finish();
                        }

                    }

                } else {
                    ToastUtil.show_short(ApplyActivity.this, "请选择金额，或者输入金额");
                }
                break;
            case R.id.iv_get_back:
                finish();
                break;
        }
    }

    /**
     * Builds a WeChat PayReq from the server's order object and sends it through the registered
     * api; the outcome is not handled in this activity.
     */
    private void wxPay(JSONObject obj) {
        // Sets the shared pay-type flag to "0" before the request goes out, so code reading it
        // when the payment returns sees this value.
        Constant.WX_PAY_TYPE = "0";
        PayReq req = new PayReq();
        try {
            // Each field is copied from the matching server key, and a missing key jumps past the
            // rest to the catch.
            req.sign = obj.getString("sign");
            req.appId = obj.getString("appid");
            req.packageValue = obj.getString("wxpackage");
            req.partnerId = obj.getString("partnerid");
            req.timeStamp = obj.getString("timeStamp");
            req.nonceStr = obj.getString("nonce_str");
            req.prepayId = obj.getString("prepay_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendReq(req);
        // The overlay is hidden as soon as the request is handed to WeChat.
        pay.setVisibility(View.GONE);
    }

    /**
     * Runs the Alipay payment on a new thread, since payV2 blocks until the payment ends.
     */
    private void aliPay(final String obj) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ApplyActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(obj, true);
                // The result map goes back to the main thread as message 3 for display.
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens the password popup for a coin purchase of jf points; the request is sent only when the
     * user finishes typing.
     */
    private void showPay(final int jf) {
        // Hidden while the popup is open and shown again once input is finished.
        pay.setVisibility(View.GONE);
        pwpw = new PassWordPopWin(this, new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Closes the popup, then sends the purchase from a new thread using the password
                // read back from pwpw.
                pwpw.dismiss();
                pay.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jss = new JSONObject();
                            // The password is sent as its MD5 digest under "key", the points under
                            // "parentId", and the amount under "action".
                            jss.put("key", StringUtils.MD5(pwpw.getStrPassword()));
                            jss.put("parentId", jf);
                            jss.put("action", money);
                            jss.put("userToken", JsonUtils.getJsonBjectUser());

                            OkGo.<String>post(Constant.HOME + "homePageApplyWeb/saveApplyUserScore.action")
                                    .params("param", jss.toString(), new boolean[0])
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String trim1 = response.body().toString().trim();
                                            try {
                                                JSONObject js = new JSONObject(trim1);
                                                int result = js.getInt("result");
                                                // Result 1 posts message 1 for the success dialog;
                                                // any other result posts message 2 and toasts the
                                                // server message.
                                                if (result == 1) {
                                                    mHandler.sendEmptyMessage(1);
                                                } else {
                                                    mHandler.sendEmptyMessage(2);
                                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // 显示窗口
        pwpw.showAtLocation((View) this.findViewById(R.id.apply),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Caches one row's views from item_apply so getView can rebind a recycled row without new
     * lookups.
     */
    static class ViewHoler {
        CheckBox cb;
        TextView money;
        TextView apply_jf;
        TextView dhb;
        LinearLayout ll;

        public ViewHoler(View view) {
            cb = (CheckBox) view.findViewById(R.id.cb_sg);
            money = (TextView) view.findViewById(R.id.apply_money);
            apply_jf = (TextView) view.findViewById(R.id.apply_jf);
            dhb = (TextView) view.findViewById(R.id.apply_dhb);
            ll = (LinearLayout) view.findViewById(R.id.apply_ll);
        }
    }
}
