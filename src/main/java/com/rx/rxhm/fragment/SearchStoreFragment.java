/*
 * Lists offline stores found for a search key, with pull-to-refresh, load-more, and a tap that
 * opens a store's detail screen. Per-row map and call actions come back through the adapter.
 * initData, refresh and loadMore each post the same ten-item search request with id "2" on a new
 * thread, keep the parsed list in a field, and send mHandler a numbered message that updates the
 * adapter and the refresh layout. count and maxPage are shared between the refresh listener and
 * the callbacks, and only a non-empty first page sets maxPage. The map and call actions read the
 * row from the adapter's current list by position.
 */
package com.rx.rxhm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.adapter.OffShopClassAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.ShoppClass;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下门店的页面！！！
 */

public class SearchStoreFragment extends Fragment implements MapListener.OnGoMapListener,
        MapListener.OnMapCallListener {
    private TwinklingRefreshLayout trl;
    private ListView lv;
    private OffShopClassAdapter ssa;
    private List<ShoppClass.ObjBean> loadMore;
    private List<ShoppClass.ObjBean> refresh;
    private String key;
    private String addrStr;
    private List<ShoppClass.ObjBean> obj;
    private LoadingView loading;
    private ImageView iv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.search_fragment_store, null);
        trl = inflate.findViewById(R.id.store_trl);
        lv = inflate.findViewById(R.id.store_lv);
        loading = inflate.findViewById(R.id.search_load);
        iv = inflate.findViewById(R.id.search_iv);
        // Empty when no address was saved; sent as action in every request.
        addrStr = (String) SPUtils.get(MyApplication.getContext(), "addrStr", "");
        ssa = new OffShopClassAdapter(getActivity());
        // Registers this fragment for each row's map and call actions, which are implemented at
        // the end of this class.
        ssa.setmGoMapListener(this);
        ssa.setmCallListener(this);
        lv.setAdapter(ssa);
        // initView starts the first load, then wires the refresh and item-click listeners.
        initView();
        return inflate;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // key comes only from the arguments, so without them no request is made.
        if (arguments != null){
            key = arguments.getString("key");
            initData();
        }
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // count is forced to 1, so every refresh asks for page 1 and the next load-more
                // asks for page 2.
                if (count != 1) {
                    count = 1;
                }
                refresh(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With maxPage 0, as after an empty or rejected first page, count 2 already
                // exceeds it and load-more only shows the toast. count is not stepped back on that
                // branch, only reset by a refresh.
                count++;
                if (count > maxPage) {
                    trl.finishLoadmore();
                    ToastUtil.show_long(MyApplication.getContext(),"没有更多数据");
                }else {
                    loadMore(count);
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list directly, and that row's id is
                // passed to OfflineStoreActivity as storeId.
                List<ShoppClass.ObjBean> list = ssa.getList();
                String id1 = list.get(position).getId();
                Intent intent = new Intent(MyApplication.getContext(), OfflineStoreActivity.class);
                intent.putExtra("storeId", id1);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends page count; a non-1 result, bad JSON or a failed request steps the page back and
     * finishes the load-more indicator (message 5).
     */
    private void loadMore(final int count) {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", count);
                    js.put("key", key);
                    js.put("action", addrStr);
                    // id "2" is the only difference from SearchShopFragment's request, which sends
                    // "1" to the same endpoint.
                    js.put("id", "2");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    ShoppClass recBin = gson.fromJson(s, ShoppClass.class);
                                    // Kept in the field for message 1 to append on the handler.
                                    loadMore = recBin.getObj();
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    // The parameter shadows the field. A failed page 4 sets the
                                    // field back to 3, so the next load-more retries page 4.
                                    SearchStoreFragment.this.count = count - 1;
                                    mHandler.sendEmptyMessage(5);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SearchStoreFragment.this.count = count - 1;
                                mHandler.sendEmptyMessage(5);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            SearchStoreFragment.this.count = count - 1;
                            mHandler.sendEmptyMessage(5);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Replaces the list with page count; a non-1 result, bad JSON or a failed request finishes the
     * refresh indicator (message 4).
     */
    private void refresh(final int count) {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", count);
                    js.put("key", key);
                    js.put("action", addrStr);
                    js.put("id", "2");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    ShoppClass recBin = gson.fromJson(s, ShoppClass.class);
                                    // maxPage is not read here, so the page count from the first
                                    // load stays in force after a refresh.
                                    refresh = recBin.getObj();
                                    mHandler.sendEmptyMessage(2);
                                } else {
                                    mHandler.sendEmptyMessage(4);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(4);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            mHandler.sendEmptyMessage(4);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Main-thread dispatch: 0 first page, 1 append, 2 replace, 3 empty or failed first page,
     * 4 refresh refused or failed, 5 load-more refused or failed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loading.setVisibility(View.GONE);
                    // setData replaces the rows with the first page before the redraw.
                    ssa.setData(obj);
                    ssa.notifyDataSetChanged();
                    break;
                case 1:
                    // loadMoer appends the new page to the adapter's rows.
                    ssa.loadMoer(loadMore);
                    trl.finishLoadmore();
                    break;
                case 2:
                    // The empty image is not changed here, so after an empty first page it stays
                    // visible even when a refresh returns rows.
                    ssa.refresh(refresh);
                    trl.finishRefreshing();
                    break;
                case 3:
                    loading.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // Only the indicator is finished; the spinner is left as it is.
                    trl.finishRefreshing();
                    break;
                case 5:
                    trl.finishLoadmore();
                    break;
            }
        }
    };

    private void initData() {
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);
                    js.put("key", key);
                    js.put("action", addrStr);
                    js.put("id", "2");
                    OkGo.<String>post(Constant.HOME + Constant.getSearchGoodsPage).params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                int result = js.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    ShoppClass recBin = gson.fromJson(s, ShoppClass.class);
                                    // obj feeds message 0. An empty list shows the empty image and
                                    // leaves maxPage at 0, and because refresh never sets maxPage,
                                    // load-more then only shows the no-more toast.
                                    obj = recBin.getObj();
                                    if (obj.isEmpty()) {
                                        mHandler.sendEmptyMessage(3);
                                    }else {
                                        maxPage = recBin.getMaxPage();
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }else {
                                    // Sent before message is read, so a reply without that field
                                    // still shows the empty image through the catch.
                                    mHandler.sendEmptyMessage(3);
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            mHandler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Page number last asked for. Reset to 1 by refresh, advanced by onLoadMore, and stepped back
     * by load-more failures.
     */
    private int count = 1;
    /**
     * Page total from the first non-empty page; 0 until then.
     */
    private int maxPage;

    // 地图导航
    @Override
    public void onGoMapListener(int position) {
        List<ShoppClass.ObjBean> list = ssa.getList();
        // A null or empty longitude or latitude ends the method with no feedback, so all four
        // checks must pass before a map app is offered.
        if (list.get(position).getLon() == null) {

        } else if (list.get(position).getLon().equals("")) {

        } else if (list.get(position).getLat() == null) {

        } else if (list.get(position).getLat().equals("")) {

        } else {
            // 百度和高德的地图导航
            int num = 0;
            // num counts how many of the two supported map apps are installed (0 to 2); each is
            // checked by package name.
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
                // 高德地图
                num = num + 1;
            }
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                // 百度地图
                num = num + 1;
            }
            // With neither app installed, only a hint toast is shown.
            if (num == 0) {
                Toast.makeText(getContext(), R.string.map_hint, Toast.LENGTH_SHORT).show();
            } else {
                // 显示窗口
                CustomChooseCallPopupWindow mapPopupWindow = new CustomChooseCallPopupWindow(getContext(),
                        getActivity(),
                        LayoutInflater.from(getContext()).inflate(R.layout.search_fragment_store,
                                null), "map");
                // The popup gets the count plus whether each app is present, queried again here.
                // With only the second app installed it receives 1, false, true.
                mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap"));

                // Guards the index before reading coordinates. The coordinate strings must parse
                // as numbers, because Double.valueOf is applied to them directly.
                if (list.size() > position) {
                    mapPopupWindow.setLonAndLat(Double.valueOf(list.get(position).getLon()), Double.valueOf(list.get(position).getLat()),
                            list.get(position).getStoreAddress());
                    // Called only after the coordinates and address have been set on the popup.
                    mapPopupWindow.initPopuwindow();
                }

            }
        }
    }

    // 拨打电话
    @Override
    public void onMapCallListener(int position) {
        // The same popup class in "call" mode, given a freshly inflated, unattached copy of this
        // fragment's layout as its third argument.
        CustomChooseCallPopupWindow callPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(),
                LayoutInflater.from(getContext()).inflate(R.layout.search_fragment_store,
                        null), "call");
        // The store's number comes from the adapter's list at the tapped row's position.
        callPopupWindow.setCallPhone(ssa.getList().get(position).getStoreNumber());
        callPopupWindow.initPopuwindow();
    }
}
