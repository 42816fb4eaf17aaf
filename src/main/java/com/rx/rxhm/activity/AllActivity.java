/*
 * Shows a paged, pull-to-refresh list for the category passed in the "id" extra, fetched from the
 * ClassifyStore endpoint. initView wires the views, adapter and listeners, and must run before
 * initData, which touches loadingView. Each request is built on a new Thread as a JSON "param"
 * carrying the page, the id and any saved coordinates. On result 1 the parsed list is stored in
 * obj, more or redresh, and a message code tells mHandler which adapter update to apply. The
 * adapter calls back into onGoMapListener and onMapCallListener, which open a map-choice or call
 * popup for one row.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopClassAdapterTwo;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bin.ShoppClassTwo;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllActivity extends BastActivity implements MapListener.OnGoMapListener, MapListener.OnMapCallListener {
    private LoadingView loadingView;
    private TextView tv;
    private ImageView fw;
    private String id;
    private String lats;
    private String lons;
    /**
     * First page from initData; read by mHandler case 0, which replaces the adapter's data.
     */
    private List<ShoppClassTwo.ObjBean> obj;
    /**
     * Page fetched by loadMore; mHandler case 1 appends it to the adapter.
     */
    private List<ShoppClassTwo.ObjBean> more;
    /**
     * Page one fetched again by loadRefresh; mHandler case 2 replaces the adapter contents with
     * it.
     */
    private List<ShoppClassTwo.ObjBean> redresh;
    private ListView lv;
    private TwinklingRefreshLayout trl;
    /**
     * Set only by initData's response. It stays 0 until that arrives, so an early load-more makes
     * currentPage 2, which is greater than 0, and only the toast is shown.
     */
    private int maxPage;
    private OffShopClassAdapterTwo sca;
    /**
     * One-based page number shared by the refresh and load-more listeners. Refresh sets it back to
     * 1 and load-more raises it.
     */
    private int currentPage = 1;
    private LinearLayout ll;
    private ImageView iv;
    /**
     * Network results are stored in fields and only signalled here. Case 0 is a non-empty first
     * page, 1 is an appended page and 2 is a refreshed page. Cases 3 (result not 1) and 4 (empty
     * first page) both just reveal the iv image.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cases 1 and 2 also finish the matching refresh animation; for a successful request
            // this is where it ends.
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    sca.setData(obj);
                    sca.notifyDataSetChanged();
                    break;
                case 1:
                    sca.loadMoer(more);
                    trl.finishLoadmore();
                    break;
                case 2:
                    sca.refresh(redresh);
                    trl.finishRefreshing();
                    break;
                case 3:
                    iv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    iv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_all);
        // Category id, sent as "id" in every request from this screen.
        id = getIntent().getStringExtra("id");
        fw = (ImageView) findViewById(R.id.iv_get_back);
        tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(getIntent().getStringExtra("name"));
        sca = new OffShopClassAdapterTwo(this);
        sca.setmGoMapListener(this);
        sca.setmCallListener(this);
        // Coordinates read with "" as the default. An empty pair means the request carries no
        // "obj" location block.
        lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
        lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
        lv = (ListView) findViewById(R.id.fragmnet_lv);
        trl = (TwinklingRefreshLayout) findViewById(R.id.shop_class_trl);
        ll = (LinearLayout) findViewById(R.id.ll_pb);
        iv = (ImageView) findViewById(R.id.all_no);
        loadingView = (LoadingView) findViewById(R.id.loadview);
        lv.setAdapter(sca);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllActivity.this, OfflineStoreActivity.class);
                // The position indexes the adapter's list directly, since no header view is added
                // to this ListView here.
                intent.putExtra("storeId", sca.getList().get(position).getId());
                startActivity(intent);
            }
        });
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down always reloads from page one with page size 10.
                currentPage = 1;
                loadRefresh(10, currentPage, id);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page counter is advanced before the bound check. When currentPage passes
                // maxPage the toast is shown, but currentPage keeps its raised value until the next
                // refresh sets it back to 1.
                currentPage++;
                // Example: with maxPage 3, loads of pages 2 and 3 succeed; the next pull makes
                // currentPage 4, which is greater than 3, so no request is sent.
                if (currentPage > maxPage) {
                    // No request goes out on this branch, so the load-more indicator is closed
                    // here instead of through mHandler case 1.
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                } else {
                    loadMore(10, currentPage, id);
                }
            }
        });

        fw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the same request as initData but with the given page, then posts message 1 after
     * storing the list in more. When result is not 1 or parsing fails, no message is sent.
     */
    private void loadMore(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    // The "key" value comes from MyUrl and is sent with every request.
                    String address = MyUrl.getAddressMessage();
                    js.put("key", address);
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", id);
                    // The block is added when either coordinate is non-empty. For example, lons ""
                    // and lats "30.5" still add obj with lon "" and lat "30.5".
                    if (!lons.equals("") || !lats.equals("")) {
                        JSONObject objs = new JSONObject();
                        objs.put("lon", lons);
                        objs.put("lat", lats);
                        js.put("obj", objs);
                    }
                    // The whole JSON body travels as the string value of one form field named
                    // "param".
                    OkGo.<String>post(Constant.ClassifyStore)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The body is parsed twice: once as a JSONObject to check
                                    // "result", then with Gson into ShoppClassTwo for the list.
                                    String s = response.body().toString();
                                    try {
                                        JSONObject j = new JSONObject(s);
                                        int result = j.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            ShoppClassTwo shoppClass = gson.fromJson(s, ShoppClassTwo.class);
                                            more = shoppClass.getObj();
                                            mHandler.sendEmptyMessage(1);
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

    /**
     * Same request as loadMore, but the list goes to redresh and message 2 replaces the adapter
     * contents. maxPage is not updated here, so a refresh keeps the page limit from initData.
     */
    private void loadRefresh(final int pageSize, final int pageNum, final String id) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    String address = MyUrl.getAddressMessage();
                    js.put("key", address);
                    js.put("pageSize", pageSize);
                    js.put("pageNum", pageNum);
                    js.put("id", id);
                    if (!lons.equals("") || !lats.equals("")) {
                        JSONObject objs = new JSONObject();
                        objs.put("lon", lons);
                        objs.put("lat", lats);
                        js.put("obj", objs);
                    }
                    OkGo.<String>post(Constant.ClassifyStore)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    try {
                                        JSONObject j = new JSONObject(s);
                                        int result = j.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            ShoppClassTwo shoppClass = gson.fromJson(s, ShoppClassTwo.class);
                                            redresh = shoppClass.getObj();
                                            mHandler.sendEmptyMessage(2);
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

    /**
     * Shows the loading view and fetches page 1 with size 10. This is the only request that sets
     * maxPage or can send messages 0, 3 or 4.
     */
    @Override
    public void initData() {
        loadingView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject();
                    String address = MyUrl.getAddressMessage();
                    js.put("key", address);
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    js.put("id", id);
                    if (!lons.equals("") || !lats.equals("")) {
                        JSONObject objs = new JSONObject();
                        objs.put("lon", lons);
                        objs.put("lat", lats);
                        js.put("obj", objs);
                    }
                    OkGo.<String>post(Constant.ClassifyStore)
                            .params("param", js.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    // Writes the raw response body to standard output.
                                    System.out.println(s);
                                    try {
                                        JSONObject j = new JSONObject(s);
                                        int result = j.getInt("result");
                                        if (result == 1) {
                                            Gson gson = new Gson();
                                            ShoppClassTwo shoppClass = gson.fromJson(s, ShoppClassTwo.class);
                                            // maxPage is stored before the list is checked, so
                                            // even an empty first page sets the load-more limit.
                                            maxPage = shoppClass.getMaxPage();
                                            obj = shoppClass.getObj();
                                            // An empty list sends message 4 rather than 0, so the
                                            // adapter is left untouched and the iv image is shown.
                                            if (!obj.isEmpty()) {
                                                mHandler.sendEmptyMessage(0);
                                            } else {
                                                mHandler.sendEmptyMessage(4);
                                            }
                                        } else {
                                            // Any result other than 1 sends message 3, which also
                                            // shows the iv image.
                                            mHandler.sendEmptyMessage(3);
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

    /**
     * Each tap builds a new popup and stores it here, replacing the previous instance.
     */
    private CustomChooseCallPopupWindow mapPopupWindow;
    private CustomChooseCallPopupWindow callPopupWindow;

    @Override
    public void onGoMapListener(int position) {
        // Counts how many of the two checked map app packages are installed. The count and both
        // flags go to setMapType so the popup can offer only the installed apps.
        int num = 0;
        if (AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            num++;
        }
        if (AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            num++;
        }
        // With neither package installed, no popup is built and only the map_hint toast appears.
        if (num == 0) {
            Toast.makeText(this, R.string.map_hint, Toast.LENGTH_SHORT).show();
        } else {
            mapPopupWindow = new CustomChooseCallPopupWindow(this, this,
                    LayoutInflater.from(this).inflate(R.layout.fragment_study, null), "map");
            mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap"),
                    AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap"));
            List<ShoppClassTwo.ObjBean> list = sca.getList();
            // The popup is shown only when the position is inside the adapter's current list.
            // Longitude and latitude go through Double.valueOf before reaching the popup.
            if (list.size() > position) {
                mapPopupWindow.setLonAndLat(Double.valueOf(list.get(position).getLon()), Double.valueOf(list.get(position).getLat()), list.get(position).getStoreAddress());
                mapPopupWindow.initPopuwindow();
            }
        }
    }

    /**
     * Builds a popup in "call" mode holding the store number of the row at this position, then
     * shows it.
     */
    @Override
    public void onMapCallListener(int position) {
        callPopupWindow = new CustomChooseCallPopupWindow(this, this,
                LayoutInflater.from(this).inflate(R.layout.fragment_study, null), "call");
        callPopupWindow.setCallPhone(sca.getList().get(position).getStoreNumber());
        callPopupWindow.initPopuwindow();
    }
}
