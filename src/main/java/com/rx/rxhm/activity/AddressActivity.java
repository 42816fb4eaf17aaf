/*
 * Shows the address list for the user identified by the stored token and lets the user either add
 * an address or pick one to hand back to the caller. Each onResume clears the list and posts the
 * token to the address-list endpoint. A successful reply is parsed with Gson into the shared list,
 * and a message to the handler then builds the RecyclerView. The "KEY" intent extra decides how a
 * picked row is returned. onDestroy cancels the tagged request and clears the handler so that late
 * replies post nothing.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.AddressRlAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.AddressInfoBean;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.TitleBarView;
import com.rx.supermarket.activity.SuperMarketComfirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends Activity {

    /**
     * Shared by the network callback, which replaces it with the parsed list, and by initRl, which
     * gives the adapter whatever list is current at that moment.
     */
    private List<AddressInfoBean.ObjBean> addressInfoList = new ArrayList<>();
    private MyProgressDialog1 progressDialog1;
    @BindView(R.id.title_address_manager)
    TitleBarView title;
    @BindView(R.id.recycle_address)
    RecyclerView addressList;
    @BindView(R.id.bt_add_address)
    Button addAds;
    /**
     * Read from the "KEY" extra in onCreate; only "1" and "2" give a row click any effect, and any
     * other value or null leaves clicks doing nothing.
     */
    String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        progressDialog1 = new MyProgressDialog1(this, "正在加载");
        key = getIntent().getStringExtra("KEY");
        initView();
    }

    private void initView() {
        title.setTitleText("地址管理");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after AddressAddActivity closes, so a
        // newly added address shows up through a fresh fetch.
        addressInfoList = new ArrayList<>();
        getAddressData();
    }

    /**
     * Builds a new adapter around the current list each time data arrives instead of updating an
     * old one, so it must run after addressInfoList has been reassigned.
     */
    private void initRl() {
        addressList.setLayoutManager(new LinearLayoutManager(AddressActivity.this));
        AddressRlAdapter addressRlAdapter = new AddressRlAdapter(this, addressInfoList, addressList);
        addressList.setAdapter(addressRlAdapter);
        addressRlAdapter.setOnItemClickListener(new AddressRlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressInfoBean.ObjBean addressBean) {
                // With "1" the chosen address is posted on the default EventBus, tagged with this
                // class's simple name; with "2" it is returned through setResult with code 200
                // under LoginJudge.DATA.
                if (TextUtils.equals(key, "1")) {
                    EventBus.getDefault().post(new MessageEvent(AddressActivity.class.getSimpleName(), addressBean));
                    finish();
                } else if (TextUtils.equals(key, "2")) {
                    Intent intent = new Intent(AddressActivity.this, SuperMarketComfirmOrderActivity.class);
                    intent.putExtra(LoginJudge.DATA,  addressBean);
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.bt_add_address)
    public void onAdd() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        Bundle bundle = new Bundle();
        // AddressAddActivity receives "addAdd" under "ATYPE" from this entry point.
        bundle.putString("ATYPE", "addAdd");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only case handled: it dismisses the dialog and builds the list,
            // showing a toast first when the list is empty.
            switch (msg.what) {
                case 0:
                    progressDialog1.dismiss();
                    if (addressInfoList.size() == 0) {
                        ToastUtil.show_short(AddressActivity.this, "没有数据！");
                        initRl();
                    } else {
                        initRl();
                    }
                    break;

            }
        }
    };

    //获取地址列表
    private void getAddressData() {
        progressDialog1.show();
        JSONObject param = new JSONObject();

        try {
            // The token is saved as a JSON string and re-parsed here so that it nests as an
            // object; if the stored value is not JSON, the exception is caught and the request
            // goes out without userToken.
            param.put("userToken", new JSONObject((String) SPUtils.get(AddressActivity.this, "userToken", "")));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(MyUrl.getAddressList)
                .tag(this)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int result = jsonObject.getInt("result");
                            // Only result 1 counts as success; any other value shows the server's
                            // "message" text as a toast.
                            if (result == 1) {
                                Gson gson = new Gson();
                                AddressInfoBean addressInfoBean = gson.fromJson(s, AddressInfoBean.class);
                                addressInfoList = addressInfoBean.getObj();
                                // onDestroy sets handler to null, so this check keeps a reply that
                                // arrives after teardown from posting UI work.
                                if (handler != null) {
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                progressDialog1.dismiss();
                                ToastUtil.show_short(MyApplication.getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog1.dismiss();
                            ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        progressDialog1.dismiss();
                        // A connect timeout is told apart by matching the exception's text and
                        // gets its own toast; every other failure gets the generic error toast.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(MyApplication.getContext(), "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressInfoList.clear();
        if (progressDialog1.isShowing()) {
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancels any request from getAddressData that is still in flight, since it was tagged
        // with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
