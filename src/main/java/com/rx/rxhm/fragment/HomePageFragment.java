/*
 * Home screen fragment that starts a one-shot Baidu location fix and, from the listener, stores
 * coordinates and address in SPUtils, then requests the home list (banner adverts, store and goods
 * carousels, welfare ticker) and page one of recommended stores. Network callbacks fill fields and
 * post a "what" code to mHandler, which updates the adapters and the refresh layout on the main
 * thread, while a second handler cycles the ticker text every 5.4 seconds. Pull-to-refresh reloads
 * page 1 ordered by distance, load-more raises count until it passes maxPage, and the sort tabs
 * set getMark and sort and reload page 1. The city picker's result reruns both loads through
 * initData, and header clicks open other activities.
 */
package com.rx.rxhm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.exchange.activity.ShoppingMallChangeActivity;
import com.rx.limited.activity.FlashSaleActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AllActivity;
import com.rx.rxhm.activity.ApplyActivity;
import com.rx.rxhm.activity.CarActivity;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.activity.MapStoreDetailActivity;
import com.rx.rxhm.activity.OffLineShop2Activity;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.activity.SearchShopActivity;
import com.rx.rxhm.activity.ShopClassificationActivity;
import com.rx.rxhm.activity.ShoppingMallActivity;
import com.rx.rxhm.activity.ShoppingMallDetailActivity;
import com.rx.rxhm.activity.SignCenterActivity;
import com.rx.rxhm.activity.WebActivity;
import com.rx.rxhm.activity.ZXingActivity;
import com.rx.rxhm.adapter.CtyRecyclerAdapter;
import com.rx.rxhm.adapter.MyRecyclerAdapter;
import com.rx.rxhm.adapter.SYAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.PagerBin;
import com.rx.rxhm.bin.RecBin;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.MyImageLoader;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.ScrollTextView;
import com.rx.rxhm.view.SharePopupwindow;
import com.rx.supermarket.activity.SuperMarketMainactivity;
import com.rx.umbrella.activity.UmbrellaActivity;
import com.rx.welfare.activity.PublicWelfareActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.db.HistoryCityDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//主页
public class HomePageFragment extends Fragment implements View.OnClickListener, MapListener.OnGoMapListener, MapListener.OnMapCallListener {
    /**
     * List adapter for recommended stores: refresh replaces its rows and loadMore appends them.
     * The map and call popups read their store from its list by the clicked position.
     */
    public SYAdapter adapter;
    private LinearLayout ll;
    private ImageView kf;
    private RecyclerView rv1;
    private MyRecyclerAdapter myRecyclerAdapter;
    private RecyclerView rv2;
    private CtyRecyclerAdapter ctyRecyclerAdapter;
    private ListView lv;
    private ImageView tv;
    private LinearLayout iv;
    private TextView et;
    private LinearLayout location;
    private TwinklingRefreshLayout refreshLayout;
    private LinearLayout ll4, ll5, ll6,ll8,ll9;
    private ImageView sqvip, vipsj, cyzx, yqhy,gyi,mrqd;
    /**
     * Sent as "sidx" in every store request. Pull-to-refresh and the distance tab set it back to
     * "juli", and the other tabs set "countMark", "saleNum" or "store_scale".
     */
    private String getMark = "juli";
    /**
     * Sent as "sord"; it is "asc" only together with the "juli" key and "desc" with every other
     * key.
     */
    private String sort = "asc";
    private LinearLayout  znLl, jfLl, msLl, zsLl, ylLl;
    /**
     * Address text sent as the store "key" by the sort tabs and, when the shown city matches, by
     * load-more. It is set by the first location fix, by the fallback region, or by the city
     * picker.
     */
    public String addrStr;
    private TextView tvDistance, tvOpinion, tvSales, tvDiscount;
    /**
     * Page count from the last londMore response; only londMore writes it. It starts at 0, so a
     * load-more before that response reports no more data.
     */
    private int maxPage;
    /**
     * Last parsed store response; each of the three store loaders overwrites it.
     */
    private RecBin recBin;
    /**
     * First page from londMore, applied by message 5 as a full replacement of the list.
     */
    private List<RecBin.ObjBean> obj;
    private List<RecBin.ObjBean> londRefresh; //下拉刷新
    private List<RecBin.ObjBean> londMores; //加载更多
    /**
     * Raw list of banner image URL strings, cleared and rebuilt each time message 4 is handled.
     */
    private ArrayList image = new ArrayList();
    /**
     * The next four lists come from the home-list response and are written in the network callback
     * before message 4 is posted.
     */
    private List<PagerBin.ObjBean.AdvertListBean> advertList;
    private List<PagerBin.ObjBean.GoodsListBean> goodsList;
    private List<PagerBin.ObjBean.StoreListBean> storeList;
    List<PagerBin.ObjBean.PublicListBean> publicList;
    private Banner banner;
    //公益滚动 文本
    private ScrollTextView mScrollTextView;
    /**
     * Ticker lines, built from publicList only while this list is null or empty, so later
     * refreshes keep the first set.
     */
    private List<String> mScrollTextlist;

    private int scrollTextPosition = 0;
    int i = 0;
    /**
     * Main-thread dispatcher for the network callbacks: 0 applies a refresh, 5 a first page, 9 an
     * appended page, 4 the home blocks, 3 reports the end of paging and 10 shows a server message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Pull-to-refresh result replaces the adapter rows; maxPage is not changed by this
                // path.
                case 0:
                    adapter.refresh(londRefresh);
                    refreshLayout.finishRefreshing();
                    break;
                // First page from londMore; both spinners are ended because the same message
                // serves the initial load, a tab switch or a refresh in progress.
                case 5:
                    adapter.refresh(obj);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    mHandler.sendEmptyMessage(6);
                    break;
                case 2:
                    lv.setVisibility(View.VISIBLE);
                    break;
                // Posted by onLoadMore with a 1 second delay once count exceeds maxPage, so the
                // load-more spinner shows briefly before stopping.
                case 3:
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    refreshLayout.finishLoadmore();
                    break;
                case 9: //加载更多
                    // Appends the next page below the rows already shown.
                    adapter.loadMore(londMores);
                    refreshLayout.finishLoadmore();
                    break;
                case 10:
                    // Text taken from the server's "message" field when the result is "0".
                    String message = (String) msg.obj;
                    ToastUtil.show_long(MyApplication.getContext(), message);
                    break;

                // Home-list data is ready; rebuilds the two carousels, starts the ticker once and
                // reconfigures the banner.
                case 4:
                    // The carousel stays GONE, as set in findView, until a non-empty store list
                    // arrives; a new adapter is built on every message 4.
                    if (storeList != null && !storeList.isEmpty() && storeList.size() > 0) {
                        rv1.setVisibility(View.VISIBLE);
                        try {
                            myRecyclerAdapter = new MyRecyclerAdapter(getContext(), storeList);
                            rv1.setAdapter(myRecyclerAdapter);
                            myRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }


                    }
                    // Same pattern for the goods carousel, which also starts out GONE.
                    if (goodsList != null && !goodsList.isEmpty() && goodsList.size() > 0) {
                        rv2.setVisibility(View.VISIBLE);
                        try {
                            ctyRecyclerAdapter = new CtyRecyclerAdapter(getContext(), goodsList);
                            rv2.setAdapter(ctyRecyclerAdapter);
                            ctyRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }

                    // The ticker is built only on the first non-empty welfare list; a second
                    // message 4 leaves the existing lines and timer alone.
                    if (publicList != null && publicList.size() > 0) {
                        if (mScrollTextlist == null || mScrollTextlist.size() == 0) {
                            mScrollTextlist = new ArrayList<>();
                            try {
                                for (int i = 0; i < publicList.size(); i++) {
                                    PagerBin.ObjBean.PublicListBean publicListBean = publicList.get(i);
                                    // Each line joins the user name, recharged amount and welfare
                                    // amount from one record, in list order.
                                    mScrollTextlist.add(publicListBean.getUserName() + "充值" + publicListBean.getMoney() + "积分,为公益贡献" + publicListBean.getPublicMoney() + "爱心");
                                }
                            } catch (Exception e) {
                            }
                            // Shows the current line and schedules the first tick on the ticker
                            // handler 5400 ms later, which then reschedules itself.
                            if (mScrollTextlist != null && mScrollTextlist.size() > 0) {
                                mScrollTextView.setText(mScrollTextlist.get(scrollTextPosition));
                                handler.sendEmptyMessageDelayed(11, 5400);
                            }
                        }
                    }
                    // Clearing first keeps a repeated message 4 from doubling the images, so the
                    // isEmpty check that follows always passes.
                    image.clear();

                    if (image.isEmpty() && advertList != null && !advertList.isEmpty() && advertList.size() > 0) {

                        for (int i = 0; i < advertList.size(); i++) {
                            // Each advert's relative url is appended to a fixed image host prefix,
                            // one image per advert in list order.
                            image.add("http://img.shop.example/rxshop" + advertList.get(i).getUrl());
                        }
                    }
                    // The banner is reconfigured and restarted on every message 4, with 3000 ms
                    // between slides.
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new MyImageLoader());
                    banner.setImages(image);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(7);
                    banner.start();
                    // A new listener replaces the previous one each time the banner is rebuilt.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The clicked position indexes advertList directly, which matches
                            // because the images were added one per advert in the same order.
                            String type = advertList.get(position).getStoreType();
                            String id = advertList.get(position).getIdorurl();
                            // A null type is mapped to an empty string so the switch does not
                            // throw; that and any unknown type open nothing. Types "1" and "2"
                            // pass the id as storeId, "3", "4" and "6" as shopId, and "5" passes
                            // it as a url to WebActivity.
                            switch (type == null ? "" : type) {
                                case "1":
                                    Intent intent = new Intent(getActivity(), MapStoreDetailActivity.class);
                                    intent.putExtra("storeId", id);
                                    getActivity().startActivity(intent);
                                    break;
                                case "2":
                                    Intent intent2 = new Intent(getActivity(), OfflineStoreActivity.class);
                                    intent2.putExtra("storeId", id);
                                    getActivity().startActivity(intent2);
                                    break;
                                case "3":
                                    Intent intent3 = new Intent(getActivity(), OffLineShop2Activity.class);
                                    intent3.putExtra("shopId", id);
                                    getActivity().startActivity(intent3);
                                    break;
                                case "4":
                                    Intent intent4 = new Intent(getActivity(), OffLineShopMoney2Activity.class);
                                    intent4.putExtra("shopId", id);
                                    getActivity().startActivity(intent4);
                                    break;
                                case "5":
                                    Intent intent5 = new Intent(getActivity(), WebActivity.class);
                                    intent5.putExtra("url", id);
                                    getActivity().startActivity(intent5);
                                    break;
                                case "6":
                                    Intent intent6 = new Intent(getActivity(), MapShopDetail2Activity.class);
                                    intent6.putExtra("shopId", id);
                                    getActivity().startActivity(intent6);
                                    break;
                            }
                        }
                    });
                    mHandler.sendEmptyMessage(6);
                    break;

            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mScrollTextlist != null && mScrollTextlist.size() > 0) {
                // next() is called on the view before the new text is set.
                mScrollTextView.next();
                scrollTextPosition++;
                mScrollTextView.setText(mScrollTextlist.get(scrollTextPosition % mScrollTextlist.size()));
                handler.sendEmptyMessageDelayed(11, 5400);
            }
        }
    };
    /**
     * Filled from the first location fix or the fallback region and also stored in SPUtils; city
     * is shown in tv_wz and compared in onLoadMore.
     */
    private String province ;
    private String city;
    private String district;
    private TextView tv_wz;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the application context and no parent view.
        View inflate = View.inflate(MyApplication.getContext(), R.layout.fragment_home_page, null);
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // The client must exist before initLocation, which calls setLocOption on it; the listener
        // is registered before start so the fix is delivered to it.
        mLocationClient = new LocationClient(MyApplication.getContext());

        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        initView(inflate);

        return inflate;
    }

    //获取门店信息
    private void londMore(final String storeAddress, final int pageSize, final int pageNum,final String lon, final String lat) {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        try {
            JSONObject js = new JSONObject();
            js.put("pageSize", pageSize);
            js.put("pageNum", pageNum);
            js.put("key", storeAddress);
            js.put("sidx", getMark);
            js.put("sord", sort);

            if (!lon.equals("") || !lat.equals("")){
                JSONObject objs = new JSONObject();
                objs.put("lon", lon);
                objs.put("lat", lat);
                js.put("obj",objs);
            }
            // The JSON is sent as the form parameter "param" of a POST.
            OkGo.<String>post(Constant.HOME + "homePageWeb/getRecommendedStore.action").params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String resultStr = response.body().toString();
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String result = jsonObject.getString("result");
                        // Only "1" and "0" are handled; any other result, or a parse error,
                        // changes nothing and posts no message.
                        if ("1".equals(result)) {
                            Gson gson = new Gson();
                            Message mes = Message.obtain();
                            recBin = gson.fromJson(resultStr, RecBin.class);
                            // maxPage is set only here, so refresh and load-more keep the value
                            // from the latest londMore.
                            maxPage = recBin.getMaxPage();
                            obj = recBin.getObj();
                            mes.what = 5;
                            mHandler.sendMessage(mes);
                        } else if ("0".equals(result)) {
                            Message message = Message.obtain();
                            message.what = 10;
                            message.obj = jsonObject.getString("message");
                            mHandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the home-list blocks and, on result "1", fills the advert, goods, store and welfare
     * lists and posts message 4. The request body is the same fixed filter on every call.
     */
    private void londData(String city) {
        try {
            JSONObject js = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cancel", "2");
            jsonObject.put("place", "1");
            // The inner object is put as a string, so "obj" reaches the server as a quoted JSON
            // string, unlike the store loaders, which nest an object.
            js.put("obj",jsonObject.toString());

            OkGo.<String>post(Constant.HOME + "homePageWeb/getHomeList.action").params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        String resultStr = response.body().toString();
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String result = jsonObject.getString("result");

                        if ("1".equals(result)) {

                            Gson gson = new Gson();
                            Message message = Message.obtain();
                            PagerBin pagerBin = gson.fromJson(resultStr, PagerBin.class);
                            PagerBin.ObjBean obj = pagerBin.getObj();
                            advertList = obj.getAdvertList();
                            goodsList = obj.getGoodsList();
                            storeList = obj.getStoreList();
                            publicList = obj.getPublicList();
                            message.what = 4;
                            mHandler.sendMessage(message);

                        } else if ("0".equals(result)) {
                            Message message = Message.obtain();
                            message.what = 10;
                            message.obj = jsonObject.getString("message");
                            mHandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Ends the refresh spinner on every success path, whether or not the lists
                    // were updated.
                    refreshLayout.finishRefreshing();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    refreshLayout.finishRefreshing();
                    // The network warning is shown only when the response object itself is null;
                    // other errors just end the spinner.
                    if(response == null){
                        ToastUtil.showWarning(getActivity(), "网络异常，请检查设备是否连接网络");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //刷新获取门店信息
    private void londRefresh(final String storeAddress, final int pageSize, final int pageNum, final String lon, final String lat) {
        try {
            JSONObject js = new JSONObject();
            js.put("pageSize", pageSize);
            js.put("pageNum", pageNum);
            js.put("key", storeAddress);
            js.put("sidx", getMark);
            js.put("sord", sort);
            JSONObject objs = new JSONObject();
            objs.put("lon",lon);
            objs.put("lat",lat);
            js.put("obj",objs);
            OkGo.<String>post(Constant.HOME + "homePageWeb/getRecommendedStore.action").params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String resultStr = response.body().toString();
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            Gson gson = new Gson();
                            recBin = gson.fromJson(resultStr, RecBin.class);
                            londRefresh = recBin.getObj();
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(10);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    refreshLayout.finishRefreshing();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The warning is shown only when no raw HTTP response exists, so failures that
                    // did get a server response stay silent.
                    if (response.getRawResponse() == null) {
                        ToastUtil.showWarning(getActivity(), "网络异常，请检查设备是否连接网络");
                    }
                    refreshLayout.finishRefreshing();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the next page for load-more and appends it via message 9; "obj" is included under the
     * same rule as in londMore.
     */
    private void londMores(final String storeAddress, final int pageSize, final int pageNum, final String lon, final String lat) {
        try {
            JSONObject js = new JSONObject();
            js.put("pageSize", pageSize);
            js.put("pageNum", pageNum);
            js.put("key", storeAddress);
            js.put("sidx", getMark);
            js.put("sord", sort);
            if (!lon.equals("") || !lat.equals("")){
                JSONObject objs = new JSONObject();
                objs.put("lon", lon);
                objs.put("lat", lat);
                js.put("obj",objs);
            }
            OkGo.<String>post(Constant.HOME + "homePageWeb/getRecommendedStore.action").params("param", js.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String resultStr = response.body().toString();
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            Gson gson = new Gson();
                            recBin = gson.fromJson(resultStr, RecBin.class);
                            londMores = recBin.getObj();
                            mHandler.sendEmptyMessage(9);
                            // Returning here leaves finishLoadmore to message 9, which ends the
                            // spinner after the rows are appended.
                            return;
                        } else if ("0".equals(result)) {
                            String message = jsonObject.getString("message");
                            ToastUtil.show_long(getContext(), message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A "0" result or a parse error appends nothing and only ends the load-more.
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    refreshLayout.finishLoadmore();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the toolbar and list, creates the store adapter with this fragment as its map and call
     * listener, and attaches the header. findView must run before the carousel layout managers and
     * setClickListener, which use the header views.
     */
    private void initView(View inflate) {

        kf = inflate.findViewById(R.id.sy_kf);
        kf.setOnClickListener(this);
        adapter = new SYAdapter(getActivity());
        adapter.setmGoMapListener(this);
        adapter.setMCallListener(this);
        lv = inflate.findViewById(R.id.content_view);
        refreshLayout = inflate.findViewById(R.id.refresh);
        refreshLayout.startRefresh();
        location = inflate.findViewById(R.id.sy_location);
        tv = inflate.findViewById(R.id.sy_tv);
        et = inflate.findViewById(R.id.sy_et);
        iv = inflate.findViewById(R.id.sy_iv);
        tv_wz = inflate.findViewById(R.id.sy_tv_wz);
        // Before the first fix city is still null, which TextView shows as empty text; the
        // location and search clicks do nothing while this text is empty.
        tv_wz.setText(city);
        // The header is inflated with the list as parent only for its layout params and is
        // attached by addHeaderView.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_page_head, lv, false);
        findView(v);
        // The header is added before setAdapter, as older ListView versions require.
        lv.addHeaderView(v, null, true);
        lv.setHeaderDividersEnabled(false);
        lv.setAdapter(adapter);
        // Both carousels scroll horizontally.
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Refresh queries by the displayed city text, not by addrStr, and also reloads the
                // home blocks.
                String s = tv_wz.getText().toString().trim();
                londData("");
                // Refresh restarts paging and sets the sort back to distance ascending, with the
                // distance tab highlighted.
                count = 1;
                tvDistance.setTextColor(getResources().getColor(R.color.colorNavigationGreen));
                tvOpinion.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvSales.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDiscount.setTextColor(getResources().getColor(R.color.colorHintLogin));

                getMark = "juli";
                sort = "asc";

                String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");

                // Page 1 of 10 rows, with the coordinates stored by the last location fix.
                londRefresh(s,10,count, lons, lats);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // count is raised before the check. With maxPage 3 and count 3, the next pull
                // makes it 4, which is greater than 3, so message 3 is posted and no request is
                // sent. count keeps growing on further pulls until a refresh or tab sets it back
                // to 1.
                count++;
                String s = tv_wz.getText().toString().trim();
                String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                if (count > maxPage) {
                    mHandler.sendEmptyMessageDelayed(3, 1000);
                } else {
                    // When the displayed text contains the located city, the full address is the
                    // key; otherwise the displayed text, such as a picked city, is used.
                    if(s.contains(city)){
                        londMores(addrStr, 10, count, lons, lats);
                    }else{
                        londMores(s, 10, count, lons, lats);
                    }

                }
            }
        });

        //添加滑动监听
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisiblePosition;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //触屏滑动的三种状态

                if (scrollState == SCROLL_STATE_IDLE) {
                    //没有滑动
                    tv.setVisibility(View.VISIBLE);

                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    //正在触摸滚动
                    tv.setVisibility(View.INVISIBLE);

                } else if (scrollState == SCROLL_STATE_FLING) {
                    //惯性滑动
                    tv.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every onScroll callback hides the button; only the idle state shows it again.
                tv.setVisibility(View.INVISIBLE);
                lastVisiblePosition = lv.getLastVisiblePosition();
            }
        });
        tv.setOnClickListener(this);
        iv.setOnClickListener(this);
        setClickListener();
    }

    /**
     * Routes every header entry, tab and toolbar view to onClick; it needs the views bound by
     * findView.
     */
    private void setClickListener() {
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);
        ll8.setOnClickListener(this);
        ll9.setOnClickListener(this);
        znLl.setOnClickListener(this);
        jfLl.setOnClickListener(this);
        zsLl.setOnClickListener(this);
        ylLl.setOnClickListener(this);
        msLl.setOnClickListener(this);
        location.setOnClickListener(this);
        et.setOnClickListener(this);
        sqvip.setOnClickListener(this);
        yqhy.setOnClickListener(this);
        vipsj.setOnClickListener(this);
        cyzx.setOnClickListener(this);
        gyi.setOnClickListener(this);
        mrqd.setOnClickListener(this);
        tvDistance.setOnClickListener(this);
        tvDiscount.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvOpinion.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates when the fragment leaves the screen; the client is started only
        // in onCreateView.
        mLocationClient.stop();

    }

    /**
     * Binds the header views; both carousels start GONE until message 4 has data for them.
     */
    private void findView(View v) {
        ll6 = v.findViewById(R.id.sy_xp6);
        ll4 = v.findViewById(R.id.sy_xp4);
        ll5 = v.findViewById(R.id.sy_xp5);
        ll8 = v.findViewById(R.id.sy_xp8);
        ll9 = v.findViewById(R.id.sy_xp9);
        znLl = v.findViewById(R.id.sy_xp19);
        jfLl = v.findViewById(R.id.sy_xp16);
        msLl = v.findViewById(R.id.sy_xp15);
        zsLl = v.findViewById(R.id.sy_xp14);
        ylLl = v.findViewById(R.id.sy_xp18);
        tvDistance = v.findViewById(R.id.tv_min_distance);
        tvOpinion = v.findViewById(R.id.tv_high_opinion);
        tvSales = v.findViewById(R.id.tv_high_sales);
        tvDiscount = v.findViewById(R.id.tv_high_discount);
        rv1 = v.findViewById(R.id.sy_head_ry1);
        rv1.setVisibility(View.GONE);
        rv2 = v.findViewById(R.id.sy_head_ry2);
        rv2.setVisibility(View.GONE);
        ll = v.findViewById(R.id.sy_head_ll);
        mrqd = v.findViewById(R.id.sy_head_qd);
        sqvip = v.findViewById(R.id.sy_head_sqvip);
        vipsj = v.findViewById(R.id.sy_head_vipsj);
        cyzx = v.findViewById(R.id.sy_head_cyzx);
        yqhy = v.findViewById(R.id.sy_head_yqhy);
        gyi = v.findViewById(R.id.sy_gy);
        mScrollTextView = v.findViewById(R.id.scroll_textView);
        banner = v.findViewById(R.id.sy_banner);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Reloads the home blocks and page 1 of stores for the given key with the stored coordinates.
     * The sort fields and count are left as they are.
     */
    private void initData(String city) {
        londData(city);
        String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
        String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
        londMore(city, 10, 1, lons, lats);
    }

    /**
     * Request code sent to the city picker and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CITY = 233;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sy_location:
                // Ignored while the location label is empty, that is, before any fix or fallback.
                String s = tv_wz.getText().toString().trim();
                if(!s.equals("")){
                    HistoryCityDao dao = new HistoryCityDao(getContext());
                    Intent intent1 = new Intent(getContext(), CityPickerActivity.class);
                    // If the label ends with the location-failed text, the picker gets that text;
                    // otherwise it gets the located city and the label is saved to the picker's
                    // history.
                    if(s.endsWith("定位失败")){
                        intent1.putExtra("city", "定位失败");
                    }else {
                        intent1.putExtra("city", city);
                        dao.save(s);
                    }
                    startActivityForResult(intent1, REQUEST_CODE_PICK_CITY);
                }
                break;
            case R.id.sy_et:
                String ss = tv_wz.getText().toString().trim();
                // Search opens only after the location label has text.
                if(!ss.equals("")){
                    startActivity(new Intent(getContext(), SearchShopActivity.class));
                }
                break;
            case R.id.sy_iv: {
                Intent intent = new Intent(getContext(), ZXingActivity.class);
                intent.putExtra("type", "yh");
                startActivity(intent);
                break;
            }
            case R.id.sy_tv:
                if (lv != null) {
                    lv.setSelection(0);
                }
                break;
            case R.id.sy_kf:
                // Opens a chat deep link only when one of two messaging-client packages is
                // installed; otherwise a toast is shown.
                if(isQQClientAvailable(getContext())){
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                }else {
                    ToastUtil.show_long(MyApplication.getContext(), "您的手机尚未安装QQ软件");
                }

                break;
            case R.id.sy_xp6://更多商城
                startActivity(new Intent(getContext(), ShoppingMallActivity.class));
                break;
            case R.id.sy_xp5://海外购
                Intent i = new Intent(MyApplication.getContext(), ShoppingMallDetailActivity.class);
                i.putExtra("id", "2c92de736069c66401607bbf7b7c06ed");
                i.putExtra("title", "海外购");
                startActivity(i);
                break;
            case R.id.sy_xp4:
                startActivity(new Intent(MyApplication.getContext(), ShoppingMallChangeActivity.class));
                break;
            case R.id.sy_xp8:
                LoginJudge.isLogin(getActivity(), FlashSaleActivity.class, null);
                break;
            case R.id.sy_xp19:
                LoginJudge.isLogin(getActivity(), SuperMarketMainactivity.class, null);
                break;
            case R.id.sy_xp16:
                ToastUtil.show_short(MyApplication.getContext(), "生活缴费开发中");
                break;
            case R.id.sy_xp15:
                Intent intent = new Intent(getActivity(), AllActivity.class);
                intent.putExtra("id", "2c92de735f9a8e50015f9ac680060262");
                intent.putExtra("name", "美食");
                startActivity(intent);
                break;
            case R.id.sy_xp14:
                Intent intent2 = new Intent(getActivity(), AllActivity.class);
                intent2.putExtra("id", "2c92de735f7d5dc3015f807fbd990450");
                intent2.putExtra("name", "酒店住宿");
                startActivity(intent2);
                break;
            case R.id.sy_xp18:
                Intent intent3 = new Intent(getActivity(), AllActivity.class);
                intent3.putExtra("id", "2c92de735f7d5dc3015f808655ab048d");
                intent3.putExtra("name", "休闲娱乐");
                startActivity(intent3);
                break;
            case R.id.sy_xp9:
                Intent inte = new Intent(getActivity(), ShopClassificationActivity.class);
                startActivity(inte);
                break;
            case R.id.sy_head_sqvip:
                startActivity(new Intent(getContext(), ApplyActivity.class));
                break;
            case R.id.sy_head_cyzx:
                // This entry checks the boolean preference "AAAAA", the next checks
                // JsonUtils.isLogin() and sign-in checks the "isLogin" preference, so the three
                // are gated by different login checks.
                if((Boolean) SPUtils.get(getContext(), "AAAAA", false)){
                    startActivity(new Intent(getContext(), CarActivity.class).putExtra("aaa","车险咨询"));
                }else {
                    ToastUtil.show_long(getContext(), "请登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.sy_head_vipsj:
                if(JsonUtils.isLogin()){
                    startActivity(new Intent(getContext(), UmbrellaActivity.class));
                }else {
                    ToastUtil.show_long(getContext(), "请登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.sy_gy:
                startActivity(new Intent(getContext(), PublicWelfareActivity.class));
                break;
            case R.id.sy_head_yqhy:
                showShare();
                break;
            case R.id.sy_head_qd:
                // When logged in, the sign-in count is fetched first and the sign center opens
                // from getUserCreditSet's callback.
                if (isLoad()){
                    getUserCreditSet();
                }else {
                    intentLogin();
                }
                break;
            // Each sort tab highlights itself, greys the other three, sets the sort key and order,
            // sets count back to 1 and reloads page 1 for addrStr.
            case R.id.tv_min_distance:
                tvDistance.setTextColor(getResources().getColor(R.color.colorNavigationGreen));
                tvOpinion.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvSales.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDiscount.setTextColor(getResources().getColor(R.color.colorHintLogin));

                getMark = "juli";
                sort = "asc";
                count = 1;
                String lats3 = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons3 = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                londMore(addrStr, 10, 1, lons3, lats3);
                break;
            case R.id.tv_high_opinion:
                tvOpinion.setTextColor(getResources().getColor(R.color.colorNavigationGreen));
                tvDistance.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvSales.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDiscount.setTextColor(getResources().getColor(R.color.colorHintLogin));
                getMark = "countMark";
                sort = "desc";
                count = 1;
                String lats1 = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons1 = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                londMore(addrStr, 10, 1, lons1, lats1);

                break;
            case R.id.tv_high_sales:
                tvSales.setTextColor(getResources().getColor(R.color.colorNavigationGreen));
                tvOpinion.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDistance.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDiscount.setTextColor(getResources().getColor(R.color.colorHintLogin));
                getMark = "saleNum";
                sort = "desc";
                count = 1;
                String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                londMore(addrStr, 10, 1, lons, lats);

                break;
            case R.id.tv_high_discount:
                tvDiscount.setTextColor(getResources().getColor(R.color.colorNavigationGreen));
                tvOpinion.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvSales.setTextColor(getResources().getColor(R.color.colorHintLogin));
                tvDistance.setTextColor(getResources().getColor(R.color.colorHintLogin));
                getMark = "store_scale";
                sort = "desc";
                count = 1;
                String lats2 = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                String lons2 = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                londMore(addrStr, 10, 1, lons2, lats2);

                break;
        }
    }

    /**
     * Fetches the user's sign-in data; on result 1 it opens SignCenterActivity with obj.signIn
     * passed as "signNum", and on any other result it shows the server message.
     */
    private void getUserCreditSet() {
        OkGo.<String>post(WDUrl.GET_CREDIT_SET)
                .params("param", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("result") == 1) {
                                JSONObject object = jsonObject.getJSONObject("obj");
                                Intent intent = new Intent();
                                intent.setClass(getActivity(),SignCenterActivity.class);
                                intent.putExtra("signNum",object.getString("signIn"));
                                startActivity(intent);
                            }else{
                                ToastUtil.show_short(getActivity(),jsonObject.getString("message"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only an exception whose text contains "connect timed out" produces a
                        // toast; other failures are silent.
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(getActivity(), "服务器连接超时！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful city-picker result that carries data.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                tv_wz.setText(city);
                // If the located address already contains the picked city, the full address is
                // kept, so nearby results stay street-level. Otherwise the picked city name
                // replaces the address, for the sort tabs and paging too.
                if(addrStr.contains(city)){
                    SPUtils.put(MyApplication.getContext(), "addrStr", addrStr);
                    initData(addrStr);
                }else{
                    addrStr = city;
                    SPUtils.put(MyApplication.getContext(), "addrStr", city);
                    initData(city);
                }
            }
        }
    }

    /**
     * Opens the share popup only when LoginJudge.startLogin returns false. The user name comes
     * from the "users" object in the stored "userToken" JSON.
     */
    private void showShare() {
        String userName = "";
        if (!LoginJudge.startLogin(getActivity())) {
            String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            try {
                userName = new JSONObject(userToken).getJSONObject("users").getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The user name is sent in the share link as Base64 without line breaks. A user who is
            // not logged in, or whose token does not parse, sends an empty name.
            String parameter = Base64.encodeToString(userName.getBytes(), Base64.NO_WRAP);
            // The share link is Constant.WXPAYS plus a signup path carrying the encoded name.
            String titleUrl = Constant.WXPAYS+ "/signup/?name=" + parameter;
            // The popup is created once, anchored to the list, and reused on later shares.
            if (mSharePopupwindow == null) {
                mSharePopupwindow = new SharePopupwindow(getActivity(), lv);
            }
            mSharePopupwindow.setShareContent(getString(R.string.red_packets_title), titleUrl, getString(R.string.red_packets_content),
                    "http://api.shop.example/rxshop/upload/logo.png", getString(R.string.red_packets_title), titleUrl);
            mSharePopupwindow.showPopupWindow();
        }
    }

    /**
     * Created in onCreateView and stopped by londMore and onStop.
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives each location fix and drives the first data loads.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Configures the client for a single high-accuracy fix in bd09ll coordinates with address
     * details, which the listener needs for addrStr, province, city and district.
     */
    private void initLocation(){

        LocationClientOption option = new LocationClientOption();

        /**
         * 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
         * LocationMode.Hight_Accuracy：高精度；
         LocationMode. Battery_Saving：低功耗；
         LocationMode. Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
         */
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(0);

        /**可选，设置是否需要地址信息，默认不需要*/
        option.setIsNeedAddress(true);

        /** 可选，设置是否使用GPS*/
        option.setOpenGps(true);

        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoi里得到
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(true);//可选，默认false，设置是否开启Gps模拟
        /*
         * 可选，设置Wifi网络缓存的最小刷新间隔。单位：毫秒 默认10000ms
         */
        option.setWifiCacheTimeOut(5*60*1000);

        mLocationClient.setLocOption(option);
    }

    /**
     * Page number for load-more; refresh and every sort tab set it back to 1.
     */
    int count = 1;
    /**
     * True until the first GPS or network fix, which stores the address fields and loads page 1
     * once. Later fixes only reload the home list and update the label, and the fallback branch
     * never reads or clears this flag.
     */
    boolean isLonding = true;




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing message 11 stops the ticker cycle, and mHandler drops every pending message so
        // no queued update reaches the destroyed views.
        mHandler.removeMessages(1);
        handler.removeMessages(11);
        mHandler.removeCallbacksAndMessages(null);
        if (callPopupWindow != null) {
            callPopupWindow = null;
        }
        if(mapPopupWindow != null){
            mapPopupWindow = null;
        }
    }

    /**
     * Called by the store adapter when a row's map action is tapped.
     */
    @Override
    public void onGoMapListener(int position) {
        showMapPopup(position);
    }

    /**
     * Shows a navigation chooser for the store at the given adapter position. Both its lon and lat
     * must be non-empty; installed map apps are counted from two package names, a toast is shown
     * when none is installed, and otherwise the popup gets the count and which of the two apps are
     * present.
     */
    private void showMapPopup(final int position) {
        List<RecBin.ObjBean> list = adapter.getList();
        if (list.get(position).getLon() != null && !list.get(position).getLon().equals("")
                && list.get(position).getLat() != null && !list.get(position).getLat().equals("")) {
            int num = 0;
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
                num++;
            }
            if (AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                num++;
            }
            if (num == 0) {
                Toast.makeText(getContext(), R.string.map_hint, Toast.LENGTH_SHORT).show();
            } else {
                mapPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(),
                        LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_page, null), "map");
                mapPopupWindow.setMapType(num,
                        AppInstalledUtils.isAppInstalled(getContext(), "com.autonavi.minimap"),
                        AppInstalledUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap"));

                if (list.size() > position) {
                    // Coordinates are parsed from the stored strings with Double.valueOf and
                    // passed along with the store address.
                    mapPopupWindow.setLonAndLat(Double.valueOf(list.get(position).getLon()),
                            Double.valueOf(list.get(position).getLat()),
                            list.get(position).getStoreAddress());
                    mapPopupWindow.initPopuwindow();
                }
            }
        }
    }

    /**
     * Location callback: stores coordinates on every fix, then takes one of three paths by
     * location type, namely GPS, network, or any other type, which falls back to a fixed default
     * region.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append(location.getTime());
            sb.append(location.getLocType());
            sb.append(location.getLatitude());
            sb.append(location.getLongitude());
            sb.append("\n定位精准度 : ");
            sb.append(location.getRadius());

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            //存储经纬度
            SPUtils.put(MyApplication.getContext(), "lats",latitude+"");
            SPUtils.put(MyApplication.getContext(), "lons",longitude+"");
            SPUtils.put(MyApplication.getContext(), "lat",location.getLatitude()+"");
            SPUtils.put(MyApplication.getContext(), "lon",location.getLongitude()+"");

            // The GPS and network branches do the same work: store the address fields on the first
            // fix, reload the home list, update the label and load page 1 once.
            if(location.getLocType() == BDLocation.TypeGpsLocation){
                sb.append(location.getSpeed());
                sb.append(location.getSatelliteNumber());
                sb.append(location.getAltitude());
                sb.append(location.getDirection());
                sb.append("\n国家 : "+location.getCountry()+"\n");
                sb.append("省 : "+location.getProvince()+"\n");
                sb.append("市 : "+location.getCity()+"\n");
                sb.append("城市编码 : "+location.getCityCode()+"\n");
                sb.append("区 : "+location.getDistrict()+"\n");
                sb.append(location.getAddrStr());
                if(isLonding){
                    addrStr = location.getAddrStr();
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    SPUtils.put(MyApplication.getContext(), "province",province);
                    SPUtils.put(MyApplication.getContext(), "city",city);
                    SPUtils.put(MyApplication.getContext(), "district",district);
                    SPUtils.put(MyApplication.getContext(), "addrStr",addrStr);
                }
                // The home list is reloaded on every GPS fix, not only the first.
                londData(province+city+district);
                tv_wz.setText(city+"");
                if(isLonding){
                    String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                    String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                    // Page 1 is loaded only on the first fix; clearing isLonding afterwards keeps
                    // later fixes from resetting the store list.
                    londMore(addrStr, 10, 1, lons, lats);
                    isLonding = false;
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                sb.append("\n国    家    : "+location.getCountry()+"\n");
                sb.append("省            : "+location.getProvince()+"\n");
                sb.append("市            : "+location.getCity()+"\n");
                sb.append("城市编码 : "+location.getCityCode()+"\n");
                sb.append("区            : "+location.getDistrict()+"\n");
                sb.append(location.getAddrStr());
                sb.append(location.getOperators());
                if(isLonding){
                    addrStr = location.getAddrStr();
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    SPUtils.put(MyApplication.getContext(), "province",province);
                    SPUtils.put(MyApplication.getContext(), "city",city);
                    SPUtils.put(MyApplication.getContext(), "district",district);
                    SPUtils.put(MyApplication.getContext(), "addrStr",addrStr);
                }

                londData(province+city+district);
                tv_wz.setText(city);
                if(isLonding){
                    String lats = (String) SPUtils.get(MyApplication.getContext(), "lats", "");
                    String lons = (String) SPUtils.get(MyApplication.getContext(), "lons", "");
                    londMore(addrStr, 10, 1, lons, lats);
                    isLonding = false;
                }
            } else{
                //当定位信息未获取到的时候，给个默认的定位
                ToastUtil.show_long(MyApplication.getContext(),"没有获取到您的定位信息,默认给您定位到长沙");
                province="湖南省";
                city = "长沙市";
                district ="开福区";
                addrStr ="湖南省长沙市开福区";

                SPUtils.put(MyApplication.getContext(), "province",province);
                SPUtils.put(MyApplication.getContext(), "city",city);
                SPUtils.put(MyApplication.getContext(), "district",district);
                SPUtils.put(MyApplication.getContext(), "addrStr",addrStr);

                londData(province+city+district);
                tv_wz.setText(city);
                londMore(addrStr, 10, 1, "", "");
            }

        }

    }

    /**
     * Scans every installed package and returns true at the first case-insensitive match with
     * either of two package names, or false when the list is null or has no match.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Login state read from the boolean "isLogin" preference, false when unset.
     */
    private boolean isLoad() {
        boolean islong = (boolean) SPUtils.get(getActivity(), "isLogin", false);
        return islong;
    }

    /**
     * Shows a login prompt and opens LoginActivity; the originally requested page is not reopened
     * afterwards.
     */
    private void intentLogin() {
        ToastUtil.show_short(getActivity(), "请先登入");
        Intent intentlogin = new Intent(getActivity(), LoginActivity.class);
        startActivity(intentlogin);
    }

    /**
     * The call and map popups are rebuilt on every request, and onDestroy drops both references;
     * the share popup is kept and reused.
     */
    private CustomChooseCallPopupWindow callPopupWindow;
    private CustomChooseCallPopupWindow mapPopupWindow;
    private SharePopupwindow mSharePopupwindow;

    @Override
    public void onMapCallListener(int position) {
        callPopupWindow = new CustomChooseCallPopupWindow(getContext(), getActivity(),
                LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_page, null), "call");
        callPopupWindow.setCallPhone(adapter.getList().get(position).getStoreNumber());
        callPopupWindow.initPopuwindow();
    }
}
