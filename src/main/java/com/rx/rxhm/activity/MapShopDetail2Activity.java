/*
 * Shows the detail screen for one goods item. It reads the shop id and the optional time-limited
 * sale values from the launching intent, hides the bottom bar behind a loading view, and requests
 * the goods detail. A successful reply is parsed into shopDetailBean and message 0 is sent to the
 * handler, which fills the price, store, comment and detail views through setData and then builds
 * the picture carousel and detail WebView through showViewPager. Clicks open the purchase popup,
 * QR code, call popup or related screens. The star toggles a server-side collection, changing the
 * icon first and reverting it if the request fails.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffShopAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.AppInstalledUtils;
import com.rx.rxhm.utils.H5Util;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.WebViewUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.CustomJoinShopPopupWindow;
import com.rx.rxhm.view.CustomQRCodePopupWindow;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MapShopDetail2Activity extends BastActivity implements View.OnClickListener {

    /**
     * Replaced by a new popup on every showPop call, so it holds only the most recently opened
     * purchase popup.
     */
    private CustomJoinShopPopupWindow popupWindow = null;
    private CustomQRCodePopupWindow mQRCodePopup;
    private CustomChooseCallPopupWindow mChoosePopup;
    private CustomChooseCallPopupWindow mapPopupWindow;
    /**
     * Shared by the store-detail and evaluation clicks; because the same Intent object is reused,
     * extras put by one click stay on it for later launches.
     */
    private Intent intent = new Intent();
    private String shopId = "";
    /**
     * Stays null until the detail request succeeds; click cases that read it return early while it
     * is null.
     */
    private ShopDetailBean shopDetailBean = null;
    //申明控件
    private ImageView mIvReturn,mIvStar, mIvQRCode, mIvCall, mIvEvaluate;
    private LinearLayout mLlBottom,ll;
    private ViewPager mViewPager;
    private ArrayList<ImageView> al = new ArrayList<>();//图片组
    /**
     * Mirrors the star icon: set from isCoupon in setData, flipped before each collect request,
     * and flipped back by revertCollect on failure.
     */
    private boolean isCollect = false;
    private TextView mTvJoinShopCart, mTvBuyNow, mTvTopReal, mTvTopSham, mTvIntegral, mTvBottomReal, mTvStoreName, mTvStoreAddress, mTvPicName, mTvEvaluateName, mTvEvaluateText, mTvDetailText, mTvStoreTime;
    private LoadingView progressBar;
    private RatingBar mRatingBar;
    private WebView detailWebView;
    private RelativeLayout mJoinShop, mFindShop, mEvaluate, mJoinStore, mChooseSize;
    private LinearLayout mLlDetail;
    //轮播当前页
    private int currentItem = 0;
    //图片组
    private String[] split = null;
    /**
     * Comments picture names used to build the detail WebView HTML.
     */
    private String[] split1 = null;
    private OffShopAdapter shopAdapter = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    //配置图片加载及显示选项
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.run)
            .showImageForEmptyUri(R.drawable.run)
            .showImageOnFail(R.drawable.run)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    /**
     * Null unless the screen was opened for a time-limited sale; a non-null flashId switches the
     * price display and hides add-to-cart.
     */
    private String flashId,flashPrice,flashIntegral,flashGoodId;
    private int flash_number;

    /**
     * Message 1 advances the carousel one page and schedules itself again after 3000 ms, so once
     * started it repeats. Message 0 is sent after the detail reply is parsed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reading the pager's own position before incrementing keeps the auto-advance
                    // in step with any manual swipe.
                    currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(++currentItem);
                    handler.sendEmptyMessageDelayed(1, 3000);
                    break;
                case 0:
                    // setData must run before showViewPager because it may fill split, which
                    // showViewPager reads.
                    setData("real");
                    showViewPager();
                    break;
            }
        }
    };

    /**
     * Builds the carousel pages and the dot indicator from the first goods parameter's pic list.
     * It also loads the detail WebView from the comments pictures. It does nothing when there is
     * no commentsPic; an empty one still builds the pages.
     */
    private void showViewPager() {
        // The empty indicator check makes the pages and dots build only once, so a repeated
        // message 0 does not add duplicate pages or dots.
        if (shopDetailBean.getObj().getCommentsPic() != null)
            if (ll.getChildCount() == 0) {
                String pic = shopDetailBean.getObj().getCommentsPic();
                //图片处理
                String pic2 = shopDetailBean.getObj().getGoodsParamList().get(0).getPic();
                if (pic.equals("") && pic == null) {
                    split1 = new String[]{""};
                } else if (pic.contains(";")) {
                    split1 = pic.split(";");
                } else if (pic.contains(",")) {
                    split1 = pic.split(",");
                } else {
                    split1 = new String[]{pic};
                }
                if (pic2 != null && !pic2.equals("")) {
                    split = pic2.split(";");
                }
                //循环添加view到viewpager和脚点
                for (int i = 0; i < split.length; i++) {
                    ImageView iv = new ImageView(MyApplication.getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imageUrl = "http://img.shop.example/shop" + split[i];
                    imageLoader.displayImage(imageUrl, iv, options);
                    al.add(iv);
                    View v = new View(MyApplication.getContext());
                    v.setBackgroundResource(R.drawable.while_circle);
                    LinearLayout.LayoutParams layoutParams = new
                            LinearLayout.LayoutParams(20, 20);
                    // Every dot after the first gets a 20-pixel left gap. The first dot starts red
                    // to mark page 0 as selected.
                    if (i != 0) {
                        layoutParams.leftMargin = 20;
                    } else {
                        v.setBackgroundResource(R.drawable.red_circle);
                    }
                    v.setLayoutParams(layoutParams);
                    ll.addView(v);
                }
                //详情
                String webViewStr = H5Util.getH5DetailString(split1, "http://img.shop.example/shop");
                WebViewUtil.displayDetailWebView(detailWebView, webViewStr);

                shopAdapter = new OffShopAdapter(MyApplication.getContext(), al,split);//适配器
                mViewPager.setAdapter(shopAdapter);
                // The page listener is attached only after the adapter is set, so dot updates
                // start with real pages.
                setViewPager();
            }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_map_shop2_detail);
        //获取控件
        detailWebView = (WebView) findViewById(R.id.main_webview);
        // Returning false lets the WebView load clicked links itself instead of passing them to
        // another app.
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        //获取控件
        mIvReturn = (ImageView) findViewById(R.id.ivReturn_shopDetail);
        mTvJoinShopCart = (TextView) findViewById(R.id.tvJoinShopCart_shopDetail);
        mTvBuyNow = (TextView) findViewById(R.id.tvBuyNow_shopDetail);
        mLlBottom = (LinearLayout) findViewById(R.id.llBottom_shopDetail);
        progressBar = (LoadingView) findViewById(R.id.progressBar_shopDetail);
        //初始化头部视图
        ll = (LinearLayout) findViewById(R.id.llPointer_shopDetail);
        mViewPager = (ViewPager) findViewById(R.id.ivPic_shopDetail);
        mIvStar = (ImageView) findViewById(R.id.ivStar_shopDetail);
        mIvQRCode = (ImageView) findViewById(R.id.ivQRCode_shopDetail);
        mIvCall = (ImageView) findViewById(R.id.ivCall_shopDetail);
        mTvTopReal = (TextView) findViewById(R.id.tvReal_shopDetail);
        mTvTopSham = (TextView) findViewById(R.id.tvSham_shopDetail);
        mTvIntegral = (TextView) findViewById(R.id.tvIntegral_shopDetail);
        mTvBottomReal = (TextView) findViewById(R.id.tvRealBottom_shopDetail);
        mTvStoreName = (TextView) findViewById(R.id.tvShop_shopDetail);//店铺名
        mTvStoreAddress = (TextView) findViewById(R.id.tvAddress_shopDetail);//店铺地址
        mTvStoreTime = (TextView) findViewById(R.id.tvTime_shopDetail);//店铺时间
        mTvPicName = (TextView) findViewById(R.id.tvPicName_shopDetail);
        //初始化评论视图
        mIvEvaluate = (ImageView) findViewById(R.id.ivEvaluate_shopDetail);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBar_shopDetail);
        mTvEvaluateName = (TextView) findViewById(R.id.tvEvaluateName_shopDetail);
        mTvEvaluateText = (TextView) findViewById(R.id.tvContent_shopDetail);
        //详情
        mTvDetailText = (TextView) findViewById(R.id.tvDetail_shopDetail);
        //更多商品
        mJoinShop = (RelativeLayout) findViewById(R.id.rlJoinShop_shopDetail);//点击跳入更多商品页面
        mFindShop = (RelativeLayout) findViewById(R.id.rlFindShop_shopDetail);//点击跳入更多同类商品页面
        mEvaluate = (RelativeLayout) findViewById(R.id.rlEvaluate_shopDetail);//点击跳入商品评论页面
        mJoinStore = (RelativeLayout) findViewById(R.id.rlJoinStore_shopDetail);//点击跳入商品店铺页面
        mChooseSize = (RelativeLayout) findViewById(R.id.rlFindSize_shopDetail);//选择规格尺寸和购买数量
        mLlDetail = (LinearLayout) findViewById(R.id.llDetail_shopDetail);

        // Runs last because init reads and attaches listeners to the views found above.
        init();
    }

    private void init() {
        //getIntent
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        flashId=intent.getStringExtra("flashId");
        flashPrice=intent.getStringExtra("flashPrice");
        flashIntegral=intent.getStringExtra("flashIntegral");
        flashGoodId=intent.getStringExtra("flashGoodId");
        // Defaults to 1 when the launcher passes no quantity.
        flash_number=intent.getIntExtra("flash_number",1);

        //限时活动商品不显示加入购物车
        if (flashId!=null){
            mTvJoinShopCart.setVisibility(View.GONE);
        }
        setData("ramble");
        // The bottom bar stays hidden and the loading view shown until setData("real") swaps them
        // after the reply arrives.
        mLlBottom.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        //点击监听
        mTvJoinShopCart.setOnClickListener(this);
        mTvBuyNow.setOnClickListener(this);
        mIvStar.setOnClickListener(this);
        mIvQRCode.setOnClickListener(this);
        mIvCall.setOnClickListener(this);
        mJoinShop.setOnClickListener(this);
        mFindShop.setOnClickListener(this);
        mEvaluate.setOnClickListener(this);
        mJoinStore.setOnClickListener(this);
        mChooseSize.setOnClickListener(this);
        mTvStoreAddress.setOnClickListener(this);
        mIvReturn.setOnClickListener(this);
        getShopDetailData();

    }

    /**
     * Only "real" fills views; it reads shopDetailBean, so it is called only after a successful
     * reply.
     */
    private void setData(String realData) {
        if (realData.equals("ramble")) {

        } else if (realData.equals("real")) {
            mLlBottom.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Both checks must pass before anything except the bottom bar and loading view is
            // changed.
            if (shopDetailBean.getObj().getGoodsParamList()!=null)
            if (shopDetailBean.getObj().getGoodsParamList().size()>0){
                //顶部
                String price=shopDetailBean.getObj().getGoodsParamList().get(0).getPrice();
                String marketPrice=shopDetailBean.getObj().getGoodsParamList().get(0).getMarketPrice();
                // With no price, only the top label shows the no-quote text; the bottom price
                // label is left unchanged.
                if (price == null || price.equals("")||StringUtils.isEmpty(price)){
                    mTvTopReal.setText("暂无报价");
                }else {
                    // A sale replaces both the top and bottom prices with flashPrice while the
                    // market price label still uses the server value.
                    if (flashId==null){
                        mTvTopReal.setText("￥" + shopDetailBean.getObj().getGoodsParamList().get(0).getPrice());
                        mTvBottomReal.setText("￥" + price);
                    }else{
                        mTvTopReal.setText("￥" + flashPrice);
                        mTvBottomReal.setText("￥" + flashPrice);
                    }

                }
                if (marketPrice == null || marketPrice.equals("")||StringUtils.isEmpty(marketPrice)){
                    mTvTopSham.setText("暂无报价");
                }else{
                    mTvTopSham.setText("￥" + shopDetailBean.getObj().getGoodsParamList().get(0).getMarketPrice());
                    if (flashId==null){
                        if (!StringUtils.isEmpty(price)) {
                            // The integral shown is market price minus price; for example, 120 and
                            // 99.5 give 20.5 before getMathData formats it. Both strings must
                            // parse as numbers.
                            mTvIntegral.setText("" + MyMathUtil.getMathData(Double.valueOf(Double.valueOf(marketPrice)- Double.valueOf(price))));
                        }
                    }else{
                        // During a sale the integral comes from the launching intent rather than
                        // from the price difference.
                        mTvIntegral.setText("" +flashIntegral);
                    }
                }


                // Strikes through the market price so it reads as the original price.
                mTvTopSham.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                //底部
                mTvPicName.setText("" + shopDetailBean.getObj().getTitle());
                mTvStoreName.setText("店铺名：" + shopDetailBean.getObj().getName());
                mTvStoreAddress.setText("店铺介绍:" + shopDetailBean.getObj().getStoreDetail());
                mTvStoreTime.setText("营业时间：" + shopDetailBean.getObj().getStoreTime());
                // isCoupon "0" or "3" means not collected; any other value shows the filled star.
                if (shopDetailBean.getObj().getIsCoupon().equals("0")||shopDetailBean.getObj().getIsCoupon().equals("3")) {
                    mIvStar.setImageResource(R.mipmap.star_no_check);
                    isCollect = false;
                } else {
                    mIvStar.setImageResource(R.mipmap.star_check);
                    isCollect = true;
                }
                //评论
                if (shopDetailBean.getObj().getUserName().equals("")) {
                    mEvaluate.setVisibility(View.GONE);
                } else {
                    mTvEvaluateName.setText("" + shopDetailBean.getObj().getUserName());
                    mTvEvaluateText.setText("" + shopDetailBean.getObj().getComments());
                    // The mark string must parse as a float, for example "4.5".
                    mRatingBar.setStar(Float.valueOf(shopDetailBean.getObj().getMark()));
                    // Only the first comma-separated user picture is shown as the reviewer image.
                    String imageUrl = "http://img.shop.example/shop" + shopDetailBean.getObj().getUserPic().split(",")[0];
                    imageLoader.displayImage(imageUrl, mIvEvaluate, options);
                }
                //详情
                if (shopDetailBean.getObj().getGoodsComments().equals("")||StringUtils.isEmpty(shopDetailBean.getObj().getGoodsComments())) {
                    mLlDetail.setVisibility(View.GONE);
                } else {
                    mTvDetailText.setText("" + shopDetailBean.getObj().getGoodsComments());
                    String pic = shopDetailBean.getObj().getCommentsPic();//图片
                    //图片处理
                    if (pic.equals("") && pic == null) {
                        split = new String[]{""};
                    } else if (pic.contains(";")) {
                        split = pic.split(";");
                    } else if (pic.contains(",")) {
                        split = pic.split(",");
                    } else {
                        split = new String[]{pic};
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The login flag is read again on every click, so logging in elsewhere takes effect
        // without reopening the screen.
        boolean islong = (boolean) SPUtils.get(this, "isLogin", false);
        switch (view.getId()) {
            // Add-to-cart, buy-now and choose-size all open the same purchase popup once logged
            // in; otherwise the login screen is started.
            case R.id.tvJoinShopCart_shopDetail://加入购物车
                if (islong) {//是否登录
                    showPop();
                } else {
                    ToastUtil.show_short(this, "请先登录");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.tvBuyNow_shopDetail://立即购买
                if (islong) {//是否登录
                    showPop();
                } else {
                    ToastUtil.show_short(this, "请先登录");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.ivReturn_shopDetail://点击返回
                finish();
                break;
            case R.id.ivStar_shopDetail://点击星星
                if (islong) {//是否登录
                    String setCollectUri;
                    // The icon and flag change before the request so the star responds at once;
                    // setCollectUri undoes them if the server refuses or the call fails.
                    if (isCollect) {
                        //已选中，需要取消收藏
                        mIvStar.setImageResource(R.mipmap.star_no_check);
                        isCollect = false;
                        setCollectUri = MyUrl.getCancelCollectByIdUri;
                    } else {
                        //未选中，需要收藏
                        mIvStar.setImageResource(R.mipmap.star_check);
                        isCollect = true;
                        setCollectUri = MyUrl.getCollectByIdUri;
                    }
                    setCollectUri(setCollectUri);
                } else {
                    // Unlike the purchase buttons, a logged-out star click only shows a toast and
                    // does not open the login screen.
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivQRCode_shopDetail://点击二维码
                if (shopDetailBean == null) break;
                //调用二维码生成方法
                mQRCodePopup = new CustomQRCodePopupWindow(this, this,
                        findViewById(R.id.ll_shopDetail));
                mQRCodePopup.setTvStore("商品名字：" + shopDetailBean.getObj().getTitle());
                // The QR payload is "@" followed by the shop id, for example "@123".
                mQRCodePopup.setEWM("@" + shopId);
                mQRCodePopup.show();
                break;
            case R.id.ivCall_shopDetail://点击导购电话
                if (shopDetailBean == null) break;
                mChoosePopup = new CustomChooseCallPopupWindow(this,
                        this, findViewById(R.id.ll_shopDetail), "call");
                mChoosePopup.setCallPhone(shopDetailBean.getObj().getStoreNumber());
                mChoosePopup.initPopuwindow();
                break;
            case R.id.rlJoinStore_shopDetail://点击店铺介绍
                if (shopDetailBean == null) break;
                //跳到店铺详情页
                intent.setClass(this, MapStoreDetailActivity.class);
                // Uses the shared intent field, so extras from earlier launches travel with it.
                intent.putExtra("storeId", shopDetailBean.getObj().getStoreId());
                startActivity(intent);
                break;
            case R.id.rlFindSize_shopDetail://点击规格尺寸
                if (islong) {//是否登录
                    showPop();
                } else {
                    ToastUtil.show_short(this, "请先登录");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.rlFindShop_shopDetail://点击更多同类商品
                if (shopDetailBean == null) break;
                // This local intent hides the field for the rest of the switch, which is why the
                // evaluation case writes this.intent.
                Intent intent = new Intent(this,SimilarGoodsActivity.class);
                intent.putExtra("shopId",shopDetailBean.getObj().getClassifyId());
                startActivity(intent);
                break;
            case R.id.rlEvaluate_shopDetail://点击查看更多评论
                //跳到商品评论页
                this.intent.setClass(this, MapShopEvaluateActivity.class);
                this.intent.putExtra("shopId", shopId);
                startActivity(this.intent);
                break;
        }
    }

    private void setViewPager() {
        // Keeps the dot indicator in step with the current carousel page.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (al != null) {
                    // The position is reduced modulo the page count; with 3 pictures, position 4
                    // maps to dot 1. al empty would make this a division by zero.
                    i = i % al.size();
                    for (int j = 0; j < al.size(); j++) {
                        if (i == j) {
                            // Exactly one dot, the one matching the reduced position, is drawn
                            // red, and all others are drawn white.
                            ll.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.red_circle));
                        } else {
                            ll.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.while_circle));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    //选择地图应用进行导航
    private void showMapPopup() {
        //判断手机里是否有地图软件
        int num=0;
        String com1="com.autonavi.minimap";//高德
        if(AppInstalledUtils.isAppInstalled(this,com1))
            num++;
        String com2="com.baidu.BaiduMap";//百度
        if(AppInstalledUtils.isAppInstalled(this,com2))
            num++;
        // With no map app installed, only a hint toast is shown and no popup is built.
        if(num==0){
            Toast.makeText(this,R.string.map_hint,Toast.LENGTH_SHORT).show();
        } else  {
            mapPopupWindow = new CustomChooseCallPopupWindow(this,
                    this, LayoutInflater.from(this).inflate(R.layout.activity_map_shop_detail, null), "map");
            // Passes the count along with each app's own installed flag so the popup can offer
            // just the installed choices.
            mapPopupWindow.setMapType(num, AppInstalledUtils.isAppInstalled(this,com1),AppInstalledUtils.isAppInstalled(this,com2));
            // Coordinates are passed as zero with the store address as text, so navigation relies
            // on the address.
            mapPopupWindow.setLonAndLat(0.0,0.0,shopDetailBean.getObj().getStoreAddress());
            mapPopupWindow.initPopuwindow();
        }
    }

    private void setCollectUri(String setCollectUri) {
        // The body is a JSON string sent as the "param" form field; the stored user token is
        // placed directly after its key, without added quotes.
        OkGo.<String>post(setCollectUri).params("param", "{\n" +
                "    \"key\": \"0\",\n" +
                "    \"id\": \"" + shopId + "\",\n" +
                "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                "}", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            // result 1 means the server accepted the change. Otherwise a
                            // failure toast is shown, and the star returns to its previous state.
                            if (result == 1) {
                                if (isCollect)
                                    Toast.makeText(MapShopDetail2Activity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(MapShopDetail2Activity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            } else {
                                revertCollect();
                                Toast.makeText(MapShopDetail2Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON or lacks an int result also reverts
                            // the star, but no toast is shown.
                            revertCollect();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or server errors revert the star without a toast.
                        revertCollect();
                    }
                });
    }

    /**
     * Flips the flag back and redraws the star from it, undoing the optimistic change made in
     * onClick.
     */
    private void revertCollect() {
        isCollect = !isCollect;
        mIvStar.setImageResource(isCollect ? R.mipmap.star_check : R.mipmap.star_no_check);
    }

    /**
     * Passes the detail bean and all sale values so the popup can price and submit either a normal
     * or a sale purchase.
     */
    private void showPop() {
        popupWindow = new CustomJoinShopPopupWindow(this, this, findViewById(R.id.ll_shopDetail));
        popupWindow.setGoodsShopBean(shopDetailBean,flashId,flashPrice,flashIntegral,flashGoodId,flash_number);
        popupWindow.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //联网获取商品详细信息数据
    private void getShopDetailData() {
        // Despite its name this holds the JSON request body, not an address.
        String url = "";
        // The user token is added to the body only when logged in; a logged-out request sends just
        // the action and id.
        if ((boolean) SPUtils.get(this, "isLogin", false)) {
            url = "{\n" +
                    "    \"action\": \"" + MyUrl.getAddressMessage() + "\"," +
                    "\n" +
                    "    \"id\": \"" + shopId + "\",\n" +
                    "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + " \n" +
                    "}";
        } else {
            url = "{\n" +
                    "    \"action\": \"" + MyUrl.getAddressMessage() + "\"," +
                    "\n" +
                    "    \"id\": \"" + shopId + "\"\n" +
                    "}";
        }
        OkGo.<String>post(MyUrl.getGoodDetailByIdUri).params("param", url, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            // The body is parsed twice: once to read result, then again by Gson
                            // into the full bean.
                            if (result == 1) {
                                Gson gson2 = new Gson();
                                shopDetailBean = gson2.fromJson(response.body(), ShopDetailBean.class);
                                if (shopDetailBean != null) {
                                    // UI updates go through the handler so setData and
                                    // showViewPager run on the main thread through the handler
                                    // path.
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // A non-1 result shows the server's message and closes the screen,
                                // since there is nothing to display.
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(MapShopDetail2Activity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            // A reply that cannot be parsed also closes the screen after a generic
                            // failure toast.
                            Toast.makeText(MapShopDetail2Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                });
    }

}
