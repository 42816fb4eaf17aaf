/*
 * Shows the stores near the user's saved location and lets the user pick at most one of them. Once
 * the agreement box is ticked, the next button passes the chosen store's name, address, id and
 * coordinates to the deposit screen. initView binds the views and installs the selection listener.
 * initData posts the saved coordinates to the store endpoint, and the response callback keeps the
 * list in `store` and messages the handler, which fills the adapter and switches the loading and
 * empty views. currentNum is shared by the list clicks and the next button.
 */
package com.rx.umbrella.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.umbrella.adapter.BorrowAdapter;
import com.rx.umbrella.bean.StopBin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借雨伞
 */
public class BorrowActivity extends BastActivity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.brrow_listview)
    ListView lv;
    @BindView(R.id.brrow_deposit)
    TextView deposit;
    @BindView(R.id.brrow_debit)
    TextView debit;
    @BindView(R.id.brrow_agree)
    CheckBox agree;
    @BindView(R.id.brrow_agreement)
    TextView agreement;
    @BindView(R.id.brrow_next)
    Button next;
    @BindView(R.id.loadview)
    LoadingView load;
    @BindView(R.id.imageViews)
    ImageView iv;
    private BorrowAdapter borrowAdapter;
    private List<StopBin.ObjBean.StoreBean> store;
    /**
     * Index into store of the selected row, or -1 when nothing is selected; the next button
     * refuses to continue while it is -1.
     */
    int currentNum = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_brrow);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        tabTv.setText("借雨伞");
        // The spinner stays visible until the handler receives message 0 or 1.
        load.setVisibility(View.VISIBLE);
        borrowAdapter = new BorrowAdapter(this);
        lv.setAdapter(borrowAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every flag is cleared first, so at most one store is ever marked checked.
                for (StopBin.ObjBean.StoreBean storeBean : store) {
                    storeBean.setChecked(false);
                }
                // Tapping row 2 with nothing selected checks it and sets currentNum to 2. Tapping
                // row 2 again clears all rows and resets it to -1. Tapping row 4 instead checks
                // only row 4.
                if (currentNum == -1) {
                    store.get(i).setChecked(true);
                    currentNum = i;
                } else if (currentNum == i) {
                    for (StopBin.ObjBean.StoreBean storeBean : store) {
                        storeBean.setChecked(false);
                    }
                    currentNum = -1;
                } else if (currentNum != i) {
                    for (StopBin.ObjBean.StoreBean storeBean : store) {
                        storeBean.setChecked(false);
                    }
                    store.get(i).setChecked(true);
                    currentNum = i;
                }

                // Redraws the rows so the adapter shows the new checked flags.
                borrowAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * This handler is created while the activity is constructed, so it uses that thread's looper
     * and its updates to the list and views run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 means the store list was loaded. Message 1 means no location was known,
            // the server returned an error or the response could not be parsed, and it only hides
            // the spinner.
            switch (msg.what) {
                case 0:
                    borrowAdapter.setList(store);
                    load.setVisibility(View.GONE);
                    // The empty-state image appears both for a null list and for an empty one, and
                    // it is hidden only when at least one store came back.
                    if (store != null) {
                        if (store.isEmpty()) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }else {
                        iv.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    load.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        JSONObject js = new JSONObject();
        try {
            // "4.9E-324" is the stored default meaning no location is known yet
            String lon = (String) SPUtils.get(this, "lons", "4.9E-324");
            String lat = (String) SPUtils.get(this, "lats", "4.9E-324");
            // If either coordinate still holds the default, no request is sent, a toast is shown
            // and the spinner is hidden.
            if (lon.equals("4.9E-324") || lat.equals("4.9E-324")) {
                ToastUtil.show_long(MyApplication.getContext(), "没有获取到您的位置");
                handler.sendEmptyMessage(1);
            } else {
                // The body is the user token plus an obj holding lon, lat and type "1", all sent
                // as one JSON string in the form field "param".
                js.put("userToken", JsonUtils.getJsonBjectUser());
                JSONObject obj = new JSONObject();
                obj.put("lon", lon);
                obj.put("lat", lat);
                obj.put("type", "1");
                js.put("obj", obj);

                OkGo.<String>post(Constant.StoreLocation)
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                try {
                                    JSONObject js = new JSONObject(s);
                                    // Only a result of 1 counts as success; any other value shows
                                    // the server's message and hides the spinner.
                                    int result = js.getInt("result");
                                    if (result == 1) {
                                        Gson gson = new Gson();
                                        StopBin stopBin = gson.fromJson(s, StopBin.class);
                                        StopBin.ObjBean obj = stopBin.getObj();
                                        // The whole response is parsed again with Gson into
                                        // StopBin, and its store list replaces the field that the
                                        // item clicks and the next button read.
                                        store = obj.getStore();
                                        Message message = Message.obtain();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    } else {
                                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                        handler.sendEmptyMessage(1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed body hides the spinner without showing the user
                                    // any message.
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The back icon closes the screen, the agreement text opens the umbrella-sharing screen, and
     * next runs the checks below.
     */
    @OnClick({R.id.iv_get_back, R.id.brrow_agreement, R.id.brrow_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.brrow_agreement:
                Intent intent2 = new Intent(BorrowActivity.this, ShareUmbrellaACtivity.class);
                startActivity(intent2);
                break;
            case R.id.brrow_next:
                // The agreement checkbox is checked before the store selection, so its toast takes
                // precedence when both are missing.
                boolean checked = agree.isChecked();
                if (checked) {
                    if (currentNum==-1){
                        ToastUtil.show_long(MyApplication.getContext(),"请选择店铺");
                    }else {
                        // currentNum indexes the list as it was last loaded, and the selected
                        // store's fields are copied into extras under the keys the deposit screen
                        // reads.
                        StopBin.ObjBean.StoreBean storeBean = store.get(currentNum);
                        Intent intent = new Intent(BorrowActivity.this, DepositActivity.class);
                        intent.putExtra("storeName",storeBean.getStoreName());
                        intent.putExtra("storeAddress",storeBean.getStoreAddress());
                        intent.putExtra("storeId",storeBean.getStoreId());
                        intent.putExtra("lon",storeBean.getLon());
                        intent.putExtra("lat",storeBean.getLat());
                        startActivity(intent);
                        // This screen is closed after the deposit screen starts, so going back
                        // from the deposit screen does not return here.
                        finish();
                    }
                } else {
                    ToastUtil.show_long(BorrowActivity.this, "请同意晴朗借伞相关协议");
                }
                break;
        }
    }
}
