/*
 * Fills an order payment screen from Intent extras, lets the user pick one of three payment ways,
 * and starts the payment for the chosen way. onViewClicked keeps the selection in ZFFS and maps it
 * to thirdId. On submit it posts the order id and thirdId to Constant.Update. The server's reply
 * decides whether wxPay hands a PayReq to the WeChat SDK or aliPay runs PayTask on a worker
 * thread. Progress and results come back through handler as message codes 0, 1 and 3, which hide
 * the loading view and, for code 3, route on the Alipay status.
 */
package com.rx.umbrella.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.PassWordPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitActivity extends Activity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.submit_stop)
    TextView stop;
    @BindView(R.id.submit_src)
    ImageView src;
    @BindView(R.id.submit_shop)
    TextView shop;
    @BindView(R.id.submit_des)
    TextView des;
    @BindView(R.id.submit_money)
    TextView money;
    @BindView(R.id.submit_wx_zf)
    CheckBox submitWxZf;
    @BindView(R.id.submit_zf_wx)
    LinearLayout submitZfWx;
    @BindView(R.id.submit_zf_zfb)
    CheckBox submitZfZfb;
    @BindView(R.id.submit_zfb_zf)
    LinearLayout submitZfbZf;
    @BindView(R.id.submit_zf_jb)
    CheckBox submitZfJb;
    @BindView(R.id.submit_zf_jb_ll)
    LinearLayout submitZfJbLl;
    @BindView(R.id.submit_btn)
    Button btn;
    @BindView(R.id.submit_time)
    TextView time;
    @BindView(R.id.submit_times)
    TextView times;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.loadview)
    LoadingView loadingView;


    /**
     * ZFFS holds whichever of WX, JB or ZFB is selected and is compared with equals on submit. It
     * starts as WX, so the WeChat path is the default until the user taps another row.
     */
    private String WX = "微信",
            JB="利优币",
            ZFB = "支付宝",
            ZFFS = WX;

    private String stopName="";
    /**
     * thirdId is the payment channel sent to the server: "1" after a WX selection and "2" after a
     * ZFB one. It starts at "1".
     */
    private String thirdId="1";
    /**
     * Created and registered in initView; wxPay calls sendReq on it.
     */
    private IWXAPI api;
    private String money1;
    private String time1;
    private String times1;
    private String shop1;
    private String des1;
    /**
     * Read once from the Intent and sent with every payment request; getStringExtra returns null
     * when the extra is missing.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the annotated
     * views in the inflated layout.
     */
    protected void initView() {
        setContentView(R.layout.activity_aubmit);
        ButterKnife.bind(this);
        tabTv.setText("订单支付");
        orderId = getIntent().getStringExtra("orderId");
        stopName = getIntent().getStringExtra("stopName");
        stop.setText(stopName);
        shop1 = getIntent().getStringExtra("shop");
        shop.setText(shop1);
        des1 = getIntent().getStringExtra("des");
        des.setText(des1);
        time1 = getIntent().getStringExtra("time");
        time.setText(time1);
        times1 = getIntent().getStringExtra("times");
        times.setText(times1);
        money1 = getIntent().getStringExtra("money");
        // With a money extra of "5" the label reads "￥5元"; the extra's raw text is used and no
        // number parsing happens.
        money.setText("￥" + money1+"元");
        // The button's amount text is built from the des extra, not from money1.
        btn.setText("支付金额:￥" + des1);
        String src1 = getIntent().getStringExtra("src");
        Glide.with(MyApplication.getContext()).load("http://img.shop.example/rxshop" + src1).placeholder(R.drawable.yu).into(src);
        // The app must be registered with Constant.WXID before wxPay can call sendReq on the same
        // api.
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);


    }

    /**
     * Created anew on each JB submit when a pay password exists; opif dismisses it.
     */
    private PassWordPopWin pwdpw;

    /**
     * 密码输入完满的监听实现类
     */
    private OnPasswordInputFinish opif = new OnPasswordInputFinish() {

        // Runs when the popup reports a complete password: it closes the popup first, then passes
        // the entered text to StringUtils.MD5.
        @Override
        public void inputFinish() {
            pwdpw.dismiss();
            StringUtils.MD5(pwdpw.getStrPassword());
        }
    };


    /**
     * Each payment way is bound twice, to its CheckBox and to its surrounding row, so tapping
     * either one selects that way.
     */
    @OnClick({R.id.iv_get_back, R.id.submit_btn, R.id.submit_wx_zf, R.id.submit_zf_zfb, R.id.submit_zf_jb, R.id.submit_zf_wx, R.id.submit_zfb_zf, R.id.submit_zf_jb_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each selection case sets ZFFS and checks only the matching box, which keeps the
            // three boxes mutually exclusive without a RadioGroup.
            case R.id.submit_zf_wx:
            case R.id.submit_wx_zf:
                ZFFS = WX;
                submitZfJb.setChecked(false);
                submitWxZf.setChecked(true);
                submitZfZfb.setChecked(false);
                break;
            case R.id.submit_zfb_zf:
            case R.id.submit_zf_zfb:
                ZFFS = ZFB;
                submitZfJb.setChecked(false);
                submitWxZf.setChecked(false);
                submitZfZfb.setChecked(true);
                break;
            case R.id.submit_zf_jb_ll:
            case R.id.submit_zf_jb:
                ZFFS = JB;
                submitZfJb.setChecked(true);
                submitWxZf.setChecked(false);
                submitZfZfb.setChecked(false);
                break;
            case R.id.submit_btn:
                if (ZFFS.equals(JB)) {
                    try {
                        // isSettingPwd can throw JSONException; the catch below only logs it.
                        if (JsonUtils.isSettingPwd()) {
                            pwdpw = new PassWordPopWin(SubmitActivity.this, opif);
                            pwdpw.showAtLocation((View) findViewById(R.id.submit), Gravity.CENTER, 0, 0);
                        } else {
                            // Without a pay password, this dialog offers to open
                            // PaySafePwdActivity with the extra SetPwd=pay.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(SubmitActivity.this);
                            builder.setTitle("提示")
                                    .setMessage("没有设置支付密码");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    builder.create().dismiss();
                                }
                            });
                            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(SubmitActivity.this, PaySafePwdActivity.class);
                                    intent.putExtra("SetPwd", "pay");
                                    startActivity(intent);
                                }
                            });
                            builder.create().show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                } else if (ZFFS.equals(WX)) {
                    thirdId="1";
                } else if (ZFFS.equals(ZFB)) {
                    thirdId="2";
                }
                // The loading view stays up until handler receives 0, 1 or 3, or until the
                // activity finishes.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoadingText("正在跳转第三方支付");
                if(thirdId.equals("1")){
                    // Without WeChat installed, message 1 hides the loader and the break ends the
                    // case before any request is built.
                    if(!isWeixinAvilible(this)){
                        ToastUtil.show_long(MyApplication.getContext(),"不好意思,您没有安装微信");
                        handler.sendEmptyMessage(1);
                        break;
                    }
                }
                // For a ZFB choice the posted param is {"userToken":…, "obj":{"orderId":orderId,
                // "thirdId":"2"}}, sent as one form field.
                final JSONObject js = new JSONObject();
                try {
                    js.put("userToken", JsonUtils.getJsonBjectUser());
                    JSONObject obj=new JSONObject();
                    obj.put("orderId",orderId);
                    obj.put("thirdId",thirdId);
                    js.put("obj",obj);
                    new Thread(){
                        @Override
                        public void run() {
                            OkGo.<String>post(Constant.Update)
                                    .params("param", js.toString())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String body = response.body().toString();
                                            try {
                                                JSONObject js=new JSONObject(body);
                                                // result 1 means success. The branch then follows
                                                // the thirdId the server returns, not the local
                                                // field, which this inner variable shadows.
                                                if(js.getInt("result")==1){
                                                    JSONObject obj=js.getJSONObject("obj");
                                                    String thirdId=obj.getString("thirdId");
                                                    if(thirdId.equals("1")){
                                                        JSONObject sendData=obj.getJSONObject("sendData");
                                                        wxPay(sendData);
                                                        // wxPay has already called finish. Message 1 still
                                                        // hides the loader.
                                                        handler.sendEmptyMessage(1);
                                                    }else if(thirdId.equals("2")){
                                                        // For Alipay, sendData is an order string rather
                                                        // than an object, and the loader stays visible until
                                                        // handler gets message 3.
                                                        String sendData=obj.getString("sendData");
                                                        aliPay(sendData);
                                                    }
                                                }else{
                                                    // On any other result, message 0 hides the loader
                                                    // and the server's message text is shown.
                                                    handler.sendEmptyMessage(0);
                                                    ToastUtil.show_long(MyApplication.getContext(),js.getString("message"));
                                                }
                                            } catch (Exception e) {
                                                handler.sendEmptyMessage(0);
                                                ToastUtil.show_long(MyApplication.getContext(), e.toString());
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            handler.sendEmptyMessage(0);
                                        }
                                    });
                        }
                    }.start();



                } catch (Exception e) {
                    ToastUtil.show_long(MyApplication.getContext(), e.toString());
                    e.printStackTrace();
                }
                break;
            case R.id.iv_get_back:
                // the dialog finishes the activity once the user confirms
                show();
                break;
        }
    }

    /**
     * Cancellation prompt used by the back icon and the back key. The button labelled 确定, set as
     * negative, finishes the activity; the one labelled 取消, set as positive, leaves the screen
     * open.
     */
    private void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SubmitActivity.this);
        builder.setTitle("温馨提示:");
        builder.setMessage("亲！您确定要取消该订单吗？");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                finish();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Message codes: 0 and 1 only hide the loader. 3 carries the Map from PayTask.payV2, which is
     * then routed by resultStatus.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    loadingView.setVisibility(View.GONE);
                    // The unchecked cast relies on aliPay being the only sender of what=3, and it
                    // always puts the payV2 Map in obj.
                    PayResult payResult=new PayResult((Map<String,String>)msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent i=new Intent(SubmitActivity.this,DetermineActivity.class);
                        i.putExtra("stater","借伞成功");
                        startActivity(i);
                        finish();
                    } else {
                        // "6001"代表用户取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(SubmitActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                            // Result code 200 tells the calling activity that the user cancelled;
                            // any other failure only shows a toast and keeps the screen open.
                            SubmitActivity.this.setResult(200);
                            finish();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(SubmitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                case 1:
                case 0:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Copies the server's sendData fields into a PayReq under the keys shown. If a key is missing,
     * the JSONException is only logged, and sendReq still runs with the fields copied so far. The
     * activity then finishes right after handing off to WeChat.
     */
    private void wxPay(JSONObject obj) {
        // Sets the shared static Constant.WX_PAY_TYPE to "0" before the request goes out.
        Constant.WX_PAY_TYPE = "0";
        PayReq req = new PayReq();
        try {
            req.sign=obj.getString("sign");
            req.appId=obj.getString("appid");
            req.packageValue=obj.getString("wxpackage");
            req.partnerId=obj.getString("partnerid");
            req.timeStamp=obj.getString("timeStamp");
            req.nonceStr=obj.getString("nonce_str");
            req.prepayId=obj.getString("prepay_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
        api.sendReq(req);
        finish();
    }
    private void aliPay(final String obj)
    {

        // payV2 blocks until Alipay returns, so it runs on its own thread. Its result Map is
        // posted to handler as what=3 so the UI work happens on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitActivity.this);
                Map<String, String> result = alipay.payV2(obj, true);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Every key-up returns true, so all key-up events are consumed here. Only KEYCODE_BACK has an
     * effect, which is opening the cancel prompt.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                show();
                break;
        }
        return true;
    }
    /**
     * Scans every installed package for the name com.tencent.mm. It returns true on the first
     * match and false when the list is null or has no match.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
