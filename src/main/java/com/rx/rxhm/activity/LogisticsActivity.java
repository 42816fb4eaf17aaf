/*
 * Shows shipping details for an order: carrier name, waybill number and a list of tracking events.
 * initView binds the views and, depending on the intent extras, starts one or both POST requests.
 * Each request clears the shared tl list, fills name, logisticsNumbe and tl from the JSON reply,
 * then posts message 1 to handler. The handler writes the carrier and waybill labels and passes tl
 * to the adapter, or shows a toast when tl is empty. onDestroy drops pending messages and nulls
 * handler and dialog1, and the callbacks check both before use.
 */
package com.rx.rxhm.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.LogisticsTrackingAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.TimeLine;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流页
 */

public class LogisticsActivity extends BastActivity {
    @BindView(R.id.title_logistic)
    TitleBarView title;
    @BindView(R.id.recycle_logistics_tracking)
    RecyclerView recyclerView;
    @BindView(R.id.iv_logistics_img)
    ImageView img; //商品图片
    @BindView(R.id.tv_logistics_state)
    TextView state;//商品状态
    @BindView(R.id.tv_logistics_company)
    TextView company;//承运公司
    @BindView(R.id.tv_logistics_number)
    TextView number;//运单编号
    @BindView(R.id.tv_logistics_tele)
    TextView tele;//联系电话
    @BindView(R.id.iv_logistics_courier)
    ImageView courierView;//快递员头像
    @BindView(R.id.tv_courier_info)
    TextView courierInfo;//快递员信息
    @BindView(R.id.iv_logistics_call)
    ImageView call;//拨打电话

    private LogisticsTrackingAdapter adapter;
    /**
     * Shared by both request paths and by the adapter, which is given this same list instance when
     * it is created.
     */
    private List<TimeLine> tl = new ArrayList();
    private MyProgressDialog1 dialog1;
    /**
     * Read from the LoginJudge.TYPE extra; whether it is null decides the endpoint and payload
     * used in getLogistic.
     */
    private String superMarket;
    private String name;
    private String logisticsNumbe;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        title.setTitleText("物流详情");
        dialog1=new MyProgressDialog1(this,"正在加载");
        // The info extra carries an order, and its id is sent as the key to MyUrl.getLogistics.
        OrderFooterInfo orderInfo = (OrderFooterInfo) this.getIntent().getExtras().getSerializable("info");
        if (orderInfo != null) {
            getLogistics(orderInfo.getOrderId());
        }
        // A separate id extra goes through getLogistic instead. If both extras are present, both
        // requests run and write into the same tl, name and logisticsNumbe.
        if (getIntent().getStringExtra("id") != null) {
            superMarket = getIntent().getStringExtra(LoginJudge.TYPE);
            getLogistic(getIntent().getStringExtra("id"));
        }
        adapter = new LogisticsTrackingAdapter(this, tl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
    }
    /**
     * When superMarket is null, this sends the user token plus the id as key to
     * Constant.ExchangeLogistics. Otherwise it sends only the id to InterfaceUrl.LOGISTICS. Either
     * way the JSON travels as a single form field named param.
     */
    private void getLogistic(String id){
        dialog1.show();
        tl.clear();
        JSONObject js=new JSONObject();
        try {
            String url;
            if (superMarket==null){
                js.put("userToken",JsonUtils.getJsonBjectUser());
                js.put("key",id);
                url=Constant.ExchangeLogistics;
            }else {
                js.put("id",id);
                url= InterfaceUrl.LOGISTICS;
            }
            OkGo.<String>post(url).params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject= new JSONObject(response.body().toString());
                        // Any result other than 1 leaves tl and the labels untouched and sends no
                        // message, so the only visible effect is the dialog closing.
                        if(jsonObject.getInt("result")==1){
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            name=obj.getString("name");
                            logisticsNumbe=obj.getString("logisticsNumbe");
                            JSONArray jsonArray=obj.getJSONArray("listStraightOrderVo");
                            for (int i=0;i<jsonArray.length();i++){
                                String string = jsonArray.get(i).toString();
                                // Each array element is reparsed from its string form, and only
                                // acceptStation and acceptTime are copied into a TimeLine.
                                JSONObject js=new JSONObject(string);
                                TimeLine line=new TimeLine();
                                line.setAcceptStation(js.getString("acceptStation"));
                                line.setAcceptTime(js.getString("acceptTime"));
                                tl.add(line);
                            }
                            // Reverses the server's order: events A, B, C in the reply end up in
                            // tl as C, B, A.
                            Collections.reverse(tl);
                            // handler is null once onDestroy has run, so a reply that arrives late
                            // changes nothing.
                            if (handler!=null){
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after success or error, so the dialog closes either way;
                    // dialog1 is null after onDestroy.
                    if (dialog1!=null){
                        dialog1.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Same flow as getLogistic, but the key is the only parameter and Gson maps each array element
     * straight onto TimeLine by field name.
     */
    private void getLogistics(String key){
        dialog1.show();
        tl.clear();
        JSONObject param = new JSONObject();
        try {
            param.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getLogistics).params("param", param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body().toString());
                    if (jsonObject.getInt("result")==1){
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        name=obj.getString("name");
                        logisticsNumbe=obj.getString("logisticsNumbe");
                        JSONArray jsonArray=obj.getJSONArray("listStraightOrderVo");
                        for (int i=0;i<jsonArray.length();i++){
                            TimeLine line=new Gson().fromJson(jsonArray.get(i).toString(),TimeLine.class);
                            tl.add(line);
                        }
                        Collections.reverse(tl);
                        if (handler!=null){
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog1!=null){
                    dialog1.dismiss();
                }
            }
        });
    }
    /**
     * Created without a Looper argument, so messages are handled on the thread that constructed
     * the activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A label keeps its layout text when the reply's value is empty.
                    if (!TextUtils.isEmpty(name)){
                        company.setText("承运公司："+name);
                    }
                    if (!TextUtils.isEmpty(logisticsNumbe)){
                        number.setText("运单编号："+logisticsNumbe);
                    }
                    // An empty tl shows a no-tracking-information toast instead of updating the
                    // list.
                    if (tl.size()!=0){
                        adapter.updateData(tl);
                    }else {
                        ToastUtil.show_short(LogisticsActivity.this,"暂无物流信息");
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 drops an update that is still queued, and nulling handler keeps later
        // callbacks from sending new ones.
        if (handler!=null){
            handler.removeMessages(1);
            handler=null;
        }
        // Nulling dialog1 makes the onFinish callbacks of still-running requests skip their
        // dismiss call.
        if (dialog1!=null){
            dialog1.dismiss();
            dialog1=null;
        }
    }
}
