/*
 * Builds an order confirmation screen for either a cart checkout ("shopCart") or a single-item
 * direct purchase ("onLine"), submits the order and then opens ShopCartIndentPayActivity. onCreate
 * reads the intent extras and posts the items to the order-preview endpoint. Each network callback
 * stores its parsed bean in a field and posts a Handler message, and the message code picks the
 * next step. Message 0 builds the list rows: cart rows come from setShopCartData, while
 * direct-purchase rows wait for getStoreHead to post message 2. The confirm button fetches the
 * user's score (message 5), then submits either a regular order or, when a flashId extra is
 * present, a flash-sale order; message 1 then moves to the pay screen. mShopCartClearBean,
 * mCurArrayListData, addressId and isSure are shared by these steps, so the preview response must
 * arrive before rows are built or an order is sent.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.limited.bean.FlashSaleOrderDataBean;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.ShopCartSureIndentAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.AddressDefaultBean;
import com.rx.rxhm.bean.AddressInfoBean;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.bean.ScoreAndGoldBean;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.ShopCartClearBean;
import com.rx.rxhm.bean.ShopCartSureIndentBean;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.StoreDetailBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.listener.SureIndentListener;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ShopCartParse;
import com.rx.rxhm.utils.StoreModeParse;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomRechargeIntegralPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车确认订单
 */

public class ShopCartSureIndentActivity extends BastActivity implements SureIndentListener.OnAddressChooseListener, View.OnClickListener, SureIndentListener.OnBuyerSendMessageListener {

    private RecyclerView mRecyclerSureIndent;
    private LinearLayoutManager manager;
    private ShopCartSureIndentAdapter mAdapter;

    private TextView mSureSureIndent;
    private TextView mTvTotalSureIndent;
    /**
     * Starts as the "allMoney" extra; in direct-purchase mode message 2 replaces it with the money
     * of the first goods entry in the preview response.
     */
    private String mTotal = "";
    /**
     * Score the order needs: summed per group in cart mode, or taken from the preview in
     * direct-purchase mode; message 5 compares it with the user's available score.
     */
    private double mAllScore = 0;
    /**
     * List from the cart screen, mixing StoreBean group rows with the ShopBean rows that follow
     * them; it is only read, never shown directly.
     */
    private ArrayList<Object> mOldArrayListData = new ArrayList<>();
    /**
     * Rows the adapter shows: the cart rows plus one SureIndentFreightBean per group, or store,
     * product and freight rows; it is passed on to the pay screen as "shopCart1".
     */
    private ArrayList<Object> mCurArrayListData = new ArrayList<>();

    //地址封装类
    private AddressDefaultBean addressDefaultBean = null;

    private Intent intent = null;

    private LoadingView loadingView;
    private ImageView loadingAgain;
    private RelativeLayout rlMain, mRlBottom;
    private ImageView tabFw;
    private TextView tabTv;

    //地址id
    private String addressId = "-1";

    private String buyerMessage = "";

    private String storeId = "";

    private ShopCartClearBean mShopCartClearBean = null;
    private ShopCartSureIndentBean mSureIndentBean = null;

    /**
     * Compared with "shopCart" and "onLine" throughout; onCreate calls equals on it, so the "type"
     * extra must be set.
     */
    private String mActivityType = "";// 进入方式的标示，标示是购物车还是直接购买

    //供直接购买条目的参数
    private StoreDetailBean storeDetailBean;
    private ShopDetailBean shopDetailBean = null;
    private int shopNum = 0;
    //进入支付页面的标记，防止重复点击
    private boolean isSure = false;


    //直接购买的商品参数id和对应库存
    private String paramId = "";
    private int paramNum = 0;

    //秒杀字段初始化
    private String flashId;
    /**
     * When flashId is non-null the flash-sale path is used in init, in messages 1, 2 and 5, and on
     * the order screen; these three strings are copied from intent extras unchanged.
     */
    private String flashPrice;
    private String flashIntegral;
    private String flashGoodId;

    private FlashSaleOrderDataBean mFlashSaleOrderDataBean;
    private ScoreAndGoldBean scoreAndGoldBean;

    /**
     * Message codes: 0 preview loaded, 1 order created, 2 store detail loaded, 3 order creation
     * failed, 4 preview rejected, 5 score loaded; network callbacks post these so the screen
     * changes happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // In cart mode the rows are built synchronously, so the content can be shown
                    // right away; in direct-purchase mode getStoreHead is asynchronous and message
                    // 2 shows the content later.
                    switch (mActivityType) {
                        case "shopCart":
                            getData();
                            showAndHide("hide");
                            break;
                        case "onLine":
                            getData();
                            break;
                    }
                    break;
                case 1:
                    // flashId decides which response bean is read next: the flash-sale bean from
                    // sumbitFlashSaleOrder or mSureIndentBean from setSureIndentUri. Both senders
                    // post 1 only after a result of 1.
                    if (flashId != null) {
                        setFlashSaleOrderEvent();
                    } else {
                        if (mSureIndentBean.getResult() == 1) {
                            setSureIndentEvent();
                        } else {
                            Toast.makeText(ShopCartSureIndentActivity.this, "订单生成失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    // Only the first store entry and its first goods entry are read, since direct
                    // purchase sends a single item; rows are added in the order store detail,
                    // product detail, freight.
                    if (mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo() != null) {
                        mTotal = mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo().get(0).getFmoney();
                        mAllScore = Double.valueOf(mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo().get(0).getFscore());
                        mCurArrayListData.add(storeDetailBean);
                        mCurArrayListData.add(shopDetailBean);
                        String temFright = mShopCartClearBean.getObj().getStoreVo().get(0).getFreight();
                        // An empty freight string becomes "0" so the calls below get a number.
                        if (StringUtils.isEmpty(temFright) || temFright.equals("")) {
                            temFright = "0";
                        }
                        // Freight is truncated to an int for the row, e.g. "12.5" becomes 12,
                        // while the money and score passed alongside stay doubles.
                        mCurArrayListData.add(new SureIndentFreightBean(Double.valueOf(temFright).intValue(), shopNum, mShopCartClearBean.getObj().getStoreVo().get(0).getExpressName(), Double.valueOf(mTotal), Double.valueOf(mAllScore)));
                        mAdapter.setData(mCurArrayListData);
                        mAdapter.setFlashPrice(flashPrice, flashIntegral);
                        mAdapter.setTotal(Double.valueOf(mTotal), mAllScore, mActivityType);
                        mAdapter.setSingleScoreAndNum(Double.valueOf(mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo().get(0).getGscore()), shopNum, paramNum);
                        mAdapter.notifyDataSetChanged();
                        if (flashId == null) {
                            // The amount shown is the order money plus the freight of the first
                            // store entry, using the same zero default as the freight row above.
                            mTvTotalSureIndent.setText("￥" + MyMathUtil.getMathData(Double.valueOf(mTotal) + Double.valueOf(temFright)));
                        } else {
                            // Flash total is the flash price times the quantity plus freight, e.g.
                            // price "9.9", 2 items, freight "5" gives 24.8 before getMathData
                            // formats it.
                            mTvTotalSureIndent.setText("￥" + MyMathUtil.getMathData(Double.valueOf(flashPrice) * shopNum + Double.valueOf(temFright)));
                        }
                    }
                    // The content is shown even when the preview has no goods entries; in that
                    // case no rows were added.
                    showAndHide("hide");
                    break;
                case 3:
                    Toast.makeText(ShopCartSureIndentActivity.this, "订单生成失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    showAndHide("again");
                    break;
                case 5:
                    //秒杀订单提交
                    if (flashId != null) {
                        //确保不重复提交订单
                        if (!isSure) {
                            sumbitFlashSaleOrder();
                        }
                    } else {
                        // The order is created only when the available score is at least the
                        // score the order needs; a smaller balance opens the recharge popup.
                        if (Float.valueOf(scoreAndGoldBean.getObj().getScore()) >= mAllScore) {
                            //确保不重复提交订单
                            if (!isSure) {
                                // Regular order submission; isSure is set inside before the
                                // request so further taps are ignored until it is cleared.
                                setSureIndentUri();
                            }
                        } else {
                            // The available score is below mAllScore, so no order is sent.
                            showRechargePop();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Created in onCreate and anchored to the main layout; shown only from message 5 when the
     * available score is too low.
     */
    private CustomRechargeIntegralPopupWindow rechargeIntegralPopupWindow;
    /**
     * 可用积分不足,弹出充值
     */
    private void showRechargePop()
    {
        rechargeIntegralPopupWindow.show();
    }


    /**
     * 秒杀订单参数接口请求成功后事件处理
     */
    private void setFlashSaleOrderEvent() {
        //跳转逻辑部分
        intent = new Intent(ShopCartSureIndentActivity.this, ShopCartIndentPayActivity.class);
        // Same extras as setSureIndentEvent, except that the order number comes from the
        // flash-sale response and the three flash values are added so the pay screen can use flash
        // pricing.
        intent.putExtra("shopCart1", mCurArrayListData);
        intent.putExtra("type", mActivityType);// 标示，标示为哪个存储购物车进入的
        intent.putExtra("score", mAllScore);//全部积分
        String curFreight = mShopCartClearBean.getObj().getStoreVo().get(0).getFreight();
        // Total is mTotal plus the first store's freight, with empty freight counted as 0, e.g.
        // mTotal "100" and freight "8" give 108.
        intent.putExtra("total", MyMathUtil.getMathData(Double.valueOf(mTotal) + (StringUtils.isEmpty(curFreight) ? 0 : Double.valueOf(curFreight))));//全部费用和运费之和
        intent.putExtra("orderNumber", mFlashSaleOrderDataBean.getObj().getOrderSN());//订单号
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopNum", shopNum);//单个商品数量
        intent.putExtra("paramNum", paramNum);//单个商品参数对应库存
        intent.putExtra("shopName", mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo().get(0).getGoodsTile());
        //直接将秒杀id传递进入下一个页面
        intent.putExtra("flashId", flashId);
        intent.putExtra("flashPrice", flashPrice);
        intent.putExtra("flashIntegral", flashIntegral);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the pay screen does
        // not return here.
        finish();
    }

    /**
     * Opens the pay screen for a regular order using the order number from mSureIndentBean, then,
     * in cart mode, asks the server to remove every ordered item from the cart.
     */
    private void setSureIndentEvent() {
        intent = new Intent(ShopCartSureIndentActivity.this, ShopCartIndentPayActivity.class);
        intent.putExtra("shopCart1", mCurArrayListData);
        intent.putExtra("type", mActivityType);// 标示，标示为哪个存储购物车进入的
        intent.putExtra("score", mAllScore);//全部积分
        String curFreight = mShopCartClearBean.getObj().getStoreVo().get(0).getFreight();
        intent.putExtra("total", MyMathUtil.getMathData(Double.valueOf(mTotal) + (StringUtils.isEmpty(curFreight) ? 0 : Double.valueOf(curFreight))));//全部费用和运费之和
        intent.putExtra("orderNumber", mSureIndentBean.getObj().getOrderNumber());//订单号
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopNum", shopNum);//单个商品数量
        intent.putExtra("paramNum", paramNum);//单个商品参数对应库存
        intent.putExtra("shopName", mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo().get(0).getGoodsTile());
        startActivity(intent);
        // finish only marks the activity to close, so the delete loop below still runs in this
        // call.
        finish();
        //购物车结算后将已下单商品从购物车删除
        if (mActivityType.equals("shopCart")) {
            //遍历
            for (int i = 0; i < mCurArrayListData.size(); i++) {
                // Store and freight rows are skipped; each ShopBean row sends its own delete
                // request using its cart id, with no ordering between the requests.
                if (mCurArrayListData.get(i) instanceof ShopBean) {
                    ShopBean shopBean = (ShopBean) mCurArrayListData.get(i);
                    delShop(shopBean.getShopCartId());
                }
            }
        }

    }

    /**
     * Sends one cart-delete request; the stored userToken text is spliced in unquoted, so it must
     * already be JSON object text.
     */
    private void delShop(String id) {
        OkGo.<String>post(MyUrl.getShopDelUri)//请求方式和请求url
                .params("param", "{\n" +
                        "    \"id\": \"" + id + "\",\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                        "}", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showView must run before init and before the popup is built, because both use the views
        // it looks up; the address request starts here, independently of the preview request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart_sure_indent);
        getAddressData();
        //注册事务
        EventBus.getDefault().register(this);
        showView();
        rechargeIntegralPopupWindow = new CustomRechargeIntegralPopupWindow(this,findViewById(R.id.rlMain_sureIndent));
        mActivityType = getIntent().getStringExtra("type");

        init();
        mTotal = getIntent().getStringExtra("allMoney");
        flashId = getIntent().getStringExtra("flashId");
        flashPrice = getIntent().getStringExtra("flashPrice");
        flashIntegral = getIntent().getStringExtra("flashIntegral");
        flashGoodId = getIntent().getStringExtra("flashGoodId");

        // In cart mode the first list element must be a StoreBean, because its store id is used
        // for the whole request.
        if (mActivityType.equals("shopCart")) {
            mOldArrayListData = (ArrayList<Object>) getIntent().getSerializableExtra("shopCart");
            storeId = ((StoreBean) mOldArrayListData.get(0)).getStoreId();
            setCheckAllUrl("shopCart");
        } else if (mActivityType.equals("onLine")) {
            // Direct purchase: the quantity defaults to 1 and the parameter stock ("num") defaults
            // to 0 when the extras are missing.
            shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shop");
            storeId = shopDetailBean.getObj().getStoreId();
            shopNum = getIntent().getIntExtra("shopNum", 1);
            paramId = getIntent().getStringExtra("paramId");
            paramNum = getIntent().getIntExtra("num", 0);
            setCheckAllUrl("onLine");

        }
    }

    /**
     * 下单的接口，返回进行确认，进入下一步操作
     *
     * @param resultType
     */
    private void setCheckAllUrl(String resultType) {
        // Body shape: {"userToken":{...},"objs":[{"storeId":...,
        // "obj":[{"goodsId","number","goodParamId"}]}]}; one store entry is built and quantities
        // are sent as strings, e.g. 2 becomes "2".
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        try {
            JSONObject jsonObject = new JSONObject();
            // The stored token must be JSON object text; if it is not (for example the empty
            // default), the JSONException is caught below and no request is sent.
            JSONObject userTokenJs = new JSONObject(userToken);
            jsonObject.put("userToken", userTokenJs);
            JSONArray arr1 = new JSONArray();
            JSONObject obj1 = new JSONObject();
            obj1.put("storeId", storeId);
            JSONArray shops = new JSONArray();
            switch (resultType) {
                case "shopCart":
                    for (int i = 0; i < mOldArrayListData.size(); i++) {
                        if (mOldArrayListData.get(i) instanceof ShopBean) {
                            ShopBean shopBean = (ShopBean) mOldArrayListData.get(i);
                            JSONObject shop = new JSONObject();
                            shop.put("goodsId", shopBean.getGoodId());
                            shop.put("number", String.valueOf(shopBean.getNumber()));
                            shop.put("goodParamId", shopBean.getGoodsParamId());
                            shops.put(shop);
                        }
                    }
                    break;
                case "onLine":
                    JSONObject shop = new JSONObject();
                    shop.put("goodsId", shopDetailBean.getObj().getGoodsId());
                    shop.put("goodParamId", paramId);
                    shop.put("number", String.valueOf(shopNum));
                    shops.put(shop);
                    break;
            }
            obj1.put("obj", shops);
            arr1.put(obj1);
            jsonObject.put("objs", arr1);
            OkGo.<String>post(MyUrl.getUpOrderUri)//请求方式和请求url
                    .params("param", jsonObject.toString(), new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                int result = jsonObject.getInt("result");
                                // On result 1 the bean is kept for later steps and message 0
                                // builds the rows; otherwise the server message is shown and
                                // message 4 hides the loading view and content.
                                if (result == 1) {
                                    mShopCartClearBean = gson.fromJson(response.body().toString(), ShopCartClearBean.class);
                                    handler.sendEmptyMessage(0);
                                } else {
                                    Toast.makeText(ShopCartSureIndentActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    handler.sendEmptyMessage(4);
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

    private void showView() {
        mRecyclerSureIndent = (RecyclerView) findViewById(R.id.recycler_sureIndent);
        mSureSureIndent = (TextView) findViewById(R.id.sure_sureIndent);
        mTvTotalSureIndent = (TextView) findViewById(R.id.tvTotal_sureIndent);
        loadingAgain = (ImageView) findViewById(R.id.ivNullData_sureIndent);
        rlMain = (RelativeLayout) findViewById(R.id.rlMain_sureIndent);
        tabFw = (ImageView) findViewById(R.id.iv_get_back);
        tabTv = (TextView) findViewById(R.id.tv_title);
        loadingView = (LoadingView) findViewById(R.id.loading_sureIndent);
        mRlBottom = (RelativeLayout) findViewById(R.id.rlBottom_sureIndent);
        mTvTotalSureIndent.setOnClickListener(this);
        mSureSureIndent.setOnClickListener(this);
        loadingAgain.setOnClickListener(this);
        tabFw.setOnClickListener(this);
        // The screen starts in the loading state until a preview response arrives.
        showAndHide("initPopuwindow");
    }

    /**
     * Three states: "initPopuwindow" shows the loader only, "hide" shows the list and bottom bar,
     * and any other value (the code passes "again") hides everything and switches to the
     * background colour.
     */
    private void showAndHide(String type) {
        if (type.equals("initPopuwindow")) {
            loadingView.setVisibility(View.VISIBLE);
            mRecyclerSureIndent.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            loadingAgain.setVisibility(View.GONE);
            rlMain.setBackground(getResources().getDrawable(R.color.white));
        } else if (type.equals("hide")) {
            //真正显示数据，
            loadingView.setVisibility(View.GONE);
            mRecyclerSureIndent.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
            loadingAgain.setVisibility(View.GONE);
            rlMain.setBackground(getResources().getDrawable(R.color.white));
        } else {
            loadingView.setVisibility(View.GONE);
            mRecyclerSureIndent.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            loadingAgain.setVisibility(View.GONE);
            //网络异常
            rlMain.setBackground(getResources().getDrawable(R.color.background_color));
        }

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取地址
     */
    private void getAddressData() {
        //请求地址接口
        OkGo.<String>post(MyUrl.getUserAddressUri)//请求方式和请求url
                .params("param", "{\n" +
                        "\"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                        "}\n", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            // A result of 0 or a totalNum of 0 means the user has no address, and
                            // the adapter shows the empty-address row.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            //无地址
                            if (jsonObject.getInt("result") == 0 || jsonObject.getInt("totalNum") == 0) {
                                mAdapter.setAddress(false, null);
                            } else {
                                //地址获取成功
                                addressDefaultBean = ShopCartParse.getAddressDefaultData(response.body().toString());
                                if (addressDefaultBean != null) {
                                    mAdapter.setAddress(true, addressDefaultBean);
                                    // addressId changes only when a default address parses;
                                    // otherwise it stays "-1" and confirming redirects to the
                                    // address page.
                                    addressId = addressDefaultBean.getUserAddressiId();
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void init() {
        // The total set here is a placeholder; message 2 or setShopCartData overwrites it once the
        // preview has loaded.
        tabTv.setText(R.string.shop_sureIndent);
        if (flashId == null) {
            mTvTotalSureIndent.setText("￥" + mTotal);
        } else {
            mTvTotalSureIndent.setText("￥" + Float.valueOf(flashPrice) * shopNum);
        }
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerSureIndent.setLayoutManager(manager);
        // The adapter holds mCurArrayListData itself, and this activity receives both its
        // address-row clicks and its buyer-message text.
        mAdapter = new ShopCartSureIndentAdapter(this);
        //初始默认全部为00.00
        mAdapter.setTotal(0.00, 0.00, "");
        mAdapter.setAllListener(this, this);
        mAdapter.setData(mCurArrayListData);

        mRecyclerSureIndent.setAdapter(mAdapter);
    }

    /**
     * 再起请求一次接口
     */
    private void getData() {
        // Called from message 0 after the preview response has been stored; any other type value
        // loads nothing.
        switch (mActivityType) {
            case "shopCart":
                setShopCartData();
                break;
            case "onLine":
                getStoreHead();
                break;
        }
    }

    private void getStoreHead() {
        String params = "";
        // A stored boolean flag decides whether the userToken is added to the store-detail
        // request.
        Boolean withUserToken = (Boolean) SPUtils.get(this, "AAAAA", false);
        if (withUserToken) {
            params = "{\n" +
                    "    \"action\": \"" + MyUrl.getAddressMessage() + "\",\n" +
                    "    \"id\": \"" + storeId + "\",\n" +
                    "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + " \n" +
                    "}";
        } else {
            params = "{\n" +
                    "    \"action\": \"" + MyUrl.getAddressMessage() + "\",\n" +
                    "    \"id\": \"" + storeId + "\",\n" +
                    "}";
        }

        //根据id获得店铺信息
        OkGo.<String>post(MyUrl.getStoreDetailByIdUri)//请求方式和请求url
                .params("param", params, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        storeDetailBean = StoreModeParse.getStoreDetailById(response.body().toString());
                        // When the store detail does not parse, no message is sent and the loading
                        // view stays up.
                        if (storeDetailBean != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Builds the cart rows from mOldArrayListData. Each ShopBean gets its score, price and market
     * price from the matching preview entries, and its number, money and score are added to the
     * group sums. When a StoreBean is met, the sums reset and position is set to the index of the
     * group's last child. After that child, a freight row with the group's sums is appended.
     * Example: a store at 0 with curLength 2 gives position 2, so children at 1 and 2 are followed
     * by one freight row.
     */
    private void setShopCartData() {
        int position = 0;
        // Per-group count; it shadows the field of the same name, which stays 0 in cart mode.
        int shopNum = 0;
        double shopMoney = 0;
        double shopScore = 0;
        for (int i = 0; mOldArrayListData != null && i < mOldArrayListData.size(); i++) {
            if (mOldArrayListData.get(i) instanceof ShopBean) {
                ShopBean shopBean = getChildUser(mOldArrayListData, i);
                List<ShopCartClearBean.ObjBean.StoreVoBean.UpGoodsOrderVoBean> upGoodsOrderVoBean = mShopCartClearBean.getObj().getStoreVo().get(0).getUpGoodsOrderVo();
                for (int j = 0; j < upGoodsOrderVoBean.size(); j++) {
                    ShopCartClearBean.ObjBean.StoreVoBean.UpGoodsOrderVoBean curGood = upGoodsOrderVoBean.get(j);
                    // Matching uses goodsId alone, so every preview entry with that id is added to
                    // this row's sums and overwrites its prices.
                    if (shopBean.getGoodId().equals(curGood.getGoodsId())) {
                        shopBean.setFscore(curGood.getGscore());
                        shopBean.setPrice(curGood.getPrice());
                        shopBean.setMarketPrice(curGood.getMarketMoney());
                        shopNum += Integer.valueOf(curGood.getNumber());
                        shopMoney += Double.valueOf(curGood.getFmoney());
                        shopScore += Double.valueOf(curGood.getFscore());
                    }
                }
                mCurArrayListData.add(shopBean);
            } else {
                mCurArrayListData.add(mOldArrayListData.get(i));
            }
            if (isGroup(mOldArrayListData, i)) {
                position = i + ((StoreBean) mOldArrayListData.get(i)).getCurLength();
                shopNum = 0;
                shopMoney = 0;
                shopScore = 0;
            }
            // For a store with curLength 0, position equals the store's own index, so the freight
            // row follows the store row directly.
            if (i == position) {
                String curFreight = mShopCartClearBean.getObj().getStoreVo().get(0).getFreight();
                if (StringUtils.isEmpty(curFreight) || curFreight.equals("")) {
                    curFreight = "0";
                }
                mCurArrayListData.add(new SureIndentFreightBean(Double.valueOf(curFreight).intValue(), shopNum, mShopCartClearBean.getObj().getStoreVo().get(0).getExpressName(), shopMoney, shopScore));
                // mAllScore accumulates across all groups and is what message 5 compares with the
                // user's available score.
                mAllScore += shopScore;
            }
            // The adapter and total are refreshed on every pass; the shown total is always mTotal
            // plus the first store's freight, however many groups there are.
            mAdapter.setData(mCurArrayListData);
            mAdapter.setTotal(Double.valueOf(mTotal), mAllScore, mActivityType);
            mAdapter.notifyDataSetChanged();
            double freight = 0;
            if (mShopCartClearBean != null && mShopCartClearBean.getObj() != null && !StringUtils.isEmpty(mShopCartClearBean.getObj().getStoreVo().get(0).getFreight()) && !mShopCartClearBean.getObj().getStoreVo().get(0).getFreight().equals("")) {
                freight = Double.valueOf(mShopCartClearBean.getObj().getStoreVo().get(0).getFreight());

            }
            mTvTotalSureIndent.setText("￥" + MyMathUtil.getMathData(Double.valueOf(mTotal) + freight));

        }
    }

    @Override
    public void addressChooseListener() {
        // The chosen address comes back through EventBus to getAddressObject, not as an activity
        // result; "KEY" "1" is passed through as it stands.
        intent = new Intent(ShopCartSureIndentActivity.this, AddressActivity.class);
        intent.putExtra("KEY", "1");
        startActivity(intent);
    }

    /**
     * 从地址管理跳转过来接受EventBus传过来的数据
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressObject(MessageEvent msgEvent) {
        // Only events from AddressActivity carrying an AddressInfoBean.ObjBean change the address;
        // ThreadMode.MAIN delivers them on the main thread, so the adapter can be updated here.
        if (msgEvent.getClassName().equals("AddressActivity")) {
            Object obj = msgEvent.getObject();
            if (obj instanceof AddressInfoBean.ObjBean) {
                addressDefaultBean = new AddressDefaultBean( ((AddressInfoBean.ObjBean) obj).getId(),((AddressInfoBean.ObjBean) obj).getUserAddressiId(), ((AddressInfoBean.ObjBean) obj).getConsignee(), ((AddressInfoBean.ObjBean) obj).getTel(), ((AddressInfoBean.ObjBean) obj).getAddress(), ((AddressInfoBean.ObjBean) obj).getAdds());
                mAdapter.setAddress(true, addressDefaultBean);
                addressId = addressDefaultBean.getUserAddressiId();
                L.d("address", new Gson().toJson(addressDefaultBean));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取当前的组数
     *
     * @param list
     * @param position
     * @return
     */
    private int getCurGroup(ArrayList<Object> list, int position) {
        // Returns the index of the last StoreBean before position, or 0 if there is none; e.g.
        // [Store, Shop, Shop, Store, Shop] with position 4 gives 3.
        int curAllGroup = 0;
        for (int i = 0; i < position; i++) {
            if (isGroup(list, i)) {
                curAllGroup = i;
            }
        }
        return curAllGroup;
    }

    /**
     * 根据position判断他是子条目还是父条目
     *
     * @param list
     * @param position
     * @return
     */
    private boolean isGroup(ArrayList<Object> list, int position) {
        // Group rows are StoreBean instances; every other row type counts as a child.
        return list.get(position) instanceof StoreBean;
    }

    private ShopBean getChildUser(ArrayList<Object> list, int position) {
        // The cast throws ClassCastException for a non-ShopBean row, so callers check with
        // instanceof first, as setShopCartData does.
        ShopBean shopBean = (ShopBean) list.get(position);
        return shopBean;
    }

    public StoreBean getGroupUserBean(ArrayList<Object> list, int position) {
        // Same contract as getChildUser, but for StoreBean group rows.
        StoreBean group = (StoreBean) list.get(position);
        return group;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.sure_sureIndent:
                //点击确定提交、查看是否有默认地址
                if (addressDefaultBean == null || addressId.equals("-1")) {
                    intent = new Intent(ShopCartSureIndentActivity.this, AddressActivity.class);
                    intent.putExtra("KEY", "1");
                    startActivity(intent);
                    Toast.makeText(this, "请选择您的收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    //获取用户可用积分和果币，之后生成订单
                    getUseGoldAndIntegral();
                }
                break;
            case R.id.tvTotal_sureIndent:
                Toast.makeText(this, "订单支付", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivNullData_sureIndent:
                // Retry: shows the loader and repeats the preview request for the current type.
                showAndHide("initPopuwindow");
                setCheckAllUrl(mActivityType);
                break;
        }
    }

    /**
     * 获取用户可用积分和果币
     */
    private void getUseGoldAndIntegral() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the stored token is not JSON, the exception is caught and the request still goes
            // out with an empty body object.
            String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            JSONObject userTokenObject = new JSONObject(userToken);
            jsonObject.put("userToken", userTokenObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.getUserScoreAndGoldUri)//请求方式和请求url
                .params("param", jsonObject.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            // Any result other than 1 posts nothing, so the tap has no visible
                            // effect.
                            if (result == 1) {
                                scoreAndGoldBean = gson.fromJson(response.body().toString(), ScoreAndGoldBean.class);
                                handler.sendEmptyMessage(5);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Body shape:
     * {"userToken":{...},"id":addressId,"objs":[{"storeId","buyermessage","couponId","logisticsId","freightId","obj":[goods...]}]};
     * logistics and freight ids come from the first store in the preview response.
     */
    private void setSureIndentUri() {
        try {
            JSONObject jsonObject = new JSONObject();

            String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            JSONObject userTokenObject = new JSONObject(userToken);
            jsonObject.put("userToken", userTokenObject);
            //用户收货地址id,私有属性（类是两个id）
            jsonObject.put("id", addressId);
            JSONArray arr1 = new JSONArray();
            JSONObject obj1 = new JSONObject();
            obj1.put("storeId", storeId);
            obj1.put("buyermessage", buyerMessage);
            //预留后后期调整生成订单（优惠券id）
            obj1.put("couponId", "");
            //物流id
            obj1.put("logisticsId", mShopCartClearBean.getObj().getStoreVo().get(0).getExpressId());
            //运费id
            obj1.put("freightId", mShopCartClearBean.getObj().getStoreVo().get(0).getFreightId());
            JSONArray shops = new JSONArray();
            if (mActivityType.equals("shopCart")) {
                for (int i = 0; i < mCurArrayListData.size(); i++) {
                    if (mCurArrayListData.get(i) instanceof ShopBean) {
                        JSONObject shop = new JSONObject();
                        ShopBean shopBean = (ShopBean) mCurArrayListData.get(i);
                        shop.put("goodsId", shopBean.getGoodId());
                        shop.put("goodParamId", shopBean.getGoodsParamId());
                        shop.put("number", String.valueOf(shopBean.getNumber()));
                        shops.put(shop);
                        // obj1 already holds the old storeId, so this overwrite affects only later
                        // uses, such as the "storeId" extra passed to the pay screen.
                        storeId = shopBean.getStoreId();
                    }
                }
            } else {
                JSONObject shop = new JSONObject();
                shop.put("goodsId", shopDetailBean.getObj().getGoodsId());
                shop.put("goodParamId", paramId);
                shop.put("number", String.valueOf(shopNum));
                shops.put(shop);
            }
            obj1.put("obj", shops);
            arr1.put(obj1);
            jsonObject.put("objs", arr1);
            // Set before sending so that a second confirm tap during the request is blocked by the
            // check in message 5; every failure path below clears it.
            isSure = true;
            OkGo.<String>post(MyUrl.getSureIndentUri)//请求方式和请求url
                    .params("param", jsonObject.toString(), new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                int result = jsonObject.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    mSureIndentBean = gson.fromJson(response.body().toString(), ShopCartSureIndentBean.class);
                                    handler.sendEmptyMessage(1);
                                    // The flag stays set so the order is not submitted again.
                                    isSure = true;
                                } else {
                                    // Clearing the flag lets the user submit again after the
                                    // failure toast from message 3.
                                    isSure = false;
                                    handler.sendEmptyMessage(3);
                                }
                            } catch (JSONException e) {
                                isSure = false;
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            isSure = false;
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交秒杀订单
     */
    private void sumbitFlashSaleOrder() {
        // Form fields are the chosen address id, the flash sale id and the flash goods id;
        // buyerMessage is not sent for flash-sale orders.
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("user_address_id", addressId);
        mapParameter.put("flash_sale_id", flashId);
        mapParameter.put("goods_id", flashGoodId);
        // Blocks repeat submission while the request is running; the callbacks below clear or keep
        // it.
        isSure = true;

        HttpAsyncTask.getInstance().onPost(ShopCartSureIndentActivity.this, "正在提交订单...", true, "https://api.shop.example/shop/web/flashSale/creatFlashSaleOrder.action", FlashSaleOrderDataBean.class, mapParameter, new HttpRequestListener() {

            @Override
            public void onSuccess(Object result) {
                // A null result or a result other than 1 never reaches the handler and clears the
                // flag, so the screen stays open for another try.
                isSure = false;
                if (result != null) {
                    FlashSaleOrderDataBean bean = (FlashSaleOrderDataBean) result;
                    if (bean.getResult() == 1) {
                        mFlashSaleOrderDataBean = bean;
                        handler.sendEmptyMessage(1);
                        //确保不重复提交订单
                        isSure = true;
                    } else {
                        ToastUtil.showError(ShopCartSureIndentActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A transport error clears the flag and shows the error text so the user can
                // retry.
                isSure = false;
                ToastUtil.showWarning(ShopCartSureIndentActivity.this, error);
            }
        });

    }

    @Override
    public void buyerSendMessageListener(String content) {
        // Called by the adapter as the buyer edits the message; the latest text is sent by
        // setSureIndentUri.
        buyerMessage = content;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so that events are not delivered to a destroyed
        // activity.
        super.onDestroy();
        //注销事件，释放资源
        EventBus.getDefault().unregister(this);

    }
}
