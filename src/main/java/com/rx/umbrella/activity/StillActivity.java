/*
 * Lists nearby stores for the user's saved location and can open navigation to a chosen store.
 * initView sets up the adapter and shows the loading view. initData reads the saved coordinates
 * and posts them with the user token to Constant.StoreLocation; when result is 1, it parses the
 * body into store. The network callback hands results to handler: message 0 fills the adapter and
 * toggles the empty image, and message 1 only hides the loading view. The adapter calls
 * onGoMapListener with a row index, which opens a map chooser popup when a supported map app is
 * installed.
 */
package com.rx.umbrella.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.umbrella.adapter.StillAdapter;
import com.rx.umbrella.bean.StopBin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StillActivity extends BastActivity implements MapListener.OnGoMapListener {


    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.still_listview)
    ListView lv;
    @BindView(R.id.loadview)
    LoadingView loadingView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.still_activity)
    LinearLayout stillActivity;
    /**
     * Set only by a successful response and null until then, so handler message 0 and
     * onGoMapListener depend on a completed load.
     */
    private List<StopBin.ObjBean.StoreBean> store;
    private StillAdapter stillAdapter;
    private CustomChooseCallPopupWindow map;
    /**
     * Carries results to the main thread: what 0 means store holds new data, and what 1 means
     * loading ended without data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stillAdapter.setList(store);
                    stillAdapter.notifyDataSetChanged();
                    loadingView.setVisibility(View.GONE);

                    // An empty list shows imageView in place of rows; a non-empty list hides it
                    // again.
                    if (store.isEmpty()) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_still);
        ButterKnife.bind(this);
        tabTv.setText("附近商家");
        loadingView.setVisibility(View.VISIBLE);
        stillAdapter = new StillAdapter(this);
        // Row actions call back into onGoMapListener with the row position.
        stillAdapter.setmGoMapListener(this);
        lv.setAdapter(stillAdapter);
    }

    @Override
    protected void initData() {
        JSONObject js = new JSONObject();
        try {
            // "4.9E-324" is the fallback when nothing is saved under "lons" or "lats"; if either
            // read matches it, no request is sent.
            String lon = (String) SPUtils.get(this, "lons", "4.9E-324");
            String lat = (String) SPUtils.get(this, "lats", "4.9E-324");
            if (lon.equals("4.9E-324") || lat.equals("4.9E-324")) {
                ToastUtil.show_long(MyApplication.getContext(), "没有获取到您的位置");
                // Message 1 hides the loading view so the screen does not stay in its loading
                // state.
                handler.sendEmptyMessage(1);
            } else {
                js.put("userToken", JsonUtils.getJsonBjectUser());
                JSONObject ob = new JSONObject();
                ob.put("lon", lon);
                ob.put("lat", lat);
                ob.put("type", "2");
                js.put("obj", ob);

                // The request carries one form field, "param", holding the JSON text, such as
                // {"userToken":...,"obj":{"lon":...,"lat":...,"type":"2"}}.
                OkGo.<String>post(Constant.StoreLocation)
                        .params("param", js.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String responsInfo = response.body().toString();

                                try {
                                    JSONObject jsonObject = new JSONObject(responsInfo);
                                    int result = jsonObject.getInt("result");
                                    // Any other result hides the loading view and shows the
                                    // server's "message" in a toast; a JSONException is
                                    // printed and also hides the loading view.
                                    if (result == 1) {
                                        Gson gson = new Gson();
                                        StopBin modle = gson.fromJson(responsInfo, StopBin.class);
                                        store = modle.getObj().getStore();

                                        // Message.obtain takes a pooled Message; what 0 selects
                                        // the list update branch in handler.
                                        Message msg = Message.obtain();
                                        msg.what = 0;
                                        handler.sendMessage(msg);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                        ToastUtil.show_long(MyApplication.getContext(), jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGoMapListener(int position) {
        // Both coordinates must be non-null, non-empty strings before any map work; otherwise the
        // tap does nothing.
        if (store.get(position).getLon() != null && !store.get(position).getLon().equals("") && store.get(position).getLat() != null && !store.get(position).getLat().equals("")) {
            // mapType counts how many of the two checked map packages are installed, from 0 to 2;
            // with only one installed it is 1.
            int mapType = 0;
            if (AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap")) {
                mapType++;
            }
            if (AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
                mapType++;
            }
            // With neither map app installed, a toast is shown and no popup is built.
            if (mapType == 0) {
                Toast.makeText(StillActivity.this, R.string.map_hint, Toast.LENGTH_SHORT).show();
            } else {
                // The popup gets a freshly inflated activity_still layout, separate from the one
                // on screen.
                map = new CustomChooseCallPopupWindow(this, StillActivity.this,
                        LayoutInflater.from(this).inflate(R.layout.activity_still, null), "map");
                // The installed checks run again here and are passed along with the count.
                map.setMapType(mapType, AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap"),
                        AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap"));
                // Coordinates are parsed with Double.valueOf and the popup is shown only when
                // position is inside store, so the coordinate strings must be numeric.
                if (store.size() > position) {
                    map.setLonAndLat(Double.valueOf(store.get(position).getLon()), Double.valueOf(store.get(position).getLat()), store.get(position).getSubject());
                    map.initPopuwindow();
                }
            }

        }
    }


}
