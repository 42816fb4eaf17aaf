/*
 * Shows one logistics order passed in the launching Intent: consignee, address and phone at the
 * top, its goods in a list, and a footer with order number, creation time, totals and contact
 * actions. initData and initEvent depend on initView having run first, because it reads the order
 * from the Intent, binds the views and inflates the footer they use. A single action button takes
 * its label and behaviour from the first item's state. Unpaid orders are rebuilt as a cart and
 * handed to the payment screen. Orders awaiting receipt go through a confirm dialog that posts to
 * the server and, on success, marks the order finished and posts an event.
 */
package com.rx.supermarket.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.ShopCartIndentPayActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.base.BaseBean;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.AppUtils;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.YNDialog;
import com.rx.supermarket.adapter.LogisticsOrderDetailAdapter;
import com.rx.supermarket.bean.LogisticsOrderBean;
import com.rx.supermarket.bean.LogisticsOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogisticsOrderDetailActivity extends BaseActivity {


    @BindView(R.id.btn_check_tramsfrom)
    Button btn_check_tramsfrom;
    @BindView(R.id.btn_wran)
    Button btn_wran;
    @BindView(R.id.tv_order_consignee)
    TextView tvOrderConsignee;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;

    @BindView(R.id.lv_goods)
    public MyListView lv_goods;
    /**
     * Footer added below the goods list; initData looks up its total and contact views by id, so
     * it must be inflated in initView before that.
     */
    public View footerView;
    public LogisticsOrderDetailAdapter mLogisticsOrderDetailAdapter;
    /**
     * Created on the first tap of the call entry and reused on later taps.
     */
    private CustomChooseCallPopupWindow mCustomChooseCallPopupWindow;
    /**
     * Order read from the "data" extra; every method here reads it directly, so the screen
     * requires the Intent to carry it.
     */
    LogisticsOrderListBean mTransFormOrder;
    /**
     * Built the first time receipt confirmation is requested and reused, so its listener is set
     * only once.
     */
    private YNDialog affirmDialog;

    /**
     * 初始化View控件
     */
    @Override
    public void initView() {
        super.initView();
        // Must run before any bound field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        setTitleBar(false, getString(R.string.transfrom_orderdetail), "", R.mipmap.arrow_left_green, 0, null);
        setTextTitleColor(R.color.heises);
        setTitleBackground(R.color.white);
        setView_line(true);
        // Requests focus on the consignee text so that it, rather than another focusable view,
        // holds focus when the screen opens.
        tvOrderConsignee.setFocusable(true);
        tvOrderConsignee.setFocusableInTouchMode(true);
        tvOrderConsignee.requestFocus();

        // Read before the adapter is built, since the adapter is given this order.
        mTransFormOrder = (LogisticsOrderListBean) getIntent().getSerializableExtra("data");
        mLogisticsOrderDetailAdapter = new LogisticsOrderDetailAdapter(this, mTransFormOrder);
        lv_goods.setAdapter(mLogisticsOrderDetailAdapter);


        // Inflated without a parent; it is attached to the list only by addFooterView at the end
        // of this method.
        footerView = getLayoutInflater().inflate(R.layout.layout_logistics_order_detail_footerview, null);

        final TextView otherOrderNoValue = (TextView) footerView.findViewById(R.id.otherOrderNoValue);
        otherOrderNoValue.setText(mTransFormOrder.getOrderNumber() + "");

        TextView tv_created_time = (TextView) footerView.findViewById(R.id.tv_created_time);
        tv_created_time.setText(DateUtil.getDate(Long.valueOf(mTransFormOrder.getCreateTime())));
        // Copies the number currently shown in the footer to the clipboard and confirms with a
        // short toast.
        footerView.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(otherOrderNoValue.getText().toString());
                ToastUtil.show_short(LogisticsOrderDetailActivity.this, "复制成功");

            }
        });
        // Added after setAdapter; the list shows it below the goods rows.
        lv_goods.addFooterView(footerView);
    }

    @Override
    public void initData() {
        super.initData();
        tvOrderConsignee.setText("收货人： " + mTransFormOrder.getConsignee());
        tvOrderAddress.setText(mTransFormOrder.getAddr() + "");
        tvOrderPhone.setText(mTransFormOrder.getTel() + "");
        // Goods total is the sum of price times quantity per item and freight is the plain sum;
        // e.g. items (price 2.5, qty 2, freight 1) and (price 4, qty 1, freight 0) give countPrice
        // 9.0 and freight 1.0, so the order total is 10.0 before MathUtil.retainTwoPoint formats
        // it.
        float num = 0;
        float countPrice = 0;
        float freight = 0;
        for (int i = 0; i < mTransFormOrder.getList().size(); i++) {
            // num is overwritten each pass and holds only the current item's quantity.
            num = mTransFormOrder.getList().get(i).getGoodNumber();
            countPrice += mTransFormOrder.getList().get(i).getGoodPrice() * num;
            freight += mTransFormOrder.getList().get(i).getFreight();
        }
        // These views live in the footer, not the activity layout, so they are looked up on
        // footerView.
        TextView tv_freight = (TextView) footerView.findViewById(R.id.tv_freights);
        tv_freight.setText(freight + "");
        TextView goodMoney = (TextView) footerView.findViewById(R.id.goodMoney);
        goodMoney.setText("¥" + MyMathUtil.getMathData(Double.valueOf(countPrice)));
        TextView scoreMoney = (TextView) footerView.findViewById(R.id.scoreMoney);
        scoreMoney.setText(mTransFormOrder.getScoreAll() + "");
        TextView orderSumPrice = (TextView) footerView.findViewById(R.id.orderSumPrice);
        // This total is computed on the device from the items, while the next line shows the
        // order's own priceAll, so the two figures can differ.
        orderSumPrice.setText("¥" + MathUtil.retainTwoPoint(countPrice + freight));
        TextView otherOrderSumPrice = (TextView) footerView.findViewById(R.id.otherOrderSumPrice);
        otherOrderSumPrice.setText("¥" + MathUtil.retainTwoPoint(mTransFormOrder.getPriceAll()));
        TextView tv_qq = (TextView) footerView.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chat client through its URI scheme only when AppUtils reports it
                // installed; otherwise a long toast says it is missing.
                if (AppUtils.isQQClientAvailable(mContext)) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    ToastUtil.show_long(MyApplication.getContext(), "您的手机尚未安装QQ软件");
                }
            }
        });
        TextView tv_call = (TextView) footerView.findViewById(R.id.tv_call);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap builds the popup with initPopuwindow; later taps reopen the cached
                // one with showPopupwindow.
                if (mCustomChooseCallPopupWindow == null) {
                    mCustomChooseCallPopupWindow = new CustomChooseCallPopupWindow(mContext, LogisticsOrderDetailActivity.this, tvTitle, "call");
                    mCustomChooseCallPopupWindow.setCallPhone(null);
                    mCustomChooseCallPopupWindow.initPopuwindow();
                } else {
                    mCustomChooseCallPopupWindow.showPopupwindow();
                }
            }
        });


    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The label follows only the first item's state; a value outside 0 to 4 leaves the
        // layout's default text.
        switch (mTransFormOrder.getList().get(0).getState()) {
            case 0:
                btn_wran.setText("待支付");
                break;
            case 1:
                btn_wran.setText("提醒发货");
                break;
            case 2:
                btn_wran.setText("确认收货");
                break;
            case 3:
                btn_wran.setText("评价订单");
                break;
            case 4:
                btn_wran.setText("已完成");
                break;
        }
        btn_wran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State is read again at click time, so once a confirmed receipt sets it to 4,
                // later taps match no case and do nothing.
                switch (mTransFormOrder.getList().get(0).getState()) {
                    case 0:
                        // Rebuilds the order in the cart form the payment screen reads from
                        // "shopCart1": the store first, then one ShopBean per item, then a summary
                        // bean last.
                        StoreBean storeBean = new StoreBean();
                        storeBean.setStoreId(mTransFormOrder.getStoreId());
                        storeBean.setType(mTransFormOrder.getStoreName());
                        // Sum of all item quantities, e.g. items with 2 and 3 give 5; it is sent
                        // both in the summary bean and as the "shopNum" extra.
                        int goodNumber = 0;
                        ArrayList<Object> mShopBeanArrayList = new ArrayList<Object>();
                        mShopBeanArrayList.add(storeBean);
                        if (mTransFormOrder.getList() != null && mTransFormOrder.getList().size() > 0) {
                            ShopBean shopBean;
                            for (LogisticsOrderBean QrCodeGoodBean : mTransFormOrder.getList()) {
                                shopBean = new ShopBean();
                                shopBean.setName(QrCodeGoodBean.getGoodName());
                                shopBean.setGoodId(QrCodeGoodBean.getId());
                                shopBean.setPic(QrCodeGoodBean.getGoodPic());
                                shopBean.setStack(QrCodeGoodBean.getStoreNum() + "");
                                goodNumber += QrCodeGoodBean.getGoodNumber();
                                shopBean.setNumber(QrCodeGoodBean.getGoodNumber());
                                shopBean.setPrice(QrCodeGoodBean.getGoodPrice() + "");
                                shopBean.setMarketPrice(QrCodeGoodBean.getGoodMprice() + "");
                                shopBean.setSubtitle(QrCodeGoodBean.getSpecifications());
                                mShopBeanArrayList.add(shopBean);
                            }
                        }
                        // The summary carries the order's own priceAll and scoreAll, not the
                        // totals computed in initData.
                        SureIndentFreightBean sureIndentFreightBean = new SureIndentFreightBean();
                        sureIndentFreightBean.setNum(goodNumber);
                        sureIndentFreightBean.setMoney(mTransFormOrder.getPriceAll());
                        sureIndentFreightBean.setScore(mTransFormOrder.getScoreAll());
                        mShopBeanArrayList.add(sureIndentFreightBean);
                        Intent intent = new Intent(mContext, ShopCartIndentPayActivity.class);
                        // The list is passed as a Serializable extra, so every element added to it
                        // must be serializable at runtime.
                        intent.putExtra("shopCart1", mShopBeanArrayList);
                        intent.putExtra("type", "shopCart");//标示由购物车传进的数据
                        intent.putExtra("score", mTransFormOrder.getScoreAll());
                        intent.putExtra("countMoney", "" + MyMathUtil.getMathData(Double.valueOf(mTransFormOrder.getPriceAll())));
                        intent.putExtra("orderNumber", mTransFormOrder.getOrderNumber() + "");
                        intent.putExtra("storeId", mTransFormOrder.getStoreId() + "");
                        intent.putExtra("shopNum", goodNumber + "");
                        intent.putExtra("paramNum", 0);
                        intent.putExtra("superMarketPay", "superMarket");
                        intent.putExtra("shopName", mTransFormOrder.getStoreName());
                        startActivity(intent);
                        break;
                    case 1:
                        // Only a local toast is shown; no request is sent here.
                        ToastUtil.showSuccess(mContext, "已提醒商家尽快发货");
                        break;
                    case 2:
                        showAffirmOrderDialog();
                        break;

                }
            }
        });
        // Opens the tracking page for the first item's id.
        btn_check_tramsfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,LogisticsWebViewActivity.class);
                intent.putExtra("id",mTransFormOrder.getList().get(0).getId());
                startActivity(intent);

            }
        });
    }


    /**
     * 获取布局资源文件的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_order_detail;

    }

    /**
     * 回退点击事件
     */
    @OnClick(R.id.iv_get_back)
    public void doClick(View view) {
        // Only the back icon is bound to this handler, so the default branch is not reached
        // through that binding.
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;

            default:
                break;
        }
    }

    //确认收货
    private void showAffirmOrderDialog() {
        // Dialog and listener are created once; later calls just show the same dialog again.
        if (affirmDialog == null) {
            affirmDialog = new YNDialog(mContext);
            affirmDialog.setTitle("确认已收到货吗？");
            affirmDialog
                    .setDialogListener(new YNDialog.OnDialogListener() {
                        @Override
                        public void onCancelClick(View v) {

                        }

                        @Override
                        public void onSureClick(View v) {
                            Map<String, Object> requestParams = new HashMap<>();
                            requestParams.put("orderNumber", mTransFormOrder.getOrderNumber());
                            requestParams.put("logisticsId", "1");

                            // Posts the order number as JSON with a progress message; BaseBean
                            // state 1 means success, and any other state shows the server's
                            // message.
                            HttpAsyncTask.getInstance().onPostJson(
                                    mContext, "正在确认收货...",
                                    true, InterfaceUrl.RECEIVE_ORDER,
                                    BaseBean.class, requestParams, new HttpRequestListener() {

                                        @Override
                                        public void onSuccess(Object result) {
                                            // A null result changes nothing and shows no message.
                                            if (result != null) {
                                                BaseBean bean = (BaseBean) result;

                                                if (bean.getState() == 1) {
                                                    ToastUtil.showSuccess(mContext, "确认收货成功");
                                                    // Listeners for the "logistics" event can refresh,
                                                    // and the local state is set to 4 so the action
                                                    // button stops responding.
                                                    EventBus.getDefault().post(new MessageEvent("logistics"));
                                                    btn_wran.setText("已完成");
                                                    mTransFormOrder.getList().get(0).setState(4);
                                                } else {
                                                    ToastUtil.showError(mContext, bean.getMessage());
                                                }
                                            }

                                        }

                                        @Override
                                        public void onError(String message) {
                                            // On error the message is shown as a warning and the
                                            // order state is left unchanged.
                                            ToastUtil.showWarning(mContext, message);
                                        }
                                    });

                        }
                    });

        }
        affirmDialog.show();
    }

}
