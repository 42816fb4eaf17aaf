/*
 * Shows one offline store's detail page: a header with the store's info, a picture carousel and
 * dot indicators, followed by a paged list of the store's goods. onCreate reads the store id from
 * the intent, builds the views, then starts two requests: one for the store details and one for
 * the first goods page. Network callbacks only save results into fields and post a numbered
 * message to mHandler, which does all the view updates. Pull-to-refresh and load-more reuse the
 * goods endpoint with a page counter, and header taps open popups for QR code, call, map, share,
 * or toggle the collected state.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffLineAdapter;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.Store;
import com.rx.rxhm.bin.StoreList;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomJoinShopPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.SharePopupwindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下商铺的界面
 */

public class OfflineStoreActivity extends Activity implements View.OnClickListener {

    /**
     * Header layout inflated once in initViews and added to the list, so the store info scrolls
     * together with the goods rows.
     */
    private View mHeadView;
    private ImageView mIvCall;
    private TextView mTvName, mTvIntroduce, mTvAddress, mTvTime, mTvRMB, mTvIntegral;
    private CustomQRCodePopupWindow mQRCodePopup;
    private ListView olsaLv;
    private CustomJoinShopPopupWindow popupWindow;
    private ImageView olsaIv;
    private ImageView mTabReturn;
    private TextView tabTv;
    private TwinklingRefreshLayout trl;
    private LinearLayout pb;
    private ViewPager vp;
    private ImageView fx, sc;
    private LinearLayout ll;
    /**
     * One ImageView per store picture, filled in message 0 and handed to the pager adapter; its
     * size also sets the modulus used to map pager positions to dot indices.
     */
    private ArrayList<ImageView> al = new ArrayList<>();
    /**
     * Picture paths from storePic split on ";", kept so the pager adapter receives the same array
     * the image views were built from.
     */
    private String[] split;
    /**
     * Store number taken from the detail response and passed to the call popup's setCallPhone.
     */
    private String storeNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeId = getIntent().getStringExtra("storeId");
        initViews();
        initDatas();
    }

    /**
     * Store detail object, set only after the detail request succeeds; the header popups and
     * message 0 read it, so they depend on that response having arrived.
     */
    private Store.ObjBean storeObj;
    /**
     * obj, more and refresh each hold the latest page from the goods endpoint, written by a
     * callback just before its matching handler message is posted.
     */
    private List<StoreList.ObjBean> obj;
    private List<StoreList.ObjBean> more;
    private List<StoreList.ObjBean> refresh;
    /**
     * Page count reported by the first goods response; onLoadMore compares the page counter
     * against it.
     */
    private int maxPage;
    private OffLineAdapter adapter;
    private String store;
    private String storeId;
    /**
     * Local collected state; it is seeded from the detail response and flipped on each tap before
     * the collect request is sent.
     */
    private boolean isCollect = false;
    private CustomChooseCallPopupWindow callPopup;
    /**
     * All view changes go through this handler, keyed by message: 0 fills the header, 1 advances
     * the carousel, 2 loads the first page, 3 appends a page, 4 replaces on refresh, 5 swaps the
     * loading layout for the list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tabTv.setText(storeObj.getName());
                    mTvName.setText(storeObj.getName());
                    mTvIntroduce.setText(storeObj.getStoreComment());
                    mTvAddress.setText("营业地址：" + storeObj.getStoreAddress());
                    mTvTime.setText("营业时间:" + storeObj.getStoreTime());
                    String scoreParam = storeObj.getScoreParam();
                    // An empty score parameter counts as 0, so the split reads 100% money and 0%
                    // points.
                    if (scoreParam.equals("")) {
                        scoreParam = "0";
                    }
                    int jf = Integer.parseInt(scoreParam);
                    storeNumber = storeObj.getStoreNumber();
                    // The two percentages always add to 100; for example a scoreParam of "30"
                    // shows 70% money and 30% points.
                    mTvRMB.setText((100 - jf) + "%");
                    mTvIntegral.setText(jf + "%");

                    //设置收藏的网络状态
                    if (storeObj.getIsCoupon().equals("1")) {
                        sc.setImageResource(R.mipmap.shop_collect);
                        // getIsCoupon equal to "1" marks the store as already collected, so the
                        // first tap on the icon sends the cancel request.
                        isCollect = true;
                    } else {
                        sc.setImageResource(R.mipmap.shop_no_collect);
                        isCollect = false;
                    }
                    String storePic = storeObj.getStorePic();
                    // Each ";"-separated path becomes one carousel image and one dot; for example
                    // "a.jpg;b.jpg" yields two images and two dots.
                    split = storePic.split(";");
                    for (int i = 0; i < split.length; i++) {
                        final ImageView iv = new ImageView(OfflineStoreActivity.this);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        final int finalI = i;
                        new Thread() {
                            @Override
                            public void run() {

                                OfflineStoreActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Loading is posted back to the UI thread; the path is
                                        // appended to a fixed image host prefix, wrapped in
                                        // QiNiuImage, and a placeholder drawable shows until it
                                        // loads.
                                        Glide.with(MyApplication.getContext()).load(new QiNiuImage("http://img.shop.example/rxshop" + split[finalI])).placeholder(R.drawable.run).into(iv);
                                    }
                                });
                            }
                        }.start();

                        al.add(iv);
                        //创建一个view对象，代表小圆点
                        View v = new View(MyApplication.getContext());
                        v.setBackgroundResource(R.drawable.while_circle);
                        //设置宽高
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                        // Dots are 20 by 20 pixels; every dot after the first gets a 20 pixel left
                        // gap, and the first starts red to match the first page.
                        if (i != 0) {
                            params.leftMargin = 20;
                        } else {
                            v.setBackgroundResource(R.drawable.red_circle);
                        }
                        v.setLayoutParams(params);
                        ll.addView(v);
                    }
                    // The adapter gets both the image views and the path array built above, so it
                    // is created only after the loop finishes.
                    vp.setAdapter(new OffShopAdapter(MyApplication.getContext(), al, split));
                    break;
                case 1:

                    // Each message 1 moves one page forward and posts itself again after 3000 ms,
                    // so once started the carousel keeps advancing every three seconds.
                    vp.setCurrentItem(vp.getCurrentItem() + 1);
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                    break;

                case 2:
                    // The first page replaces the adapter data, then message 5 reveals the list
                    // that initViews hid behind the loading layout.
                    adapter.setData(obj);
                    adapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessage(5);
                    break;

                case 3:
                    // Load-more appends the page and ends the load-more animation; message 4 below
                    // instead replaces the data and ends the refresh animation.
                    adapter.loadMore(more);
                    adapter.notifyDataSetChanged();
                    trl.finishLoadmore();
                    break;

                case 4:
                    adapter.refresh(refresh);
                    adapter.notifyDataSetChanged();
                    trl.finishRefreshing();
                    break;

                case 5:
                    // Reverses the visibility set in initViews: the refresh layout, QR icon and
                    // list appear, and the loading layout is hidden.
                    trl.setVisibility(View.VISIBLE);
                    olsaIv.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    olsaLv.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private SharePopupwindow mSharePopupwindow;
    private CustomChooseCallPopupWindow mapPopupWindow;

    /**
     * Starts the detail and first-page requests on separate threads, so their responses can arrive
     * in either order; each writes only its own fields and message.
     */
    public void initDatas() {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();

                try {
                    //查询当前用户有没有登陆，如果登陆了，需要传入用户信息
                    boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                    // The "AAAAA" preference decides whether the stored userToken is sent with the
                    // id.
                    if (isLogin) {
                        //用户处于登陆状态
                        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                        // The stored userToken is a JSON text; it is parsed and nested as an
                        // object, not as a string, under "userToken".
                        JSONObject jss = new JSONObject(userToken);
                        js.put("userToken", jss);
                        js.put("id", storeId);
                    } else {
                        //用户处于未登陆状态
                        js.put("id", storeId);
                    }
                    //请求线下商铺信息
                    OkGo.<String>post(Constant.URL + "goodsdetail/getStoreDetailsById.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                // Only result 1 is treated as success; any other result shows the
                                // server message and closes the activity.
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    Store store = gson.fromJson(s, Store.class);
                                    storeObj = store.getObj();
                                    mHandler.sendEmptyMessage(0);

                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    // Closing here means the page never shows without store
                                    // details.
                                    OfflineStoreActivity.this.finish();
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

        // The goods list always starts at page 1 with 10 items per page; loadMore and loadRefresh
        // send the same fields with other page numbers.
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("id", storeId);
                    // pageSize stays 10 in every goods request, so page numbers line up across
                    // first load, refresh and load-more.
                    js.put("pageSize", 10);
                    js.put("pageNum", 1);

                    OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsListById.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            System.out.println(s);
                            try {
                                JSONObject js = new JSONObject(s);
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    StoreList storeList = gson.fromJson(s, StoreList.class);
                                    // maxPage comes only from this first response; refresh and
                                    // load-more do not update it.
                                    maxPage = storeList.getMaxPage();
                                    obj = storeList.getObj();
                                    mHandler.sendEmptyMessage(2);
                                } else {
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    OfflineStoreActivity.this.finish();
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
     * Builds the screen in loading state and wires all listeners; the header, adapter and refresh
     * listener must exist before initDatas responses reach the handler.
     */
    protected void initViews() {
        setContentView(R.layout.activity_offlone_store);

        findViewById();

        // The null check keeps the header and its child views from being inflated twice if
        // initViews runs again.
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_offline_shop_header, null);
            mIvCall = mHeadView.findViewById(R.id.ivCall_storeHead);
            sc = mHeadView.findViewById(R.id.offline_sc);
            fx = mHeadView.findViewById(R.id.offline_fx);
            fx.setOnClickListener(this);
            vp = mHeadView.findViewById(R.id.offline_vp);
            mTvName = mHeadView.findViewById(R.id.tvName_storeHead);
            mTvIntroduce = mHeadView.findViewById(R.id.tvIntroduce_storeHead);
            mTvAddress = mHeadView.findViewById(R.id.tvAddress_storeHead);
            mTvAddress.setOnClickListener(this);
            mTvTime = mHeadView.findViewById(R.id.tvTime_storeHead);
            mTvRMB = mHeadView.findViewById(R.id.tvRMB_storeHead);
            mTvIntegral = mHeadView.findViewById(R.id.tvIntegral_storeHead);
            ll = mHeadView.findViewById(R.id.offline_ll);
        }
        tabTv.setText("利优");
        // The header is added before the adapter is set, which older ListView versions require.
        olsaLv.addHeaderView(mHeadView);

        // The list stays hidden with the loading layout shown until message 5 after the first
        // goods page.
        trl.setVisibility(View.GONE);
        olsaIv.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        olsaLv.setVisibility(View.GONE);

        // The adapter starts empty; message 2 supplies its first data.
        adapter = new OffLineAdapter(OfflineStoreActivity.this);
        olsaLv.setAdapter(adapter);

        store = getIntent().getStringExtra("storeId");

        // The join-shop popup is created once and anchored on the root layout rl_olsa.
        if (popupWindow == null) {
            popupWindow = new CustomJoinShopPopupWindow(this, this, this.findViewById(R.id.rl_olsa));
        }

        mIvCall.setOnClickListener(this);
        mTabReturn.setOnClickListener(this);

        fx.setOnClickListener(this);
        sc.setOnClickListener(this);
        mTabReturn.setOnClickListener(this);
        olsaIv.setOnClickListener(this);

        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Refresh resets the shared page counter to 1, so later load-more calls continue
                // from page 2.
                count = 1;
                loadRefresh(count);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, with maxPage 3 and count 3, the next pull makes count 4, which is
                // over the limit, so only a toast shows and the animation ends; count keeps
                // growing on later pulls until a refresh resets it.
                count = count + 1;
                if (count > maxPage) {
                    ToastUtil.show_long(MyApplication.getContext(), "没有更多数据");
                    trl.finishLoadmore();
                } else {
                    loadMore(count);
                }
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions can exceed the picture count, so the position is taken modulo
                // al.size(); with 3 pictures, position 4 lights dot 1.
                if (al != null) {

                    //获取给滑动位置
                    int i = position % al.size();
                    // Exactly one dot is red at a time; every other child of ll is reset to white.
                    for (int i1 = 0; i1 < al.size(); i1++) {
                        if (i == i1) {
                            //选择红点
                            ll.getChildAt(i1).setBackground(getResources().getDrawable(R.drawable.red_circle));
                        } else {
                            //默认白点
                            ll.getChildAt(i1).setBackground(getResources().getDrawable(R.drawable.while_circle));
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Page counter shared by onRefresh and onLoadMore; it starts at 1 because initDatas already
     * loads page 1.
     */
    private int count = 1;
    boolean b = false;

    /**
     * Looks up the activity-level views; header views are looked up separately in initViews.
     */
    private void findViewById() {
        mTabReturn = this.findViewById(R.id.iv_get_back);
        tabTv = this.findViewById(R.id.tv_title);
        olsaLv = this.findViewById(R.id.olsa_lv);
        olsaIv = this.findViewById(R.id.olsa_iv);
        trl = this.findViewById(R.id.off_stop_trl);
        pb = this.findViewById(R.id.store_ll);
    }


    /**
     * Fetches the given page and posts message 3; a non-1 result only finishes the load-more
     * animation.
     */
    private void loadMore(final int count) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("id", storeId);
                    js.put("pageSize", 10);
                    // The page number comes from the final parameter captured when the thread
                    // starts, not from the field, so a later change to count does not affect this
                    // request.
                    js.put("pageNum", count);

                    OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsListById.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    StoreList storeList = gson.fromJson(s, StoreList.class);
                                    more = storeList.getObj();
                                    mHandler.sendEmptyMessage(3);

                                } else {
                                    trl.finishLoadmore();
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
     * Same request as loadMore but posts message 4, so the adapter replaces its rows instead of
     * appending them.
     */
    private void loadRefresh(final int count) {
        new Thread() {
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    js.put("id", storeId);
                    js.put("pageSize", 10);
                    js.put("pageNum", count);

                    OkGo.<String>post(Constant.URL + "goodsdetail/getGoodsListById.action").params("param", js.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                if (js.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    StoreList storeList = gson.fromJson(s, StoreList.class);
                                    refresh = storeList.getObj();
                                    mHandler.sendEmptyMessage(4);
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
     * 展示popupWindow
     */
    private void showQRCodePopup() {
        // A new QR popup is built on every tap, anchored on rl_olsa; it reads storeObj, so it
        // relies on the detail response having arrived.
        if (storeObj == null) {
            return;
        }
        mQRCodePopup = new CustomQRCodePopupWindow(this, this, this.findViewById(R.id.rl_olsa));
        // The encoded QR text is "%" followed by the store id.
        mQRCodePopup.setEWM("%" + storeObj.getId());
        mQRCodePopup.setTvStore("商铺名字:" + storeObj.getName());
        mQRCodePopup.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                OfflineStoreActivity.this.finish();
                break;
            case R.id.olsa_iv:
                showQRCodePopup();
                Toast.makeText(this, "二维码", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ivCall_storeHead:
                //调打电话的界面
                showCallPopup("call");
                break;
            case R.id.tvAddress_storeHead:
                //显示地图选择的界面
                showMapPopup();

                break;
            case R.id.offline_fx:
                //分享按钮的点击事件
                showShare();
                break;
            case R.id.offline_sc:
                //收藏按钮的点击事件

                //先查看当前用户没有登陆
                boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                // Collecting needs the "AAAAA" login flag; without it the user gets a toast and is
                // sent to LoginActivity.
                if (isLogin) {
                    //处于登陆状态
                    String uri;
                    // The icon and isCollect flip before the request is sent, and the new state
                    // picks which endpoint is called, cancel or collect.
                    if (isCollect) {
                        sc.setImageResource(R.mipmap.shop_no_collect);
                        isCollect = false;
                        uri = MyUrl.getCancelCollectByIdUri;
                    } else {
                        sc.setImageResource(R.mipmap.shop_collect);
                        isCollect = true;
                        uri = MyUrl.getCollectByIdUri;
                    }
                    // The request body uses storeId and the stored token; setCollectUri's callback
                    // reads the already flipped isCollect to choose its message.
                    setCollectUri(uri);

                } else {
                    //处于未登陆状态
                    ToastUtil.show_long(MyApplication.getContext(), "请先登陆");
                    startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 显示地图选择的界面
     */
    private void showMapPopup() {
        //检查当前商铺有没有经纬度
        if (storeObj == null) {
            return;
        }
        if (storeObj.getLon() != null && !storeObj.getLon().equals("") && storeObj.getLat() != null && !storeObj.getLat().equals("")) {
            // Counts how many of two map apps, checked by package name, are installed; the popup
            // gets this count and each app's own flag.
            int num = 0;
            //查看当前手机中有没有地图
            boolean appInstalled = AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap");
            if (appInstalled)
                ++num;
            boolean appInstalled1 = AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap");
            if (appInstalled1)
                ++num;
            // With no map app installed only a hint toast shows; with no coordinates at all
            // nothing happens.
            if (num == 0) {
                Toast.makeText(this, R.string.map_hint, Toast.LENGTH_SHORT).show();
            } else {
                // The popup gets a freshly inflated copy of the activity layout as its parent
                // view, not the on-screen root.
                View peanView = LayoutInflater.from(this).inflate(R.layout.activity_offlone_store, null);
                mapPopupWindow = new CustomChooseCallPopupWindow(this, this, peanView, "map");
                mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(this, "com.autonavi.minimap"),
                        AppInstalledUtils.isAppInstalled(this, "com.baidu.BaiduMap"));
                // Longitude and latitude are stored as strings and parsed here; the store address
                // is passed along with them.
                mapPopupWindow.setLonAndLat(Double.valueOf(storeObj.getLon()), Double.valueOf(storeObj.getLat()), storeObj.getStoreAddress());
                mapPopupWindow.initPopuwindow();
            }
        }
    }

    /**
     * 显示调用电话的界面
     */
    private void showCallPopup(String type) {
        // A new call popup is made each time with the given type, and storeNumber from the detail
        // response is the number passed in.
        callPopup = new CustomChooseCallPopupWindow(this, this, this.findViewById(R.id.rl_olsa), type);
        callPopup.setCallPhone(storeNumber);
        callPopup.initPopuwindow();
    }

    /**
     * Builds a share link from the logged-in user's name and shows the share popup anchored on the
     * pager.
     */
    private void showShare() {
        //查看用户有没有处于登陆状态
        boolean isLogin = LoginJudge.startLogin(this);
        // Sharing goes ahead only when LoginJudge.startLogin returns false; when it returns true
        // this method does nothing more.
        if (isLogin) {
            //处于未登陆状态
        } else {
            //获取当前用户的名字
            String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            String name = "";
            try {
                // The name is read from users.userName inside the stored token; if parsing fails
                // it stays empty and the link still gets built.
                name = new JSONObject(userToken).getJSONObject("users").getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The name is Base64-encoded with Base64.NO_WRAP, so no line break ends it, and appended
            // as the name query parameter of the Constant.WXPAYS signup URL.
            String parameter = android.util.Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
            String titleUrl = Constant.WXPAYS + "/signup/?name=" + (parameter);

            // The share popup is created once and reused; only its content is set again on each
            // call.
            if (mSharePopupwindow == null) {
                mSharePopupwindow = new SharePopupwindow(OfflineStoreActivity.this, vp);
            }
            mSharePopupwindow.setShareContent(getString(R.string.red_packets_title), titleUrl, getString(R.string.red_packets_content),
                    "http://api.shop.example/rxshop/upload/logo.png", getString(R.string.red_packets_title), titleUrl);
            mSharePopupwindow.showPopupWindow();
        }
    }

    /**
     * 给收藏的接口传输数据
     */
    private void setCollectUri(String uri) {
        // The JSON body is built by string joining: key "1", the store id, and the stored
        // userToken inserted raw as an object, with a fixed fallback text when none is stored.
        OkGo.<String>post(uri).params("param", "{\n" +
                "    \"key\": \"1\",\n" +
                "    \"id\": \"" + storeId + "\",\n" +
                "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就"))
                + " \n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseJson = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        // isCollect already holds the new state, so true shows the collect message
                        // and false shows the cancel message; any result other than 1 shows a
                        // generic failure toast.
                        if (isCollect) {
                            Toast.makeText(OfflineStoreActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OfflineStoreActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OfflineStoreActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        revertCollect();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                revertCollect();
            }
        });
    }

    private void revertCollect() {
        isCollect = !isCollect;
        sc.setImageResource(isCollect ? R.mipmap.shop_collect : R.mipmap.shop_no_collect);
    }
}
