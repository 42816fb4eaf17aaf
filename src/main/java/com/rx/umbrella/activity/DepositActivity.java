/*
 * Shows the umbrella offered at a store and submits a borrow order for it. On creation the screen
 * reads the store's name, address, id and coordinates from the launching intent, then posts the
 * user token to the query endpoint. Network callbacks never touch views themselves; they send
 * numbered messages to the handler, which fills the views, opens the next screen or closes this
 * one. The fields umbrella, objs, id and isBorrowed carry data from the callbacks and clicks into
 * the handler.
 */
package com.rx.umbrella.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.umbrella.bean.ShopBin;
import com.rx.umbrella.bean.SubmitBin;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends Activity {
    /**
     * Created during field initialisation without a looper argument, so handleMessage runs on the
     * main thread where views may be updated. Message codes: 0 means the query succeeded, 1 the
     * order was accepted, 2 the query was rejected, and 3 the order was rejected.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Case 0 relies on the query callback having set umbrella before sending the
                    // message. The "" + concatenation turns each getter's value into a string
                    // whatever its type, so setText takes it as text.
                    stop.setText(storeName);
                    shop.setText(""+umbrella.getName());
                    des.setText(""+umbrella.getDeposit());
                    times.setText(""+umbrella.getDayDemurrage());
                    time.setText(""+umbrella.getFreeDay());
                    money.setText("￥"+umbrella.getMarketPrice() + "元");
                    hint.setText(umbrella.getDemurrageDesc());
                    // id stays 0 until this message is handled; onViewClicked sends it as the
                    // umbrellaId.
                    id = umbrella.getId();
                    //把伞的图片路径写入本地
                    SPUtils.put(MyApplication.getContext(), "src", umbrella.getPic());
                    // The stored relative picture path is appended to a fixed image host, and the
                    // placeholder drawable shows until the load completes.
                    Glide.with(MyApplication.getContext()).load("http://img.umbrella-shop.example/shop" + umbrella.getPic()).placeholder(R.drawable.yu).into(src);
                    loadingView.setVisibility(View.GONE);
                    break;
                case 1:
                    // Only the salesman branch of onViewClicked sets isBorrowed. A salesman
                    // therefore goes straight to DetermineActivity, while a regular user is sent
                    // to SubmitActivity with the order id and the umbrella details.
                    if(isBorrowed){
                        Intent i = new Intent(DepositActivity.this,DetermineActivity.class);
                        i.putExtra("stater","借伞成功");
                        startActivity(i);
                        loadingView.setVisibility(View.GONE);
                    }else {
                        Intent it = new Intent(DepositActivity.this, SubmitActivity.class);
                        it.putExtra("orderId", "" + objs.getOrderId());
                        it.putExtra("stopName", storeName);
                        it.putExtra("shop", "" + umbrella.getName());
                        it.putExtra("des", "" + umbrella.getDeposit());
                        it.putExtra("time", "" + umbrella.getFreeDay());
                        it.putExtra("times", "" + umbrella.getDayDemurrage());
                        it.putExtra("money", "" + umbrella.getMarketPrice());
                        it.putExtra("src", "" + umbrella.getPic());
                        // Request code 200; onActivityResult closes this screen when
                        // SubmitActivity returns result code 200.
                        startActivityForResult(it, 200);
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 3:
                    // A rejected order closes the screen rather than re-enabling the button, so
                    // canSubmit is never set back to true.
                    finish();
                    break;
            }
        }
    };
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.deposi_stop_name)
    TextView stopName;
    @BindView(R.id.deposi_location)
    TextView location;
    @BindView(R.id.deposi_src_location)
    ImageView srcLocation;
    @BindView(R.id.deposi_stop)
    TextView stop;
    @BindView(R.id.deposi_src)
    ImageView src;
    @BindView(R.id.deposi_shop)
    TextView shop;
    @BindView(R.id.deposi_des)
    TextView des;
    @BindView(R.id.deposi_time)
    TextView time;
    @BindView(R.id.deposi_times)
    TextView times;
    @BindView(R.id.deposi_money)
    TextView money;
    @BindView(R.id.deposi_btn)
    Button btn;
    /**
     * Set by the query callback and read by handler cases 0 and 1; null until the query succeeds.
     */
    private ShopBin.ObjBean.UmbrellaBean umbrella;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    @BindView(R.id.deposi_count)
    EditText et;
    /**
     * storeName, storeAddress, storeId, lon and lat all come from the launching intent; storeId
     * goes into the order and lon and lat go to the map popup.
     */
    private String storeName;
    private String lon;
    private String lat;
    private String storeAddress;
    private String storeId;
    private int id;
    private CustomChooseCallPopupWindow mapPopupWindow;
    //标识有没有提交订单
    private boolean canSubmit;
    @BindView(R.id.tv_deposit_hint)
    TextView hint;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked here, not the request code; 200 from SubmitActivity
        // means the order flow is finished.
        if(resultCode==200){
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it binds the views and reads storeId and the other
        // extras that the reply handling and later clicks depend on.
        initView();
        initData();
    }

    protected void initView() {
        // setContentView has to come before ButterKnife.bind, which looks the views up in this
        // layout.
        setContentView(R.layout.activity_deposi);
        ButterKnife.bind(this);
        tabTv.setText("提交订单");
        // The loading view stays up until handler case 0 or case 2 hides it.
        loadingView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        storeName = intent.getStringExtra("storeName");
        storeAddress = intent.getStringExtra("storeAddress");
        storeId = intent.getStringExtra("storeId");
        lon = intent.getStringExtra("lon");
        lat = intent.getStringExtra("lat");
        stopName.setText(storeName);
        location.setText(storeAddress);
        canSubmit = true;
        //业务员可以输入借伞数量
        if(UmbrellaActivity.is_salesmans.equals("1")){
            et.setVisibility(View.VISIBLE);
            money.setVisibility(View.GONE);
        }else {
            et.setVisibility(View.GONE);
            money.setVisibility(View.VISIBLE);
        }


    }

    protected void initData() {
        // The request body is a single form parameter "param" whose value is a JSON object holding
        // only the user token.
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            OkGo.<String>post(Constant.Query)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                // A result of 1 means success; any other value hides the loader
                                // and shows the server's message.
                                if (js.getInt("result") == 1) {
                                    Gson g = new Gson();
                                    // Gson parses the whole body a second time, into ShopBin, to
                                    // reach the umbrella.
                                    umbrella = g.fromJson(s, ShopBin.class).getObj().getUmbrella();
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(2);
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A malformed body is logged and treated like a rejected query,
                                // which hides the loading view.
                                e.printStackTrace();
                                handler.sendEmptyMessage(2);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_get_back, R.id.deposi_src_location, R.id.deposi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.deposi_src_location:
                //显示导航界面
                showMapPopup();
                break;
            case R.id.deposi_btn:
                //如果是业务员
                if (UmbrellaActivity.is_salesmans.equals("1")) {
                    // Only an empty entry is refused, and trim turns an all-space entry into "" so
                    // that is refused too; any other text is sent as typed.
                    String trim = et.getText().toString().trim();
                    if(TextUtils.isEmpty(trim)){
                        ToastUtil.show_long(MyApplication.getContext(),"数量不能为空");
                        return;
                    }else {
                        insert(trim, "" + id);
                        // Set after insert returns but before its reply can be handled, since the
                        // reply arrives asynchronously; handler case 1 therefore sees true.
                        isBorrowed = true;
                    }
                } else {
                    //普通用户
                    if (canSubmit) {
                        // A regular user always borrows one umbrella; clearing canSubmit makes a
                        // second press only show a toast.
                        insert("1", "" + id);
                        canSubmit = false;
                    } else {
                        ToastUtil.show_long(MyApplication.getContext(), "您已经提交过该订单,请不要重复提交");
                    }
                }
                break;
        }
    }
    private boolean isBorrowed = false;
    /**
     * 提交订单提交借伞方式
     */
    private void insert(String count,String id) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingText("正在提交订单");
        JSONObject js = new JSONObject();
        try {
            js.put("userToken", JsonUtils.getJsonBjectUser());
            JSONObject obj = new JSONObject();
            obj.put("outStoreId", storeId);
            obj.put("umbrellaId", id);
            obj.put("umbrellaCount", count);
            js.put("obj", obj);
            OkGo.<String>post(Constant.Insert)
                    .params("param", js.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject js = new JSONObject(response.body().toString());
                                if (js.getInt("result") == 1) {
                                    Gson g = new Gson();
                                    objs = g.fromJson(response.body().toString(), SubmitBin.class).getObj();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(3);
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is logged and treated like a rejected order.
                                e.printStackTrace();
                                handler.sendEmptyMessage(3);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by insert's callback before message 1 is sent; case 1 passes its order id to
     * SubmitActivity.
     */
    private SubmitBin.ObjBean objs;

    /**
     * 选择地图导航的弹框
     */
    private void showMapPopup() {
        // maptype counts how many of the two map apps checked below are installed, from 0 to 2;
        // for example, with only the second app installed it is 1.
        int maptype = 0;
        if (AppInstalledUtils.isAppInstalled(DepositActivity.this, "com.autonavi.minimap")) {
            maptype++;
        }
        if (AppInstalledUtils.isAppInstalled(DepositActivity.this, "com.baidu.BaiduMap")) {
            maptype++;
        }
        if (maptype == 0) {
            Toast.makeText(DepositActivity.this, R.string.map_hint, Toast.LENGTH_SHORT).show();
        } else {
            // Besides this activity, the popup receives a newly inflated copy of this screen's
            // layout and the mode "map".
            mapPopupWindow = new CustomChooseCallPopupWindow(DepositActivity.this, DepositActivity.this, LayoutInflater.from(DepositActivity.this).inflate(R.layout.activity_deposi, null), "map");
            // Installation is checked again so that one flag per app is passed alongside the
            // count.
            mapPopupWindow.setMapType(maptype, AppInstalledUtils.isAppInstalled(DepositActivity.this, "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(DepositActivity.this, "com.baidu.BaiduMap"));
            // lon and lat must be parseable numbers; otherwise Double.valueOf throws
            // NumberFormatException.
            mapPopupWindow.setLonAndLat(Double.valueOf(lon), Double.valueOf(lat), storeAddress);
            // Called last, after the map type and coordinates have been set.
            mapPopupWindow.initPopuwindow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapPopupWindow != null) {
            mapPopupWindow = null;
        }
    }
}
