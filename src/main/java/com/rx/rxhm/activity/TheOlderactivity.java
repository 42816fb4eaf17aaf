/*
 * Shows an order confirmation screen for one item passed in through Intent extras, requests an
 * order for it from the server and then pays by one of three methods. onCreate binds the views,
 * initView copies the extras into fields and initData posts them to buyNowDownOrder; the reply's
 * obj is kept and message 0 on mHandler fills in price, points and the pay button. The pay button
 * compares the user's score with the order's fscore and then follows ZFFS. The 利优币 path asks for a
 * payment password through PassWordPopWin and opif, the WeChat path builds a PayReq, and the
 * Alipay path runs PayTask on a new thread and reports back through message 3. onRestart repeats
 * initView and initData, so the order data is fetched again.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.PassWordPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every click itself; onClick dispatches on the view id.
 */
public class TheOlderactivity extends Activity implements View.OnClickListener {
    private LinearLayout theZfbZf,theZfWx,theZfJbLl,loading,desc;
    private LinearLayout loadingView;
    private TextView tabTv,theName,theMs,theJeXz,theGs,theSj,theSl,theJe,jf,thejf;
    private CheckBox theWxZf,theZfZfb,theZfJb;
    private Button zfJe;
    private ImageView tabFw,theIv;
    private PassWordPopWin pwdpw;
    /**
     * ZFFS holds the chosen payment method and starts as WX; onClick compares it with literal
     * strings, so it must stay equal to one of WX, ZFB or JB.
     */
    private String WX = "微信",JB = "利优币",num,pic,name,marketPrice,payPassword,shopId,storeId;
    /**
     * score, fscore, fmoney, gold and orderId are filled from the order reply in message 0 and
     * read later by the pay button and the payment requests.
     */
    private String ZFB="支付宝",ZFFS=WX,goodsParam,gold,orderId,score,fscore,fmoney,money1;
    /**
     * jss is the user token parsed in initData and reused by the WeChat and Alipay requests; obj
     * is the order object from the buyNowDownOrder reply.
     */
    private JSONObject jss,obj;
    /**
     * Turns background results into UI changes on the thread that built the activity: 0 shows the
     * order details, 1 and 2 end a 利优币 payment with the success dialog or by hiding loadingView,
     * and 3 reads the Alipay result map.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Every value is read with getString, so one missing key throws
                        // JSONException and the loading placeholder stays visible.
                        String price = obj.getString("price");
                        fscore = obj.getString("fscore");
                        fmoney = obj.getString("fmoney");
                        String gscore = obj.getString("gscore");
                        payPassword = obj.getString("payPassword");
                        gold = obj.getString("gold");
                        score = obj.getString("score");
                        orderId = obj.getString("orderId");
                        // price is the listed price, while fmoney and fscore are the amounts to
                        // pay; fmoney 12.5 and fscore 30 put 支付￥:12.5,积分:30 on the button.
                        theJeXz.setText("￥"+price);
                        theGs.setText("积分:"+gscore);
                        theJe.setText(fmoney+"元");
                        thejf.setText(fscore);
                        zfJe.setText("支付￥:"+fmoney+",积分:"+fscore);
                        // The loading placeholder is swapped for the details only after every text
                        // is set.
                        loading.setVisibility(View.GONE);
                        desc.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    loadingView.setVisibility(View.GONE);
                    showDialog();
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 3:
                    // msg.obj is the map that PayTask.payV2 returned in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDialog();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(TheOlderactivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TheOlderactivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Shows a fixed 支付成功 message from the cz layout; its button closes the activity, so both
     * success paths, message 1 and Alipay status 9000, end the screen here.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示:");
        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
        builder.setView(inflate);
        TextView zfzt = (TextView) inflate.findViewById(R.id.zfzt);
        zfzt.setText("支付成功");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                finish();
            }
        });
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_order);
        // Views must be bound first, because initView and the visibility calls below use these
        // fields.
        findViewById();
        // Starts with only the loading placeholder shown; details appear when message 0 arrives.
        loading.setVisibility(View.VISIBLE);
        desc.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // initView must run before initData, since initData sends the shopId, storeId, num and
        // goodsParam that initView reads from the Intent.
        initView();
        initData();
    }
    //网络获取数据
    private void initData() {
        // Builds {userToken, sord, objs:[{goodsId, storeId, number, goodParamId}]}; if the stored
        // token is not JSON object text, the constructor throws, the outer catch swallows it and
        // no request is sent.
        JSONObject js=new JSONObject();
        String userToken= (String) SPUtils.get(MyApplication.getContext(),"userToken","");
        try {
            jss=new JSONObject(userToken);
            js.put("userToken",jss);
            js.put("sord","");
            JSONObject objs=new JSONObject();
            objs.put("goodsId",shopId);
            objs.put("storeId",storeId);
            objs.put("number",num);
            objs.put("goodParamId",goodsParam);
            JSONArray ja=new JSONArray();
            ja.put(objs);
            js.put("objs",ja);
            // The whole request travels as a single form parameter named param.
            OkGo.<String>post(Constant.URL+Constant.buyNowDownOrder).params("param",js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    try {
                        JSONObject js=new JSONObject(s);
                        int result=js.getInt("result");
                        // result 1 means success; any other value closes the screen and shows the
                        // server's message as a long toast.
                        if (result==1){
                            mHandler.sendEmptyMessage(0);
                            obj=js.getJSONObject("obj");
                        }else {
                            finish();
                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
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
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
        initData();
    }
    /**
     * Reads the item's extras into fields, shows its name and quantity and loads its picture.
     */
    private void initView() {
        tabTv.setText("确认订单");
        num = getIntent().getStringExtra("num");
        money1=getIntent().getStringExtra("money");
        pic=getIntent().getStringExtra("src");
        marketPrice=getIntent().getStringExtra("gsMoney");
        name=getIntent().getStringExtra("name");
        storeId=getIntent().getStringExtra("storeId");
        shopId=getIntent().getStringExtra("shopId");
        // Quantity is shown twice, once with a plus sign: num 2 shows +2 and 2.
        theSj.setText("+" + num);
        theSl.setText(num);
        theName.setText(name);
        goodsParam=getIntent().getStringExtra("goodsParam");
        // The thread only posts back to the UI thread, so Glide's load and into still run on the
        // main thread, as Glide requires.
        new Thread() {
            @Override
            public void run() {
                TheOlderactivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pic is a path appended to a fixed image host and wrapped in QiNiuImage;
                        // R.drawable.run shows until the picture arrives.
                        Glide.with(TheOlderactivity.this).
                                load(new QiNiuImage("http://img.shop.example/shop" + pic))
                                .placeholder(R.drawable.run).
                                into(theIv);
                    }
                });
            }
        }.start();
    }
    /**
     * Binds the views and sends both each CheckBox and the row around it to onClick, so a tap on
     * either picks the same payment method.
     */
    private void findViewById() {
        loading= (LinearLayout) findViewById(R.id.ll_loading);
        loadingView= (LinearLayout) findViewById(R.id.ll_loadingview);
        desc= (LinearLayout) findViewById(R.id.ll_desc);
        tabFw = (ImageView) findViewById(R.id.iv_get_back);
        tabTv = (TextView) findViewById(R.id.tv_title);
        theIv = (ImageView) findViewById(R.id.the_iv);
        theName= (TextView) findViewById(R.id.the_name);
        theMs= (TextView) findViewById(R.id.the_ms);
        theJeXz= (TextView) findViewById(R.id.the_je_xz);
        theGs= (TextView) findViewById(R.id.the_gs);
        theSj= (TextView) findViewById(R.id.the_sj);
        theSl= (TextView) findViewById(R.id.the_sl);
        theJe= (TextView) findViewById(R.id.the_je);
        theWxZf = (CheckBox) findViewById(R.id.the_wx_zf);
        theZfWx= (LinearLayout) findViewById(R.id.the_zf_wx);
        theZfZfb= (CheckBox) findViewById(R.id.the_zf_zfb);
        theZfbZf= (LinearLayout) findViewById(R.id.the_zfb_zf);
        theZfJb= (CheckBox) findViewById(R.id.the_zf_jb);
        theZfJbLl= (LinearLayout) findViewById(R.id.the_zf_jb_ll);
        thejf= (TextView) findViewById(R.id.the_zf_jf);
        zfJe= (Button) findViewById(R.id.zf_je);
        jf= (TextView) findViewById(R.id.the_jf);
        tabFw.setOnClickListener(this);
        theWxZf.setOnClickListener(this);
        theZfWx.setOnClickListener(this);
        theZfZfb.setOnClickListener(this);
        theZfbZf.setOnClickListener(this);
        theZfJb.setOnClickListener(this);
        theZfJbLl.setOnClickListener(this);
        zfJe.setOnClickListener(this);
        theIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.the_iv:
                // Opens the full picture in TransparentActivity, which builds its URL from the
                // same path.
                Intent intent=new Intent(TheOlderactivity.this,TransparentActivity.class);
                intent.putExtra("imageview",pic);
                startActivity(intent);
                break;
            case R.id.the_zf_wx:
                ZFFS=WX;
                theWxZf.setChecked(true);
                theZfZfb.setChecked(false);
                theZfJb.setChecked(false);
                break;
            case R.id.the_wx_zf:
                ZFFS=WX;
                theWxZf.setChecked(true);
                theZfZfb.setChecked(false);
                theZfJb.setChecked(false);
                break;
            case R.id.the_zfb_zf:
                ZFFS=ZFB;
                theWxZf.setChecked(false);
                theZfZfb.setChecked(true);
                theZfJb.setChecked(false);
                break;
            case R.id.the_zf_zfb:
                ZFFS=ZFB;
                theWxZf.setChecked(false);
                theZfZfb.setChecked(true);
                theZfJb.setChecked(false);
                break;
            case R.id.the_zf_jb_ll:
                ZFFS=JB;
                theWxZf.setChecked(false);
                theZfZfb.setChecked(false);
                theZfJb.setChecked(true);
                break;
            case R.id.the_zf_jb:
                ZFFS=JB;
                theWxZf.setChecked(false);
                theZfZfb.setChecked(false);
                theZfJb.setChecked(true);
                break;
            case R.id.zf_je:
                // Paying first compares points: a score of 20 against an fscore of 30 opens a
                // dialog offering ApplyActivity, and no payment starts.
                float userScore = Float.parseFloat(score);
                float orderScore = Float.parseFloat(fscore);
                if (userScore<orderScore){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示")
                            .setMessage("积分不足，是否前去充值");
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            builder.create().dismiss();
                        }
                    });
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(TheOlderactivity.this,ApplyActivity.class));
                        }
                    });
                    AlertDialog dialog1 = builder.create();
                    dialog1.show();
                }else {
                    // Otherwise ZFFS picks the route; any value other than 利优币 or 微信 goes to
                    // Alipay.
                    if (ZFFS.equals("利优币")) {
                        //先判断有没有设置支付密码,然后对比利优币与价格
                        try {
                            // JsonUtils.isSettingPwd decides whether a payment password exists;
                            // without one, the dialog offers PaySafePwdActivity with SetPwd set to
                            // pay.
                            if (JsonUtils.isSettingPwd()){
                                float orderMoney = Float.parseFloat(fmoney);
                                float userGold = Float.parseFloat(gold);
                                // An equal balance is enough: gold 12.5 against fmoney 12.5 opens
                                // the password popup, and the payment itself is sent from
                                // opif.inputFinish.
                                if (userGold>=orderMoney){
                                    pwdpw = new PassWordPopWin(this, opif);
                                    // The popup is centred over the view with id linearlayout.
                                    pwdpw.showAtLocation((View) findViewById(R.id.linearlayout),
                                            Gravity.CENTER, 0, 0);
                                }else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setTitle("提示")
                                            .setMessage("利优币不足，\r\n请选择其他支付方式");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            builder.create().dismiss();
                                        }
                                    });
                                    AlertDialog dialog1 = builder.create();
                                    dialog1.show();
                                }
                            }else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("提示")
                                        .setMessage("没有设置支付密码");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        builder.create().dismiss();
                                    }
                                });
                                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent=new Intent(TheOlderactivity.this,PaySafePwdActivity.class);
                                        intent.putExtra("SetPwd","pay");
                                        startActivity(intent);
                                    }
                                });
                                AlertDialog dialog1 = builder.create();
                                dialog1.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (ZFFS.equals("微信")) {
                        // WeChat and Alipay both send the orderId as key together with the token
                        // that initData kept in jss.
                        JSONObject param = new JSONObject();
                        try {
                            param.put("key",orderId);
                            param.put("userToken",jss);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only result 1 goes on to wxPay; any other reply leaves the screen as it
                        // is.
                        OkGo.<String>post(Constant.wxPayOrderDown).params("param",param.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js=new JSONObject(s);
                                    int result=js.getInt("result");
                                    if (result==1){
                                        JSONObject obj=js.getJSONObject("obj");
                                        wxPay(obj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else {
                        JSONObject js=new JSONObject();
                        try {
                            js.put("key",orderId);
                            js.put("userToken",jss);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The Alipay reply's obj is an order string handed unchanged to PayTask.
                        OkGo.<String>post(Constant.AlipayDown).params("param",js.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js=new JSONObject(s);
                                    int result=js.getInt("result");
                                    if (result==1){
                                        String obj=js.getString("obj");
                                        aliPay(obj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map comes
     * back to the main thread as message 3.
     */
    private void aliPay(String obj){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TheOlderactivity.this);
                Map<String, String> result = alipay.payV2(obj, true);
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
     * Sets Constant.WX_PAY_TYPE to 0 before handing the request to the WeChat SDK, then closes
     * this screen at once; the payment outcome is not handled here.
     */
    private void wxPay(JSONObject obj) {
        Constant.WX_PAY_TYPE = "0";
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constant.WXID);
        api.registerApp(Constant.WXID);
        PayReq req = new PayReq();
        try {
            // Keys in the server reply map one to one onto PayReq fields, for example prepay_id to
            // prepayId and wxpackage to packageValue.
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
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the popup reference once the activity is destroyed.
        if (pwdpw!=null) {
            pwdpw = null;
        }
    }
        //监听密码输入完成 //执行利优币支付
        private OnPasswordInputFinish opif=new OnPasswordInputFinish() {
        @Override
        public void inputFinish() {
            // The popup is dismissed first, but pwdpw is still read below for the entered
            // password.
            pwdpw.dismiss();
            JSONObject js=new JSONObject();
            String userToken= (String) SPUtils.get(MyApplication.getContext(),"userToken","");
            try {
                JSONObject jss=new JSONObject(userToken);
                js.put("userToken",jss);
                // Only the MD5 of the password is sent, under the name action; key 0 and sidx 1
                // are fixed values, and the order goes in objs as orderNumber.
                js.put("action",StringUtils.MD5(pwdpw.getStrPassword()));
                js.put("sord","");
                js.put("key","0");
                //排序 号
                js.put("sidx","1");
                JSONObject obj=new JSONObject();
                obj.put("orderNumber",orderId);
                JSONArray ja=new JSONArray();
                ja.put(obj);
                js.put("objs",ja);
                // The reply returns through mHandler: result 1 sends message 1 for the success
                // dialog, and any other result shows the server message and sends message 2 to
                // hide loadingView.
                new Thread(){
                    @Override
                    public void run() {
                        OkGo.<String>post(Constant.URL+Constant.saveDownOrder).params("param",js.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body is trimmed before parsing, so surrounding whitespace
                                // does not break the JSON.
                                String trim = response.body().toString().trim();
                                try {
                                    JSONObject js=new JSONObject(trim);
                                    int result=js.getInt("result");
                                    if (result==1){
                                        mHandler.sendEmptyMessage(1);
                                    }else {
                                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        mHandler.sendEmptyMessage(2);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }.start();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
