/*
 * Lists nearby offline stores for the saved city and coordinates, page by page, inside a
 * pull-to-refresh layout. A refresh resets to page 1 and clears the list; load-more moves to the
 * next page while pages remain. Each response is appended to shopList, which the adapter, the item
 * click, the call action and the map action all read by position. The list and the empty-state
 * image swap visibility depending on whether any stores came back. The adapter reports call and
 * map taps back through the two MapListener callbacks.
 */
package com.rx.rxhm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.adapter.DTAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.DTShopBean;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.DTDataParse;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ShopMallParse;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下商场附近的fragment
 */
public class NearbyFragment extends Fragment implements MapListener.OnMapCallListener, MapListener.OnGoMapListener, View.OnClickListener {
    private Intent intent;
    private ListView dtLv;//地图的listview
    private TwinklingRefreshLayout refreshLayout;
    private ImageView ivNullData;//空数据显示的iv
    private CustomChooseCallPopupWindow callPopupWindow;
    private CustomChooseCallPopupWindow mapPopupWindow;
    private DTAdapter dtAdapter;
    private RelativeLayout rlMain;
    /**
     * Paging state: pageNum is the last page requested, and maxPage is taken from the latest
     * successful response.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private int maxPage = 1;
    /**
     * This one list is shared with the adapter, so positions from adapter callbacks index straight
     * into it.
     */
    private ArrayList<DTShopBean> shopList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters from the root tag are not applied.
        View inflate = inflater.inflate(R.layout.fragment_nearby, null);
        showView(inflate);
        initView();
        return inflate;
    }

    private void showView(View inflate) {
        dtLv = (ListView) inflate.findViewById(R.id.dt_lv);
        refreshLayout = (TwinklingRefreshLayout) inflate.findViewById(R.id.refresh_dt);
        // startRefresh is called here, before initView registers the refresh listener.
        refreshLayout.startRefresh();
        ivNullData = (ImageView) inflate.findViewById(R.id.ivNUllData_dt);
        rlMain = (RelativeLayout) inflate.findViewById(R.id.rl_dt);
        ivNullData.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * type is "refresh" to reload from page 1; any other value requests the next page.
     */
    private void initData(final String type) {
        if ("refresh".equals(type)) {
            shopList.clear();
            pageNum = 1;
        } else {
            // The page number moves forward before the request and stays there even if the request
            // fails.
            pageNum++;
        }
        String addrStr = (String) SPUtils.get(MyApplication.getContext(), "addrStr", "长沙市");
        // Example: a stored address without the city suffix character gets it appended, so the key
        // always ends in that form.
        if (!addrStr.contains("市")) {
            addrStr += "市";
        }

        String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
        String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
        JSONObject object = new JSONObject();
        try {
            object.put("pageSize", pageSize);
            object.put("pageNum", pageNum);
            object.put("key", addrStr);
            // The coordinates are sent when either one is present, and a missing one goes as an
            // empty string.
            if (!lons.equals("") || !lats.equals("")) {
                JSONObject objs = new JSONObject();
                objs.put("lon", lons);
                objs.put("lat", lats);
                object.put("obj", objs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getNearShopByAddressUri).params("param", object.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body().toString();
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString("result");
                    if ("1".equals(result)) {
                        // The list is cleared again on refresh so that items appended after the
                        // first clear are not shown twice.
                        if (type.equals("refresh")) {
                            shopList.clear();
                        }
                        // maxPage is updated before onLoadMore compares it with pageNum, so each
                        // response sets how far paging can go.
                        maxPage = ShopMallParse.getMaxPage(json);
                        shopList.addAll(DTDataParse.getDTShopList(json));
                        // An empty list after a load-more also switches to the empty state, though
                        // earlier pages were loaded.
                        if (shopList == null || shopList.isEmpty() || shopList.size() == 0) {
                            dtLv.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            ivNullData.setVisibility(View.VISIBLE);
                            rlMain.setBackgroundResource(R.color.background_color);
                        } else {
                            dtAdapter.setShopData(shopList);
                            dtAdapter.notifyDataSetChanged();
                            dtLv.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            ivNullData.setVisibility(View.GONE);
                            rlMain.setBackgroundResource(R.color.white);
                        }
                    } else {
                        dtLv.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        ivNullData.setVisibility(View.VISIBLE);
                        rlMain.setBackgroundResource(R.color.background_color);
                    }
                    // The matching finish call stops the layout's spinner; it is made on every
                    // path, including parse errors and onError.
                    if (type.equals("refresh")) {
                        refreshLayout.finishRefreshing();
                    } else {
                        refreshLayout.finishLoadmore();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (type.equals("refresh")) {
                        refreshLayout.finishRefreshing();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A null raw response means no HTTP reply came back at all, so the network warning
                // is shown only in that case and not for server error codes.
                if (response.getRawResponse() == null) {
                    ToastUtil.showWarning(getActivity(), "网络异常，请检查设备是否连接网络");
                }
                if (type.equals("refresh")) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        dtAdapter = new DTAdapter(getContext());
        dtAdapter.setShopData(shopList);
        dtAdapter.setCallListener(this, this);
        dtLv.setAdapter(dtAdapter);
        dtLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The store id of the tapped row is passed on, so the position must still be valid
                // for the current shopList.
                intent = new Intent(getContext(), OfflineStoreActivity.class);
                intent.putExtra("storeId", shopList.get(position).getId());
                startActivity(intent);
            }
        });
        // Both views start hidden until the first response decides which one to show.
        dtLv.setVisibility(View.GONE);
        ivNullData.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hiding both views during a refresh stops stale rows or the empty image from
                // showing while the request is in flight.
                dtLv.setVisibility(View.GONE);
                ivNullData.setVisibility(View.GONE);
                initData("refresh");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with maxPage 3, load-more is allowed while pageNum is less than 3.
                // pageNum is increased inside initData.
                if (maxPage > pageNum) {
                    initData("load");
                } else {
                    // The application context is used for the toast, so the message does not
                    // depend on the fragment still being attached.
                    Toast.makeText(MyApplication.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onMapCallListener(int position) {//打电话
        // The popup is given a newly inflated copy of this fragment's layout rather than the view
        // on screen.
        callPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_nearby, null), "call");
        callPopupWindow.setCallPhone(shopList.get(position).getStoreNumber());
        callPopupWindow.initPopuwindow();
    }


    @Override
    public void onGoMapListener(int position) {
        showMapPopup(position);
    }

    private void showMapPopup(int position) {
        // The map popup opens only if the store has both coordinates. Both are parsed as
        // doubles further down.
        if ((shopList.get(position).getLon() != null && !shopList.get(position).getLon().equals("")) && (shopList.get(position).getLat() != null && !shopList.get(position).getLat().equals(""))) {
            // size counts how many of the two map apps are installed, from 0 to 2, and the popup
            // uses it to decide which choices to offer.
            int size = 0;
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
                size++;
            }
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                size++;
            }
            if (size == 0) {
                Toast.makeText(getContext(), R.string.map_hint, Toast.LENGTH_SHORT).show();
            } else {
                mapPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fragment_nearby, null), "map");
                mapPopupWindow.setMapType(size, AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap"), AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap"));
                // This index check guards the list lookup before both coordinates are parsed with
                // Double.valueOf, which needs numeric strings.
                if (shopList.size() > position) {
                    mapPopupWindow.setLonAndLat(Double.valueOf(shopList.get(position).getLon()), Double.valueOf(shopList.get(position).getLat()), shopList.get(position).getStoreAddress());
                    mapPopupWindow.initPopuwindow();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty-state image hides it and reloads from page 1.
            case R.id.ivNUllData_dt://重新加载数据
                ivNullData.setVisibility(View.GONE);
                initData("refresh");
                break;
            default:
                break;
        }

    }
}
