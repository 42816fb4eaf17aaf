/*
 * Shows one store's detail screen: a ListView whose header holds an auto-advancing image carousel
 * with dot indicators plus the store's name, hours and cash/voucher split, and whose rows are the
 * store's goods, loaded a page at a time. onCreate builds the header with placeholder text and a
 * loading view, then posts the store-detail request. On success that request sends message 0 to
 * the Handler, which fills the header, builds the carousel and sends message 2 to fetch page one.
 * List responses append to shopList and send message 4, which gives the list to the adapter and
 * replaces the loading view with the list.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.MapStoreDetailAdapter;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.bean.StoreDetailBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ShopMallParse;
import com.rx.rxhm.utils.StoreModeParse;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomJoinShopPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.SharePopupwindow;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own row-click, view-click and join-shop listener, so the adapter and every header
 * view report back to this one object.
 */
public class MapStoreDetailActivity extends BastActivity implements AdapterView.OnItemClickListener, View.OnClickListener,MapListener.OnMapJoinShopListener{

    /**
     * Holds one ImageView per picture in storePic and is shared with OffShopAdapter.
     * onPageSelected uses its size to map a pager position to an indicator dot.
     */
    private ArrayList<ImageView> pageImages =  new ArrayList<>();

    private MapStoreDetailAdapter mAdapter;
    private CustomJoinShopPopupWindow popupWindow;//加入商家弹窗
    private OffShopAdapter shopAdapter =null;
    private Intent intent;
    private StoreDetailBean storeBean;//详情数据
    /**
     * Replaced in onCreate by the "storeId" intent extra, which is null if the extra is absent.
     * Sent in the detail, list and collect requests and put in the QR code.
     */
    private String storeId = "1";
    /**
     * pageNum is 1-based: a refresh resets it to 1, and a load-more increments it before the
     * request is sent.
     */
    private int pageNum = 1,pageSize = 10;
    /**
     * Set from ShopMallParse.getMaxPage after each non-empty list response. onLoadMore asks for
     * another page only while maxSize > pageNum, so with maxSize 3 and pageNum 3 the user gets the
     * "no more data" toast.
     */
    private int  maxSize = 1; //  设置一个最大值，用来判断数量
    private ArrayList<ShopListBean> shopList = new ArrayList<>();
    private TwinklingRefreshLayout refreshLayout;

    private CustomChooseCallPopupWindow callPopup,mapPopup;//自定义弹窗  打电话

    private CustomQRCodePopupWindow mQRCodePopup;//扫一扫弹窗
    private SharePopupwindow mSharePopupwindow;//分享

    /**
     * Flipped as soon as the collect icon is tapped, before the server replies. The reply's toast
     * reads it to choose between the collected and uncollected message.
     */
    private boolean isCollect = false;//记录 店铺是否已收藏

    private int currentItem  = 1;

    private View mHeadView;
    private LinearLayout indicatorLayout;
    private ViewPager mViewPager;
    private ImageView mShareStore,mCollectStore;
    private TextView mTvName,mTvIntroduce,mTvAddress,mTvTime,mTvRMB,mTvIntegral;
    private RelativeLayout mRlHead;
    private ImageView mIvCall;//打电话
    @BindView(R.id.iv_get_back)    ImageView mTabReturn;// 返回键
    @BindView(R.id.tv_title)    TextView mTabTv;
    @BindView(R.id.lv_storeDetail)    ListView mLvStoreDetail;
    @BindView(R.id.ivQRCode)ImageView ivQRCode;
    @BindView(R.id.loading_storeDetail)LoadingView loadingView;

    /**
     * Message codes: 0 fills the header, 1 is one carousel tick, 2 reloads the list from page one,
     * 3 loads the next page, 4 pushes shopList into the adapter. Every step after a network reply
     * goes through here, so views are changed on the thread that created this Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://店铺详情头部
                    showLvHead();
                    showViewPager();
                    // The goods list is requested only after the header data has arrived, by
                    // chaining straight into message 2.
                    handler.sendEmptyMessage(2);
                    break;
                case 1://轮播计时器
                    // Reads the pager's real position instead of trusting the field, so after a
                    // manual swipe auto-advance continues from the page the user left. The tick
                    // re-posts itself every 3000 ms until message 1 is removed.
                    currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(++currentItem);
                    handler.sendEmptyMessageDelayed(1, 3000);
                    break;
                case 2://刷新
                    getShopList("refresh");
                    break;
                case 3://加载
                    getShopList("load");
                    break;
                case 4://加载店铺数据
                    mAdapter.setShopData(shopList);
                    mAdapter.notifyDataSetChanged();
                    // Any argument other than "initPopuwindow" shows the list and QR button and
                    // hides the loading view.
                    showAndHide("hide");
                    break;
                default:   break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_store_detail);
        ButterKnife.bind(this);
        storeId = getIntent().getStringExtra("storeId");
        initHeadView();
        // The header views must exist before this request, because its success path (message 0)
        // writes into them.
        getStoreHead();

       if (popupWindow == null){
            popupWindow = new CustomJoinShopPopupWindow(this,this,findViewById(R.id.rl_storeDetail));
        }
        // Must run after initHeadView, since it registers listeners on header views such as
        // mIvCall and mRlHead that are null until the header is inflated.
        setClickListener();


    }

    /**
     * 加载头部布局 数据
     */
    private void showLvHead(){
        mTvName.setText(storeBean.getName());//名字
        mTvAddress.setText(storeBean.getStoreComment());//介绍
        mTvTime.setText(storeBean.getStoreTime());//营业时间
        // scoreParam is the percentage paid in vouchers, and cash is the rest. For example, "30"
        // shows 70% cash and 30% vouchers, as formatted by MyMathUtil.getMathData. A non-numeric
        // value makes Double.valueOf throw NumberFormatException.
        mTvRMB.setText(MyMathUtil.getMathData(100-Double.valueOf(storeBean.getScoreParam()))+"%");//现金
        mTvIntegral.setText(MyMathUtil.getMathData(Double.valueOf(storeBean.getScoreParam()))+"%");//购物券

        // An isCoupon value of "0" or "3" counts as not collected; any other value counts as
        // collected and sets the filled icon.
        if (storeBean.getIsCoupon().equals("0")||storeBean.getIsCoupon().equals("3")){
            mCollectStore.setImageResource(R.mipmap.shop_no_collect);
            isCollect = false;
        }else {
            mCollectStore.setImageResource(R.mipmap.shop_collect);
            isCollect = true;
        }

    }


    /**
     * viewPager显示
     */
    private void showViewPager(){
        // Builds the carousel only once: if indicator dots already exist, a repeated message 0
        // will not add duplicate pages or dots.
        if (!StringUtils.isEmpty(storeBean.getStorePic()) && indicatorLayout.getChildCount() == 0 ){
            // storePic is a semicolon-separated list of image paths, each appended to a fixed base
            // URL when loaded.
            String[] split = storeBean.getStorePic().split(";");
            ImageView iv;
            for (int i = 0; i < split.length; i++) {
                iv = new ImageView(MyApplication.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int finalI = i;
                final ImageView finalIv = iv;
                // The thread only posts the Glide call back to the UI thread, so the load itself
                // is started on the main thread.
                new Thread() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(MapStoreDetailActivity.this)
                                        .load(new QiNiuImage("http://img.shop.example/store" + split[finalI]))
                                        .placeholder(R.drawable.run)
                                        .into(finalIv);

                            }
                        });
                    }
                }.start();
                // Each image gets a matching dot at the same index, which keeps onPageSelected's
                // index mapping valid.
                pageImages.add(iv);
                View v  = new View(MyApplication.getContext());
                v.setBackgroundResource(R.drawable.while_circle);
                // Dots are 20x20 px with a 20 px gap before every dot but the first. The first dot
                // starts red as the selected one.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                if (i != 0){params.leftMargin = 20;}else {
                    v.setBackgroundResource(R.drawable.red_circle);
                }
                v.setLayoutParams(params);
                indicatorLayout.addView(v);
            }
            shopAdapter = new OffShopAdapter(MyApplication.getContext(),pageImages,split);
            mViewPager.setAdapter(shopAdapter);
            // Starts at a large index so the carousel can also be swiped backwards. Later
            // positions reach the dots through position % pageImages.size().
            mViewPager.setCurrentItem(1002);
            setViewPager();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the carousel tick three seconds after the screen becomes visible; onStop cancels
        // it.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the list has lost its header, the existing header view is added back, or a new one is
        // inflated when none exists.
        if (mLvStoreDetail.getHeaderViewsCount() == 0){
            if (mHeadView != null){
            mLvStoreDetail.addHeaderView(mHeadView);
            }else {
                initHeadView();
            }

        }


        if (handler != null){
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the auto-advance chain while the screen is hidden, so no ticks run in the
        // background.
        handler.removeMessages(1);
    }

    @Override
    protected void initView() {

    }

    /**
     * 设置监听器
     */
    private void setClickListener(){
        mTabTv.setText(R.string.shopDetailTitle);
        mAdapter = new MapStoreDetailAdapter(this);
        mAdapter.setAllListener(this);
        // The adapter is given the same shopList instance that the list responses append to, so
        // message 4 only needs to re-set it and notify.
        mAdapter.setShopData(shopList);
        mLvStoreDetail.setAdapter(mAdapter);
        mLvStoreDetail.setOnItemClickListener(this);
        mIvCall.setOnClickListener(this);
        mTabReturn.setOnClickListener(this);
        mRlHead.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        ivQRCode.setOnClickListener(this);

        mShareStore.setOnClickListener(this);
        mCollectStore.setOnClickListener(this);
    }

    //加载头部布局
    private void initHeadView(){

        // Inflated only once. Adding it as a ListView header puts it at row 0, which is why
        // onItemClick subtracts one.
        if (mHeadView == null){
            mHeadView = LayoutInflater.from(this).inflate(R.layout.header_storedetail,null);
            indicatorLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_storeHead);
            mIvCall = (ImageView) mHeadView.findViewById(R.id.ivCall_storeHead);
            mViewPager = (ViewPager) mHeadView.findViewById(R.id.viewPagerShow_storeHead);
            mShareStore = (ImageView) mHeadView.findViewById(R.id.share_storeHead);
            mCollectStore = (ImageView) mHeadView.findViewById(R.id.collect_storeHead);
            mTvName = (TextView) mHeadView.findViewById(R.id.tvName_storeHead);
            mTvIntroduce = (TextView) mHeadView.findViewById(R.id.tvIntroduce_storeHead);
            mTvAddress = (TextView) mHeadView.findViewById(R.id.tvAddress_storeHead);
            mTvTime = (TextView) mHeadView.findViewById(R.id.tvTime_storeHead);
            mTvRMB = (TextView) mHeadView.findViewById(R.id.tvRMB_storeHead);
            mTvIntegral = (TextView) mHeadView.findViewById(R.id.tvIntegral_storeHead);
            mRlHead = (RelativeLayout) mHeadView.findViewById(R.id.rlPic_storeHead);//整个轮播 控件
            mLvStoreDetail.addHeaderView(mHeadView);
        }

        // Keeps the loading view on screen and the list hidden until message 4 delivers the first
        // page.
        showAndHide("initPopuwindow");
        setHeadData();

    }
    //切换显示
    private void showAndHide(String s){

        if (s.equals("initPopuwindow")){
            mLvStoreDetail.setVisibility(View.GONE);
            ivQRCode.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }else {
            mLvStoreDetail.setVisibility(View.VISIBLE);
            ivQRCode.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }

    }

    /**
     * 加载头部数据
     */
    private void setHeadData(){

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_storeDetail);
        // Pull-to-refresh is turned off, so only load-more at the bottom triggers requests here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (maxSize>pageNum){
                    handler.sendEmptyMessage(3);
                }else {
                    Toast.makeText(MapStoreDetailActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Placeholder header text, shown until showLvHead overwrites it with the store's data.
        mTvName.setText("大烤鸭");//标题
        mTvAddress.setText("营业地址：长沙市开福区");//介绍
        mTvTime.setText("营业时间");
        mTvRMB.setText("20%");
        mTvIntegral.setText("20%");


    }

    //    ViewPager 滑动监听器
    private void setViewPager(){
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                if (pageImages != null){
                    // Maps a carousel position to its dot. With 3 images, position 1004 gives 1004
                    // % 3 = 2, so the third dot turns red and the others turn white.
                    int i = position % pageImages.size();

                    for (int j = 0; j < pageImages.size(); j++) {

                        if (i == j) {
                            indicatorLayout.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.red_circle));
                        } else {
                            indicatorLayout.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.while_circle));
                        }

                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A touch down cancels the pending tick so auto-advance does not fight the drag, and a
        // touch up schedules it again in 3 s. Returning false leaves the swipe to the ViewPager.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN://移除handler 中 队列中的消息
                        handler.removeMessages(1);
                        break;
                    case MotionEvent.ACTION_UP://在次发消息
                        handler.sendEmptyMessageDelayed(1, 3000);
                        break;
                    default:
                        break;

                }
                return false;
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so list rows are offset by one: row 1 opens shopList.get(0).
        if (position != 0){
            intent = new Intent(this,MapShopDetail2Activity.class);
            intent.putExtra("shopId",shopList.get(position-1).getId());
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.ivQRCode://扫一扫
                showQRCodePopup();
                break;
            case R.id.share_storeHead:
                showShare();
                break;
            case R.id.collect_storeHead://收藏
                // The icon and isCollect change immediately, and the request sent (collect or
                // cancel) depends on the state before the tap.
                String uri = "";
                if (isCollect){
                    mCollectStore.setImageResource(R.mipmap.shop_no_collect);
                    isCollect = false;
                    uri = MyUrl.getCancelCollectByIdUri;

                }else {
                    mCollectStore.setImageResource(R.mipmap.shop_collect);
                    isCollect = true;
                    uri = MyUrl.getCollectByIdUri;
                }
                setCollectUri(uri);
                break;
            case R.id.ivCall_storeHead:
                showCallPopup("call");
                break;
            case R.id.tvAddress_storeHead:
                showMapPopup("map");
                break;
        }

    }



    /**
     * 分享
     */
    private void showShare() {
        //        1：先判断是否有用户信息
        boolean isLogin =LoginJudge.startLogin(this);

        String string = "";
        JSONObject jsonObject = null;
        String su = "";
        if (!isLogin){
            //      2 : 拿到userName 并进行转码
            string = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            try {
                jsonObject = new JSONObject(string);
                su   = jsonObject.getJSONObject("users").getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Encoded with Android's Base64 NO_WRAP flag, so no line break ends it, and placed in
            // the name parameter of the signup link that is shared.
            String byteEncode = Base64.encodeToString(su.getBytes(), Base64.NO_WRAP);  //设置B64编码

            String titleUrl = Constant.WXPAYS+"/signup/?name="+byteEncode;

            if (mSharePopupwindow == null) {
                mSharePopupwindow = new SharePopupwindow(this, mTabTv);
            }
            mSharePopupwindow.setShareContent(getString(R.string.red_packets_title),titleUrl,getString(R.string.red_packets_content),"http://api.shop.example/store/upload/logo.png",getString(R.string.red_packets_title),titleUrl);
            mSharePopupwindow.showPopupWindow();
        }
    }

    /**
     * 收藏、取消收藏
     * @param uri
     */
    private void setCollectUri(String uri){
        // The request body is built by hand. userToken is inserted without quotes because the
        // stored value is itself JSON object text; if nothing is stored, a fixed default string is
        // used instead.
        OkGo.<String>post(uri)
                       .params("param", "{\n" +
                               "    \"key\": \"1\",\n" +
                               "    \"id\": \""+storeId+"\",\n" +
                               "    \"userToken\":"+ SPUtils.get(MyApplication.getContext(), "userToken",new String("没有火速就"))+" \n" +
                               "}")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    int result = jsonObject.getInt("result");
                                    // A result of 1 means success, and the toast text follows the
                                    // state isCollect was switched to. Any other result switches the
                                    // icon and isCollect back and shows a generic failure toast.
                                    if (result==1){
                                        if (isCollect){
                                            Toast.makeText(MapStoreDetailActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(MapStoreDetailActivity.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        isCollect = !isCollect;
                                        mCollectStore.setImageResource(isCollect ? R.mipmap.shop_collect : R.mipmap.shop_no_collect);
                                        Toast.makeText(MapStoreDetailActivity.this,"操作失败",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }


    @Override
    public void onJoinShopListener(int position) {
        // Reads the login flag stored under the "AAAAA" key. A new popup is built on each call for
        // the tapped item; position comes from the adapter, so it indexes shopList with no header
        // offset.
        boolean isLogin = (boolean) SPUtils.get(this, "AAAAA", false);
        if (isLogin){
            popupWindow = new CustomJoinShopPopupWindow(this,this,findViewById(R.id.rl_storeDetail));
            popupWindow.setShopBean(shopList.get(position));//加入线下商家
            // show() reads the goods' specs, so the goods detail is fetched first.
            OkGo.<String>post(MyUrl.getGoodDetailByIdUri).params("param", "{\"id\": \"" + shopList.get(position).getId() + "\"}")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            ShopDetailBean goods = new com.google.gson.Gson().fromJson(response.body(), ShopDetailBean.class);
                            if (goods != null && goods.getObj() != null) {
                                popupWindow.setGoodsShopBean(goods, null, null, null, null, 0);
                                popupWindow.show();
                            }
                        }
                    });
        }else {
            ToastUtil.show_short(this,"请先登录");
            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
        }

    }

    /**
     * 打电话
     */
    private void showCallPopup(String type){
        // Relies on storeBean already being loaded, since the popup is given the store's phone
        // number from it.
        callPopup = new CustomChooseCallPopupWindow(this,this,findViewById(R.id.rl_storeDetail),type);
        callPopup.setCallPhone(storeBean.getStoreNumber());
        callPopup.initPopuwindow();
    }

    /**
     * 地图导航，判断是否安装 百度、高德地图
     */
    private void showMapPopup(String type){
        // Counts the installed navigation apps by package name. With none installed, a hint toast
        // appears; otherwise the popup is told which apps it can offer.
        int appNum = 0;
        if (AppInstalledUtils.isAppInstalled(this,"com.autonavi.minimap")){
            appNum++;
        }
        if (AppInstalledUtils.isAppInstalled(this,"com.baidu.BaiduMap")){
            appNum++;
        }
        if (appNum == 0){
            Toast.makeText(this, R.string.map_hint,Toast.LENGTH_SHORT).show();
        }else {
            mapPopup = new CustomChooseCallPopupWindow(this,this,findViewById(R.id.rl_storeDetail),type);
            mapPopup.setMapType(appNum,AppInstalledUtils.isAppInstalled(this,"com.autonavi.minimap"),AppInstalledUtils.isAppInstalled(this,"com.baidu.BaiduMap"));
            // Passes zero coordinates together with the store's address text.
            mapPopup.setLonAndLat(0.0,0.0, storeBean.getStoreAddress());
            mapPopup.initPopuwindow();
        }
    }

    /**
     * 扫一扫 弹窗
     */
    private void showQRCodePopup(){
        mQRCodePopup = new CustomQRCodePopupWindow(this,this,findViewById(R.id.rl_storeDetail));
        // The QR content is "*" followed by the store id.
        mQRCodePopup.setEWM("*"+storeId);//二维码
        mQRCodePopup.setTvStore("星辰官方自营店");//店名
        mQRCodePopup.show();
    }
    /**
     * 代表店铺信息（取的是详情里面的）
     */
    private void getStoreHead(){
        // The request always carries the store id. When the login flag is set, the stored
        // userToken is added as a nested JSON object rather than as a string.
        JSONObject js = new JSONObject();

        try {
            boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(),"AAAAA", false);
            if(isLogin){
                String userToken  = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                JSONObject jss = new JSONObject(userToken);
                js.put("userToken",jss);
                js.put("id",storeId);
            }else {
                js.put("id",storeId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(MyUrl.getStoreDetailByIdUri)
               .params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject   jsonObject =  new JSONObject(response.body().toString());
                            // On result 1, message 0 is sent only if StoreModeParse produced a
                            // bean. Other results show the server's message.
                            if (jsonObject.getInt("result") == 1){
                                storeBean = StoreModeParse.getStoreDetailById( response.body().toString());
                                if (storeBean != null){
                                    handler.sendEmptyMessage(0);
                                }
                            }else {

                                Toast.makeText( MapStoreDetailActivity.this,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取线下商品列表
     */
    private void getShopList(String type){

        // A refresh clears shopList and returns to page 1 before the request; a load-more moves to
        // the next page first.
        if (type.equals("refresh")){
            pageNum = 1;
            shopList.clear();
        }else{
            pageNum++;
        }

        OkGo.<String>post(MyUrl.getGoodListByIdUri)
                       .params("param", "{\n" +
                               "    \"id\": \""+storeId+"\",\n" +
                               "    \"pageSize\": \""+pageSize+"\",\n" +
                               "    \"pageNum\": \""+pageNum+"\"\n" +
                               "}")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    if (jsonObject.getInt("result") == 1){
                                        // Pages are appended to the list, not replaced. maxSize is
                                        // updated only when the combined list is non-empty.
                                        shopList.addAll(StoreModeParse.getShopListById(response.body().toString()));
                                        handler.sendEmptyMessage(4);
                                        if (shopList != null && shopList.size() > 0 ){
                                            maxSize = ShopMallParse.getMaxPage(response.body().toString());
                                        }
                                        // Stops whichever indicator this request type started, so
                                        // the refresh layout is not left spinning.
                                        if (type.equals("refresh")){
                                            refreshLayout.finishRefreshing();
                                        }else {
                                            refreshLayout.finishLoadmore();
                                        }
                                    }else {
                                        if (type.equals("refresh")){
                                            refreshLayout.finishRefreshing();
                                        }else {
                                            refreshLayout.finishLoadmore();
                                        }
                                        // A non-1 result closes the screen and shows the server's
                                        // message.
                                        finish();
                                        Toast.makeText(MapStoreDetailActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                if (type.equals("refresh")){
                                    refreshLayout.finishRefreshing();
                                }else {
                                    pageNum--;
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        });
    }

}
