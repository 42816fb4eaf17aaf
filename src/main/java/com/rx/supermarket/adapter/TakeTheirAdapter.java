/*
 * Builds one list row per pickup order, showing the order number, the pickup window, a status
 * label read from the first entry of getList(), and one inflated goods line per item of
 * getListStraightOrderVo(). The goods loop also sums item count, money and score, which fill the
 * row's footer. Tapping a goods line opens TakeTheirOrderDetailActivity with the whole order bean.
 * Tapping the window label warns when the order is already picked up; otherwise it posts the order
 * number through submitOrder. A successful response fills and shows one popup that the adapter
 * keeps across all rows.
 */
package com.rx.supermarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TakeTheirPopupwindow;
import com.rx.supermarket.activity.TakeTheirOrderDetailActivity;
import com.rx.supermarket.bean.TakeTheirOrderBean;
import com.rx.supermarket.bean.TakeTheirOrderListBean;
import com.rx.supermarket.bean.TakeTheirSubmitOrderDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :  代客提货
 */
public class TakeTheirAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; it is held by reference and replaced as
     * a whole by setOrders.
     */
    public ArrayList<TakeTheirOrderListBean> orders;
    public Context context;

    //订单提货号密码框
    TakeTheirPopupwindow mTakeTheirPopupwindow;


    public TakeTheirAdapter(ArrayList<TakeTheirOrderListBean> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    /**
     * Swaps the list reference, then calls notifyDataSetChanged so the ListView asks again for
     * getCount and getView.
     */
    public void setOrders(ArrayList<TakeTheirOrderListBean> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow an order when the list is replaced.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        SelfOrderContainerViewHolder selfOrderContainerViewHolder = null;


        // First use inflates the row and stores its holder in the tag; recycled rows reuse that
        // holder. Every view below is rewritten because a recycled row still shows the previous
        // order.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_selforder_content, null);
            selfOrderContainerViewHolder = new SelfOrderContainerViewHolder(convertView);
            convertView.setTag(selfOrderContainerViewHolder);
        } else {
            selfOrderContainerViewHolder = (SelfOrderContainerViewHolder) convertView.getTag();
        }
        final TakeTheirOrderListBean orderBean = orders.get(i);
        // Concatenating with "" makes a null order number show as the text "null".
        selfOrderContainerViewHolder.orderNo.setText("" + orderBean.getOrderNumber());

        // TextUtils.isEmpty treats null and "" alike, so both show the "none yet" text; a value
        // such as "3" becomes "3号窗口".
        if (TextUtils.isEmpty(orderBean.getPrintWin())) {
            selfOrderContainerViewHolder.tvWicket.setText("暂无");
        } else {
            selfOrderContainerViewHolder.tvWicket.setText(orderBean.getPrintWin() + "号窗口");
        }

        selfOrderContainerViewHolder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The window label also acts as the pickup button, and its click reads the state from the
        // first entry of getList().
        selfOrderContainerViewHolder.tvWicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 4 is the value the status switch below labels as completed; every other
                // state, including 0 (unpaid), goes on to submitOrder.
                if (orderBean.getList().get(0).getState() == 4) {
                    ToastUtil.showWarning(context, "订单已提货");
                } else {
                    submitOrder(orderBean.getOrderNumber(), view);
                }
            }
        });

        // A recycled row's container still holds the previous order's goods lines, so without
        // clearing them the lines would pile up.
        selfOrderContainerViewHolder.itemOrderGoodsContainer.removeAllViews();
        // The totals restart on each getView call and are rebuilt from the goods list, not read
        // from the order bean.
        int orderCountNum = 0;
        double orderCountMoney = 0;
        double orderCountScore = 0;
        for (final TakeTheirOrderBean goodsBean : orderBean.getListStraightOrderVo()) {
            View itemOrderView = LayoutInflater.from(context).inflate(R.layout.item_transfromorder_good_content, null);

            TextView goodsName = (TextView) itemOrderView.findViewById(R.id.goodsName);
            LinearLayout ll_layout = (LinearLayout) itemOrderView.findViewById(R.id.ll_layout);
            goodsName.setText(goodsBean.getGoodName());

            TextView goodDesc = (TextView) itemOrderView.findViewById(R.id.goodDesc);
            goodDesc.setText("" + goodsBean.getSpecifications());

            TextView goodsNum = (TextView) itemOrderView.findViewById(R.id.goodNum);
            goodsNum.setText("×" + goodsBean.getGoodNumber());

            TextView price = (TextView) itemOrderView.findViewById(R.id.price);
            price.setText(goodsBean.getGoodPrice() + "元");

            TextView score = (TextView) itemOrderView.findViewById(R.id.score);

            double goodScore = Double.parseDouble(String.valueOf(goodsBean.getGoodScore()));
            // Zero and non-zero scores go through different MathUtil formatters, matching the
            // footer total below.
            if (goodScore == 0) {
                score.setText(MathUtil.retainOnePoint(goodScore) + "积分");
            } else {
                score.setText(MathUtil.getTwoDecimalPoint(goodScore) + "积分");
            }

            orderCountNum = orderCountNum + goodsBean.getGoodNumber();
            // Money is summed as a double, for example price 2.5 with count 4 adds 10.0, and
            // MyMathUtil.getMathData formats the total afterwards.
            orderCountMoney = orderCountMoney + goodsBean.getGoodNumber() * goodsBean.getGoodPrice();
            // The running total is kept as a double, so fractional score is carried over each
            // step: with a score of 1.5 and a count of 3 this adds 4.5.
            orderCountScore = orderCountScore + goodsBean.getGoodNumber() * goodsBean.getGoodScore();


            ImageView pic_item = (ImageView) itemOrderView.findViewById(R.id.pic_item);
            ImageLoaderUtlis.displayImage(context, "http://img.shop.example/image/" + goodsBean.getGoodPic(), pic_item);

            LinearLayout ll_item = (LinearLayout) itemOrderView.findViewById(R.id.ll_item);
            // The ll_item section of the shared goods layout is hidden in this list.
            ll_item.setVisibility(View.GONE);
            // Each goods line opens the detail screen for its whole order, not for the single
            // item. putExtra with the bean compiles only because the bean is Serializable or
            // Parcelable.
            ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(context,TakeTheirOrderDetailActivity.class);
                    intent.putExtra("data",orderBean);
                    context.startActivity(intent);

                }
            });


            // The line was inflated with a null parent, so its XML root layout params are ignored
            // and the container's defaults apply when it is added.
            selfOrderContainerViewHolder.itemOrderGoodsContainer.addView(itemOrderView);
        }

        // The first entry's state picks the label: 0 is unpaid, 1 to 3 are awaiting pickup and 4
        // is completed. Any other value leaves the text as it was.
        switch (orderBean.getList().get(0).getState()) {
            case 0:
                selfOrderContainerViewHolder.orderDetail.setText("未支付");
                break;
            case 1:
                selfOrderContainerViewHolder.orderDetail.setText("待提货");
                break;
            case 2:
                selfOrderContainerViewHolder.orderDetail.setText("待提货");
                break;
            case 3:
                selfOrderContainerViewHolder.orderDetail.setText("待提货");
                break;
            case 4:
                selfOrderContainerViewHolder.orderDetail.setText("已完成");
                break;
            default:
                break;
        }

        // The count is the sum of item quantities, not of goods lines; quantities 2 and 3 give
        // "共5件商品".
        selfOrderContainerViewHolder.goodsNum.setText("共" + orderCountNum + "件商品");
        selfOrderContainerViewHolder.payMoneyValue.setText(MyMathUtil.getMathData(orderCountMoney) + "元");

        // A non-zero orderCountScore is shown with two decimals.
        if (orderCountScore == 0) {
            selfOrderContainerViewHolder.payScoreValue.setText(MathUtil.retainOnePoint(orderCountScore));
        } else {
            selfOrderContainerViewHolder.payScoreValue.setText("" + MathUtil.getTwoDecimalPoint(orderCountScore));
        }

        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class SelfOrderContainerViewHolder {
        public TextView orderNo;
        public TextView goodsNum;
        public TextView payMoneyValue;
        public TextView payScoreValue;
        public LinearLayout itemOrderGoodsContainer;
        public TextView orderDetail;
        public TextView tvWicket;
        public LinearLayout llOrder;

        public SelfOrderContainerViewHolder(View itemView) {
            orderNo = (TextView) itemView.findViewById(R.id.orderNumber);
            goodsNum = (TextView) itemView.findViewById(R.id.goodsNum);
            payMoneyValue = (TextView) itemView.findViewById(R.id.payMoneyValue);
            payScoreValue = (TextView) itemView.findViewById(R.id.payScoreValue);
            itemOrderGoodsContainer = (LinearLayout) itemView.findViewById(R.id.itemOrderGoodsContainer);
            orderDetail = (TextView) itemView.findViewById(R.id.orderDetail);
            tvWicket = (TextView) itemView.findViewById(R.id.tv_wicket);
            llOrder = (LinearLayout) itemView.findViewById(R.id.ll_order);
        }
    }

    /**
     * 提交订单,生成取货码
     */
    private void submitOrder(String order, final View view) {
        // The request body carries only the order number and the user id that SPUtils provides.
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("orderNumber", order);
        mapParameter.put("userId", SPUtils.getUserId());

        // The progress text means "generating pickup code…", and the JSON response is parsed into
        // TakeTheirSubmitOrderDataBean before onSuccess receives it.
        HttpAsyncTask.getInstance().onPostJson(context,
                "正在生成提货码...",
                true,
                InterfaceUrl.TAKE_THEIR_CREATE_ORDER,
                TakeTheirSubmitOrderDataBean.class,
                mapParameter,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result shows nothing at all, neither the popup nor a toast.
                        if (result != null) {
                            TakeTheirSubmitOrderDataBean takeTheirSubmitOrderDataBean = (TakeTheirSubmitOrderDataBean) result;
                            // Only state 1 counts as success; any other state shows the server's
                            // message as an error toast.
                            if (takeTheirSubmitOrderDataBean.getState() == 1) {
                                // The popup is created on the first success, anchored to the view
                                // clicked then, and reused for every later success. valuation
                                // loads getObj() into it before show.
                                if (mTakeTheirPopupwindow == null) {
                                    mTakeTheirPopupwindow = new TakeTheirPopupwindow(context, view);
                                }
                                mTakeTheirPopupwindow.valuation(takeTheirSubmitOrderDataBean.getObj());
                                mTakeTheirPopupwindow.show();
                            } else {
                                ToastUtil.showError(context, takeTheirSubmitOrderDataBean.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Transport or parse failures show the error text as a warning toast.
                        ToastUtil.showWarning(context, errMsg);
                    }
                });
    }
}
