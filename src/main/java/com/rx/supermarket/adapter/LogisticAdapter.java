/*
 * Lists logistics orders, one row per order, with a nested set of goods views built inside each
 * row. getView reuses row layouts through a view holder and rebuilds the goods container each
 * time. While doing so it sums the item count, money and score, and labels the action button by
 * the first goods line's state. The action button does one of three things: opens the payment
 * screen with a cart-shaped list, shows a reminder toast, or opens a confirm-receipt dialog. That
 * dialog posts to the server and marks the order state 4 in place. Row clicks open the order
 * detail, and the tracking button opens a web view for the first goods line's id.
 */
package com.rx.supermarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.ShopCartIndentPayActivity;
import com.rx.rxhm.base.BaseBean;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.bean.SureIndentFreightBean;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.YNDialog;
import com.rx.supermarket.activity.LogisticsOrderDetailActivity;
import com.rx.supermarket.activity.LogisticsWebViewActivity;
import com.rx.supermarket.bean.LogisticsOrderBean;
import com.rx.supermarket.bean.LogisticsOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LogisticAdapter extends BaseAdapter {

    public Context context;
    /**
     * Backs every row. setTransFormOrders replaces it as a whole, while the confirm-receipt
     * callback edits entries in place.
     */
    public ArrayList<LogisticsOrderListBean> transFormOrders;
    /**
     * Built on first use and shared by every row.
     */
    private YNDialog affirmDialog;
    /**
     * Index of the row whose confirm-receipt button was pressed last. The dialog's sure handler
     * reads it when clicked, so that handler always acts on the latest row to set it.
     */
    int position;

    public LogisticAdapter(Context context, ArrayList<LogisticsOrderListBean> transFormOrders) {
        this.context = context;
        this.transFormOrders = transFormOrders;
    }

    /**
     * Keeps the given list reference itself and redraws all rows.
     */
    public void setTransFormOrders(ArrayList<LogisticsOrderListBean> transFormOrders) {
        this.transFormOrders = transFormOrders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return transFormOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return transFormOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay with an order when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TransFormViewHolder vh;

        // A new row is inflated and its holder stored as the tag, while a recycled row reuses the
        // stored holder. Because recycled rows keep their old values, every view below must be set
        // for every row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_transform_content, null);
            vh = new TransFormViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TransFormViewHolder) convertView.getTag();
        }
        final LogisticsOrderListBean transFormOrder = transFormOrders.get(i);
        vh.orderNo.setText("" + transFormOrder.orderNumber);
        // A recycled row still holds the previous order's goods views, so they are removed before
        // new ones are added.
        vh.itemOrderGoodsContainer.removeAllViews();
        double sumMoney = 0;
        double sumScore = 0;
        int goodNumber = 0;
        for (LogisticsOrderBean transFormGoods : transFormOrder.getList()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_transfromorder_good_content, null);
            TextView goodsName = (TextView) contentView.findViewById(R.id.goodsName);
            goodsName.setText(transFormGoods.getGoodName());
            TextView goodDesc = (TextView) contentView.findViewById(R.id.goodDesc);
            goodDesc.setText(transFormGoods.getSpecifications());
            TextView price = (TextView) contentView.findViewById(R.id.price);
            // The price is boxed with Double.valueOf and then formatted by MyMathUtil.getMathData.
            price.setText("¥" + MyMathUtil.getMathData(Double.valueOf(transFormGoods.getGoodPrice())));
            TextView score = (TextView) contentView.findViewById(R.id.score);
            score.setText("积分" + transFormGoods.getGoodScore());
            TextView goodNum = (TextView) contentView.findViewById(R.id.goodNum);
            goodNum.setText("+" + transFormGoods.getGoodNumber());
            goodNumber += transFormGoods.getGoodNumber();
            vh.itemOrderGoodsContainer.addView(contentView);
            // Money is the sum of quantity times price over the lines; for example, 2 × 10.5 plus
            // 1 × 4 gives 25.
            sumMoney = sumMoney + (transFormGoods.getGoodNumber() * transFormGoods.getGoodPrice());
            // The running score is kept as a double, so fractional scores add up in full. For
            // example, 1.5 then 1.5 gives 3.
            sumScore = sumScore + (transFormGoods.getGoodNumber() * transFormGoods.getGoodScore());

            ImageView pic_item = (ImageView) contentView.findViewById(R.id.pic_item);

            ImageLoaderUtlis.displayImage(context, "http://pay.shop.example/image/" +
                    transFormGoods.getGoodPic(), pic_item);

            LinearLayout ll_item = (LinearLayout) contentView.findViewById(R.id.ll_item);
            // The ll_item block is hidden in every goods line shown here.
            ll_item.setVisibility(View.GONE);
        }
        vh.goodsNum.setText("共" + goodNumber + "件商品");
        vh.payMoneyValue.setText(MyMathUtil.getMathData(sumMoney) + "元");
        // The double is concatenated as it stands, so a total of 3 shows as "积分3.0".
        vh.payScoreValue.setText("积分" + sumScore);

        //订单详情
        vh.orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsOrderDetailActivity.class);
                intent.putExtra("data", transFormOrder);
                context.startActivity(intent);
            }
        });
        vh.itemOrderGoodsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsOrderDetailActivity.class);
                intent.putExtra("data", transFormOrder);
                context.startActivity(intent);
            }
        });

        // The label depends only on the first goods line's state, so getList must not be empty. A
        // value outside 0 to 4 leaves the label a recycled row had before.
        switch (transFormOrder.getList().get(0).getState()) {
            case 0:
                vh.btn_wran.setText("待支付");
                break;
            case 1:
                vh.btn_wran.setText("提醒发货");
                break;
            case 2:
                vh.btn_wran.setText("确认收货");
                break;
            case 3:
                vh.btn_wran.setText("评价订单");
                break;
            case 4:
                vh.btn_wran.setText("已完成");
                break;
        }
        vh.btn_wran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at click time, so a change made by confirm-receipt is
                // seen. States 3 and 4 do nothing when clicked.
                switch (transFormOrder.getList().get(0).getState()) {
                    //待支付
                    case 0:
                        // Builds a mixed list in this order: one StoreBean, then one ShopBean per
                        // goods line, then a SureIndentFreightBean carrying the totals.
                        StoreBean storeBean = new StoreBean();
                        storeBean.setStoreId(transFormOrder.getStoreId());
                        // The store name is placed in the type field, as the code stands.
                        storeBean.setType(transFormOrder.getStoreName());
                        int goodNumber = 0;
                        ArrayList<Object> mShopBeanArrayList = new ArrayList<Object>();
                        mShopBeanArrayList.add(storeBean);

                        if (transFormOrder.getList() != null && transFormOrder.getList().size() > 0) {
                            for (LogisticsOrderBean qrCodeGoodBean : transFormOrder.getList()) {
                                ShopBean shopBean = new ShopBean();
                                shopBean.setName(qrCodeGoodBean.getGoodName());
                                shopBean.setGoodId(qrCodeGoodBean.getId());
                                shopBean.setPic(qrCodeGoodBean.getGoodPic());
                                shopBean.setStack(qrCodeGoodBean.getStoreNum()+"");
                                goodNumber += qrCodeGoodBean.getGoodNumber();
                                shopBean.setNumber(qrCodeGoodBean.getGoodNumber());
                                shopBean.setPrice(qrCodeGoodBean.getGoodPrice()+"");
                                shopBean.setMarketPrice(qrCodeGoodBean.getGoodMprice()+"");
                                shopBean.setSubtitle(qrCodeGoodBean.getSpecifications());
                                mShopBeanArrayList.add(shopBean);
                            }
                        }
                        SureIndentFreightBean sureIndentFreightBean = new SureIndentFreightBean();
                        // goodNumber here is the quantity sum from the loop above, and it is also
                        // sent as shopNum.
                        sureIndentFreightBean.setNum(goodNumber);
                        sureIndentFreightBean.setMoney(transFormOrder.getPriceAll());
                        sureIndentFreightBean.setScore(transFormOrder.getScoreAll());
                        mShopBeanArrayList.add(sureIndentFreightBean);

                        Intent intent = new Intent(context, ShopCartIndentPayActivity.class);
                        intent.putExtra("shopCart1", mShopBeanArrayList);
                        intent.putExtra("type", "shopCart");
                        intent.putExtra("score", transFormOrder.getScoreAll());
                        // countMoney is the order's priceAll, formatted by MyMathUtil and passed
                        // as a string.
                        intent.putExtra("countMoney", MyMathUtil.getMathData(Double.valueOf(transFormOrder.getPriceAll()))+"");
                        intent.putExtra("orderNumber", transFormOrder.getOrderNumber()+"");
                        intent.putExtra("storeId", transFormOrder.getStoreId()+"");
                        intent.putExtra("shopNum", goodNumber + "");
                        intent.putExtra("paramNum", 0);
                        intent.putExtra("superMarketPay", "superMarket");
                        intent.putExtra("shopName", transFormOrder.getStoreName());

                        context.startActivity(intent);
                        break;
                    //待发货
                    case 1:
                        ToastUtil.showSuccess(context, "已提醒商家尽快发货");
                        break;
                    //待收货
                    case 2:
                        // Records this row's index before the dialog opens, so that the sure
                        // handler posts this row's order.
                        position = i;
                        showAffirmOrderDialog();
                        break;
                }

            }
        });

        vh.btn_check_tramsfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsWebViewActivity.class);
                // Tracking uses the id of the order's first goods line.
                intent.putExtra("id", transFormOrder.getList().get(0).getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private void showAffirmOrderDialog() {
        if (affirmDialog == null) {
            affirmDialog = new YNDialog(context);
            affirmDialog.setTitle("确认已收到货吗？");
            // The listener is attached only once, so it reads position and transFormOrders at
            // click time instead of capturing a row.
            affirmDialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View v) {

                }

                @Override
                public void onSureClick(View v) {
                    Map<String, Object> requestParams = new HashMap<>();
                    //物流订单
                    requestParams.put("orderNumber", transFormOrders.get(position).getOrderNumber());
                    // The logistics id is always sent as the fixed string "1".
                    requestParams.put("logisticsId", "1");

                    HttpAsyncTask.getInstance().onPostJson(context, "正在确认收货...", true, InterfaceUrl.RECEIVE_ORDER,
                            BaseBean.class, requestParams, new HttpRequestListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    if (result != null) {
                                        BaseBean bean = (BaseBean) result;
                                        if (bean.getState() == 1) {
                                            ToastUtil.showSuccess(context, "确认收货成功");
                                            // On success, the first goods line is set to state 4
                                            // locally, and the redraw labels it "已完成" without
                                            // reloading from the server.
                                            transFormOrders.get(position).getList().get(0).setState(4);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showError(context, bean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    ToastUtil.showWarning(context, message);
                                }
                            });
                }
            });
        }
        affirmDialog.show();
    }

    /**
     * Holds each row's view lookups, so that recycled rows skip findViewById.
     */
    class TransFormViewHolder {
        public TextView orderNo;
        public LinearLayout itemOrderGoodsContainer;
        public TextView goodsNum;
        public TextView payMoneyValue;
        public TextView payScoreValue;
        public Button btn_check_tramsfrom;
        public TextView btn_check_recall;
        public Button btn_wran;
        public TextView orderDetail;

        public TransFormViewHolder(View convertView) {
            orderNo = (TextView) convertView.findViewById(R.id.orderNumber);
            itemOrderGoodsContainer = (LinearLayout) convertView.findViewById(R.id.itemOrderGoodsContainer);
            goodsNum = (TextView) convertView.findViewById(R.id.goodsNum);
            payMoneyValue = (TextView) convertView.findViewById(R.id.payMoneyValue);
            payScoreValue = (TextView) convertView.findViewById(R.id.payScoreValue);
            btn_check_tramsfrom = (Button) convertView.findViewById(R.id.btn_check_tramsfrom);
            btn_check_recall = (TextView) convertView.findViewById(R.id.btn_check_recall);
            btn_wran = (Button) convertView.findViewById(R.id.btn_wran);
            orderDetail = (TextView) convertView.findViewById(R.id.orderDetail);

        }
    }
}
