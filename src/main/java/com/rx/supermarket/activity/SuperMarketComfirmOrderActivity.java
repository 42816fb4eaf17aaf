/*
 * Confirm-order screen for supermarket goods. It receives per-store lists through the "data"
 * extra, keeps only the chosen goods grouped by store, and lists them above a footer of totals. It
 * hides the address row when no chosen good has logistics set to 1. The address row and the submit
 * button open the address picker, whose reply fills `addressBean` and the address labels.
 * Submitting posts one JSON object per chosen good; on state 1 the reply's order number and the
 * stored totals go to the payment screen and this screen finishes.
 */
package com.rx.supermarket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AddressActivity;
import com.rx.rxhm.activity.ShopCartIndentPayActivity;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.bean.AddressInfoBean;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyListView;
import com.rx.supermarket.adapter.SuperMarketComfirmOrderAdapter;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;
import com.rx.supermarket.bean.SuperMarketComfirmOrderBean;

import java.util.ArrayList;

/**
 * Description :  确认订单
 */
public class SuperMarketComfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same value is used as the request code when starting the picker and as the result code
     * checked in `onActivityResult`.
     */
    private static final int REQUEST_ADD_ADDRESS_CODE = 200;
    @BindView(R.id.lv_goods)
    public MyListView lv_goods;
    @BindView(R.id.sumMoney)
    public TextView sumMoneyLabel;                //选中商品的总价
    @BindView(R.id.phone_sureAddress)
    TextView phoneSureAddress;
    @BindView(R.id.user_sureAddress)
    TextView userSureAddress;
    @BindView(R.id.address_sureAddress)
    TextView addressSureAddress;
    /**
     * Stays null until the picker returns an address. `submitOrder` reads it for goods whose
     * logistics value is not 0.
     */
    private AddressInfoBean.ObjBean addressBean;
    /**
     * Holds a string form of the totals, written only by `setBottomLabelValue` and parsed back
     * with `Double.valueOf` in `orderSuccess`.
     */
    private String payMoneyLabelValue;
    private String payScoreLabelValue;
    @BindView(R.id.tvClear_shopCartFragment)
    Button tvClearShopCartFragment;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    /**
     * Inflated in `initView`. `setBottomLabelValue` looks up its total labels by id, so it needs
     * `initView` to have run first.
     */
    public View footerView;
    @BindView(R.id.rl_sureAddress)
    RelativeLayout rlSureAddress;
    public SuperMarketComfirmOrderAdapter mComfireOrderLvAdapter;
    /**
     * The complete received list, which is also passed on unchanged to the payment screen.
     */
    public ArrayList<QRCodeGoodListBean> mSuperMarketGoodBeens;
    /**
     * Rebuilt by `checkedMarketData` from new per-store objects that hold only the chosen goods.
     */
    public ArrayList<QRCodeGoodListBean> mCheckedMarketGoodBeans;    //选中商品的集合
    /**
     * Total item count from the last `setBottomLabelValue` call, later sent as the payment
     * screen's number.
     */
    private int goodNumer;
    //是否全自提
    boolean isGoneAddres = true;

    @Override
    public void initView() {
        super.initView();
        // Binding must come before `tvSelected` and the other bound views are touched below, or
        // they would still be null.
        ButterKnife.bind(this);
        tvSelected.setVisibility(View.VISIBLE);
        setTitleBar(false, getString(R.string.purchase_comfireorder), "", R.mipmap.arrow_left_green, 0, null);
        setTextTitleColor(R.color.heises);
        setTitleBackground(R.color.white);
        setView_line(true);
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // The "data" extra must hold this list, because `checkedMarketData` iterates it directly.
        mSuperMarketGoodBeens = (ArrayList<QRCodeGoodListBean>) getIntent().getSerializableExtra("data");
        mCheckedMarketGoodBeans = new ArrayList<>();
        //获取选中的店铺
        checkedMarketData();
        // The adapter shows the filtered list, not the full one received in the intent.
        mComfireOrderLvAdapter = new SuperMarketComfirmOrderAdapter(this, mCheckedMarketGoodBeans);
        footerView = getLayoutInflater().inflate(R.layout.comfireorder_lv_footerview, null);
        lv_goods.setAdapter(mComfireOrderLvAdapter);
        lv_goods.addFooterView(footerView);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both listeners go to `onClick`, which tells the views apart by id.
        tvClearShopCartFragment.setOnClickListener(this);
        rlSureAddress.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_market_comfire_order;
    }

    //设置初始值
    public void setBottomLabelValue(int goodNumValue, double payMoneyLabelValue, double payScoreLabelValue) {
        // The footer labels are looked up on every call rather than cached.
        TextView goodsNum = footerView.findViewById(R.id.goodsNum);      //商品数量
        // Counters restart at zero so repeated calls recompute instead of adding onto earlier
        // totals.
        goodNumer = 0;
        // Each good's freight is added once per good line, not multiplied by its quantity.
        float freight=0;
        // Money and points are totalled here over every checked store, not taken from the row
        // that called.
        payMoneyLabelValue = 0;
        payScoreLabelValue = 0;
        // Example: goods of 2 at price 5, score 1 and freight 1, and 1 at price 3, score 0 and
        // freight 0.5, give 3 items, money 13, score 2 and freight 1.5.
        for (int i = 0; i < mCheckedMarketGoodBeans.size(); i++) {
            for (int j = 0; j < mCheckedMarketGoodBeans.get(i).getList().size(); j++) {
                int number = mCheckedMarketGoodBeans.get(i).getList().get(j).getGoodNum();
                goodNumer += number;
                freight += mCheckedMarketGoodBeans.get(i).getList().get(j).getFreight();
                payMoneyLabelValue += mCheckedMarketGoodBeans.get(i).getList().get(j).getPrice() * number;
                payScoreLabelValue += mCheckedMarketGoodBeans.get(i).getList().get(j).getScore() * number;
            }
        }
        goodsNum.setText("共" + goodNumer + "件商品");
        TextView payMoneyValue = footerView.findViewById(R.id.payMoneyValue);       //支付价格
        // The stored money total includes freight, while the "goodMoeny" label below shows the
        // goods amount without it.
        this.payScoreLabelValue = payScoreLabelValue + "";
        this.payMoneyLabelValue = MyMathUtil.getMathData(freight+payMoneyLabelValue);
        payMoneyValue.setText(this.payMoneyLabelValue + "元");
        TextView payScoreValue = footerView.findViewById(R.id.payScoreValue);      //支付积分
        payScoreValue.setText("积分" + payScoreLabelValue);
        TextView goodMoeny = footerView.findViewById(R.id.goodMoeny);             //金额
        goodMoeny.setText("¥" + MyMathUtil.getMathData(payMoneyLabelValue));
        TextView tv_freight = footerView.findViewById(R.id.tv_freight);           //运费
        tv_freight.setText("运费：" + freight);

    }

    //筛选出选中的商品
    private void checkedMarketData() {
        // These local sums only feed the top total label, separately from the footer totals.
        double sumMoney = 0;
        float freight = 0;
        // Cleared first so that calling again does not duplicate groups.
        mCheckedMarketGoodBeans.clear();

        for (QRCodeGoodListBean superMarketGoodBean : mSuperMarketGoodBeens) {
            boolean flag = false;
            // A fresh group object gets its name and id only when one of its goods is chosen.
            // Stores with no chosen good are dropped, because `flag` stays false.
            QRCodeGoodListBean tempCreateGood = new QRCodeGoodListBean();
            ArrayList<QRCodeGoodBean> checkedGoodBean = new ArrayList<>();
            for (QRCodeGoodBean marketGood : superMarketGoodBean.getList()) {
                if (marketGood.isChoose()) {
                    sumMoney += marketGood.getPrice() * marketGood.getGoodNum();
                    freight += marketGood.getFreight();
                    tempCreateGood.setName(superMarketGoodBean.getName());
                    tempCreateGood.setId(superMarketGoodBean.getId());
                    checkedGoodBean.add(marketGood);
                    flag = true;
                }
            }
            if (flag) {
                tempCreateGood.getList().addAll(checkedGoodBean);
                mCheckedMarketGoodBeans.add(tempCreateGood);
            }
        }
        //分解出全自提的商品
        for (QRCodeGoodListBean mCheckedMarketGoodBean : mCheckedMarketGoodBeans) {
            for (QRCodeGoodBean qrCodeGoodBean : mCheckedMarketGoodBean.getList()) {
                // The flag only ever goes from true to false: one chosen good with logistics value
                // 1 means an address is needed. Nothing sets it back to true.
                if (isGoneAddres) {
                    if (qrCodeGoodBean.getIsLogistics() == 1) {
                        isGoneAddres = false;
                    }
                }
            }
        }
        // The row is only hidden here, never shown again, which matches the flag's one-way change.
        if (isGoneAddres) {
            rlSureAddress.setVisibility(View.GONE);
        }
        // Example: one chosen good at price 3.5 times 2 with freight 1 gives `sumMoney` 7, so
        // `getMathData` receives 8.0.
        sumMoneyLabel.setText("¥" + MyMathUtil.getMathData(sumMoney + freight));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear_shopCartFragment:           //提交订单
                submitOrder();
                break;
            case R.id.rl_sureAddress:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("KEY", "2");
                // The reply comes back through `onActivityResult`, matched by
                // `REQUEST_ADD_ADDRESS_CODE`.
                startActivityForResult(intent, REQUEST_ADD_ADDRESS_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is handled only when its result code equals 200, its data is present and the
        // extra is an `ObjBean`.
        if (resultCode == REQUEST_ADD_ADDRESS_CODE) {
            if (data != null) {
                addressBean = (AddressInfoBean.ObjBean) data.getSerializableExtra(LoginJudge.DATA);
                if (addressBean != null) {
                    userSureAddress.setText("收货人：" + addressBean.getConsignee());
                    phoneSureAddress.setText(addressBean.getTel() + "");
                    addressSureAddress.setText(addressBean.getAddress() + " " + addressBean.getAdds());
                    // The "selected" hint is hidden once a real address is shown.
                    tvSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    private void submitOrder() {
        // An address is demanded only when some chosen good needs logistics. Otherwise the order
        // posts without one.
        if (addressBean == null && !isGoneAddres) {        //地址不全,并且不是全自提的状态
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("KEY", "2");
            startActivityForResult(intent, REQUEST_ADD_ADDRESS_CODE);
        } else {
            // The payload is a flat array with one object per chosen good across all stores. The
            // user id is repeated in each object.
            JsonArray json = new JsonArray();
            for (int i = 0; i < mCheckedMarketGoodBeans.size(); i++) {
                for (QRCodeGoodBean qrCodeGoodBean : mCheckedMarketGoodBeans.get(i).getList()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("goodId", qrCodeGoodBean.getId());
                    jsonObject.addProperty("goodName", qrCodeGoodBean.getName());
                    jsonObject.addProperty("goodNumber", qrCodeGoodBean.getGoodNum());
                    jsonObject.addProperty("goodPrice", qrCodeGoodBean.getPrice());
                    jsonObject.addProperty("goodMprice", qrCodeGoodBean.getMprice());
                    jsonObject.addProperty("goodScore", qrCodeGoodBean.getScore());
                    jsonObject.addProperty("userId", SPUtils.getUserId());
                    jsonObject.addProperty("storeId", qrCodeGoodBean.getStoreId());
                    jsonObject.addProperty("logisticsId", qrCodeGoodBean.getIsLogistics());
                    // A logistics value of 0 sends an empty address id, and any other value sends
                    // the chosen address's id.
                    if (qrCodeGoodBean.getIsLogistics() == 0) {
                        jsonObject.addProperty("userAddrId", "");
                    } else {
                        jsonObject.addProperty("userAddrId", addressBean.getUserAddressiId());
                    }
                    json.add(jsonObject);
                }
            }
            String jsonString = json.toString();
            // The post shows a progress message, and the reply is parsed into
            // `SuperMarketComfirmOrderBean`.
            HttpAsyncTask.getInstance().onPost(mContext, "正在提交订单...", true,
                    InterfaceUrl.SUPER_MARKET_CAREAT_ORDER, SuperMarketComfirmOrderBean.class,
                    jsonString, new HttpRequestListener() {
                        @Override
                        public void onSuccess(Object result) {
                            // A null result produces no message and no navigation.
                            if (result != null) {
                                SuperMarketComfirmOrderBean bean = (SuperMarketComfirmOrderBean) result;
                                // Only state 1 counts as success. Any other state shows the
                                // server's message and keeps this screen open.
                                if (bean.getState() == 1) {
                                    orderSuccess(bean.getObj());
                                    ToastUtil.showSuccess(mContext, "订单提交成功");
                                } else {
                                    ToastUtil.showError(mContext, bean.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.showWarning(mContext, message);
                        }
                    });
        }
    }

    private void orderSuccess(String orderNumber) {
        // The store id and name come from the first group only, even when the chosen goods span
        // several stores.
        String storeId = mCheckedMarketGoodBeans.get(0).getId();
        String storeName = mCheckedMarketGoodBeans.get(0).getName();
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreId(storeId);
        storeBean.setType(storeName);

        // The list passed on is ordered: first the `StoreBean`, then one `ShopBean` per chosen
        // good, and the `SureIndentFreightBean` last.
        ArrayList<Object> mShopBeanArrayList = new ArrayList<>();
        mShopBeanArrayList.add(storeBean);
        for (int i = 0; i < mCheckedMarketGoodBeans.size(); i++) {
            if (mCheckedMarketGoodBeans.get(i).getList() != null && mCheckedMarketGoodBeans.get(i).getList().size() > 0) {
                for (QRCodeGoodBean qrCodeGoodBean : mCheckedMarketGoodBeans.get(i).getList()) {
                    ShopBean shopBean = new ShopBean();
                    shopBean.setName(qrCodeGoodBean.getName());
                    shopBean.setGoodId(qrCodeGoodBean.getId());
                    shopBean.setPic(qrCodeGoodBean.getPicPath());
                    shopBean.setStack(qrCodeGoodBean.getStoreNum() + "");
                    shopBean.setNumber(qrCodeGoodBean.getGoodNum());
                    shopBean.setPrice(qrCodeGoodBean.getPrice() + "");
                    shopBean.setFscore(qrCodeGoodBean.getScore() + "");
                    shopBean.setMarketPrice(qrCodeGoodBean.getMprice() + "");
                    shopBean.setSubtitle(qrCodeGoodBean.getSpecifications());
                    mShopBeanArrayList.add(shopBean);
                }
            }
        }

        SureIndentFreightBean sureIndentFreightBean = new SureIndentFreightBean();
        sureIndentFreightBean.setNum(goodNumer);
        // `Double.valueOf` parses the strings stored by `setBottomLabelValue`, so that method must
        // have run before an order succeeds.
        sureIndentFreightBean.setMoney(Double.valueOf(payMoneyLabelValue));        //支付金额
        sureIndentFreightBean.setScore(Double.valueOf(payScoreLabelValue));
        mShopBeanArrayList.add(sureIndentFreightBean);
        Intent intent = new Intent(mContext, ShopCartIndentPayActivity.class);
        intent.putExtra("shopCart1", mShopBeanArrayList);
        intent.putExtra("type", "shopCart");
        intent.putExtra("score", Double.valueOf(payScoreLabelValue));
        intent.putExtra("countMoney", payMoneyLabelValue +"");
        intent.putExtra("orderNumber", orderNumber + "");
        intent.putExtra("storeId", storeId + "");
        intent.putExtra("shopNum", goodNumer + "");
        intent.putExtra("superMarketPay", "superMarket");
        intent.putExtra("paramNum", 0);
        intent.putExtra("shopName", storeName);
        // The full received list is passed on, not just the chosen goods.
        intent.putExtra(LoginJudge.DATA,mSuperMarketGoodBeens);
        startActivity(intent);
        // Finishing removes this screen, so going back from payment does not return to it.
        finish();
    }

}
