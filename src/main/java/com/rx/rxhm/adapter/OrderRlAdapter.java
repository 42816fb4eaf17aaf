/*
 * Shows a user's orders in a RecyclerView, where each order is a run of flat list entries: an
 * OrderHeaderInfo with shop and status, OrderCenterInfo product rows, and an OrderFooterInfo with
 * totals and two action buttons. getItemViewType picks the row type from the entry's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and installs
 * click listeners. Footer buttons are labelled by order status, and their listeners dispatch on
 * the button's current text to dialogs, other activities or OkGo POST requests. Successful cancel,
 * delete, confirm and gold-payment requests call removeData, while Alipay results come back from a
 * worker thread through the handler.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.LogisticsActivity;
import com.rx.rxhm.activity.MapStoreDetailActivity;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.activity.OrderDetailActivity;
import com.rx.rxhm.activity.OrderEvaluationActivity;
import com.rx.rxhm.activity.OrderListActivity;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.activity.SalesReturnActivity;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.order.OrderCenterInfo;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.bean.order.OrderHeaderInfo;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.ListDialog;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.PaymentPopupWindow;
import com.rx.rxhm.view.YNDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes; getItemViewType returns them and onCreateViewHolder matches them, so all
     * three must stay distinct and non-zero, since zero is what the fallback in getItemViewType
     * returns.
     */
    private int ITEM_HEADER = 1;
    private int ITEM_CENTER = 2;
    private int ITEM_BOTTOM = 3;
    /**
     * Cancellation reasons shown in the ListDialog; the checked index selects the text that
     * cancelOrder sends as "action".
     */
    private String[] arrays;

    private Context context;

    /**
     * Holds the caller's list itself, not a copy, so removeData changes the list the caller passed
     * in.
     */
    private List<Object> objects = new ArrayList<>();
    private LayoutInflater inflater;

    private View mView;
    private int flag;
    private Activity mActivity;
    /**
     * Built once in the constructor and reused for every payment; orderCheckTime only refills and
     * shows it when it is not already on screen.
     */
    private PaymentPopupWindow popupWindow;
    /**
     * Supplied through setOnOrderWxPay; the first payment option calls it without a null check, so
     * it must be set before a user can pay.
     */
    private OnOrderWxPay onOrderWxPay;
    /**
     * Kept in a field because inputFinish reads the typed password back from the same instance; a
     * new one is made for each password entry.
     */
    private PassWordPopWin popWin;


    /**
     * activity must contain a view with id ll_order, because both the payment popup and the
     * password popup are anchored to it.
     */
    public OrderRlAdapter(Context context, List<Object> objects, int flag, Activity activity) {
        this.context = context;
        this.objects = objects;
        this.flag = flag;
        this.mActivity = activity;
        inflater = LayoutInflater.from(context);
        arrays = new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "同城见面交易", "其他原因"};
        popupWindow = new PaymentPopupWindow(context, activity, activity.findViewById(R.id.ll_order));

    }

    /**
     * Swaps in a new list and redraws every row; later removals then act on this new list.
     */
    public void updateObjects(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    public List<Object> getObj() {
        return objects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the three codes.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_HEADER) {
            View view = inflater.inflate(R.layout.item_order_header, parent, false);
            holder = new MyViewHolderHeader(view);
        } else if (viewType == ITEM_CENTER) {
            View view = inflater.inflate(R.layout.item_order_center, parent, false);
            holder = new MyViewHolderCenter(view);
        } else if (viewType == ITEM_BOTTOM) {
            View view = inflater.inflate(R.layout.item_order_footer, parent, false);
            holder = new MyViewHolderFooter(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolderHeader) {
            final OrderHeaderInfo headerInfo = (OrderHeaderInfo) objects.get(position);
            ((MyViewHolderHeader) holder).store.setText(headerInfo.getShopName());
            // Local status code; it hides the flag field for the rest of this branch.
            String flag = headerInfo.getStatus();
            // Codes "4" and "5" show the same label. Any code not listed leaves whatever label the
            // recycled holder showed before.
            switch (flag) {
                case "1":
                    ((MyViewHolderHeader) holder).state.setText("待付款");
                    break;
                case "2":
                    ((MyViewHolderHeader) holder).state.setText("等待发货");
                    break;
                case "3":
                    ((MyViewHolderHeader) holder).state.setText("卖家已发货");
                    break;
                case "5":
                    ((MyViewHolderHeader) holder).state.setText("交易成功");
                    break;
                case "4":
                    ((MyViewHolderHeader) holder).state.setText("交易成功");
                    break;
                case "6":
                    ((MyViewHolderHeader) holder).state.setText("已完成");
                    break;
                // Code "10" is an after-sales order; the label comes from getState, and a state
                // other than "0" to "3" sets an empty label.
                case "10":
                    String remind = "";
                    if (headerInfo.getState().equals("0")) {
                        remind = "审核中";
                    } else if (headerInfo.getState().equals("2")) {
                        remind = "商家同意换货";
                    } else if (headerInfo.getState().equals("1")) {
                        remind = "商家同意退货";
                    } else if (headerInfo.getState().equals("3")) {
                        remind = "商家拒绝售后";
                    }
                    ((MyViewHolderHeader) holder).state.setText(remind);
                    break;

            }

            ((MyViewHolderHeader) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // storeResource "1" opens MapStoreDetailActivity and "2" opens
                    // OfflineStoreActivity, both given storeId.
                    String type=headerInfo.getStoreResource();
                    Intent intent = new Intent();
                    intent.putExtra("storeId", headerInfo.getStoreId());

                    switch (type) {
                        case "1":
                            intent.setClass(context, MapStoreDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(context, OfflineStoreActivity.class);
                            break;
                    }
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof MyViewHolderCenter) {

            // Fills a product row; prices get a "¥" prefix and the count an "x" prefix, e.g. count
            // 3 shows "x3".
            final OrderCenterInfo centerInfo = (OrderCenterInfo) objects.get(position);
            ((MyViewHolderCenter) holder).name.setText(centerInfo.getPdtName());
            ((MyViewHolderCenter) holder).spec.setText(centerInfo.getPdtSpec());
            ((MyViewHolderCenter) holder).realPrice.setText("¥" + centerInfo.getRealPrice());
            ((MyViewHolderCenter) holder).beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((MyViewHolderCenter) holder).beforePrice.setText("¥" + centerInfo.getBeforePrice());
            ((MyViewHolderCenter) holder).count.setText("x" + centerInfo.getCount());

            // Square thumbnail a fifth of the screen width wide, e.g. a 1080 px wide screen gives
            // 216 x 216 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 5, ScreenUtils.getScreenWidth(context) / 5);
            ((MyViewHolderCenter) holder).brand.setLayoutParams(params);
            // The image URL is MyUrl.urlImg followed by the entry's picture path; default_icon
            // shows while loading and on failure, dontAnimate turns off Glide's transition, and
            // DiskCacheStrategy.ALL caches both the fetched and the resized image.
            Glide.with(context)
                    .load(MyUrl.urlImg + centerInfo.getPdtPic())
                    .error(R.mipmap.default_icon)
                    .dontAnimate()
                    .placeholder(R.mipmap.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((MyViewHolderCenter) holder).brand);
            ((MyViewHolderCenter)holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent();
                    intent.putExtra("orderId",centerInfo.getOrderId());
                    intent.setClass(context,OrderDetailActivity.class);
                    mActivity.startActivity(intent);
                }
            });


        } else if (holder instanceof MyViewHolderFooter) {

            final OrderFooterInfo footerInfo = (OrderFooterInfo) objects.get(position);
            // E.g. total "99.00" and score "10" give "¥99.00+积分:10" (積分 means points).
            String wholeText = "¥" + footerInfo.getTotalPrice()+"+积分:"+footerInfo.getScore();
            ((MyViewHolderFooter) holder).pay.setText(wholeText);
            ((MyViewHolderFooter) holder).time.setText(footerInfo.getOrderTime());
            ((MyViewHolderFooter) holder).numberTv.setText("共" + footerInfo.getTotalCount() + "件商品");
            ((MyViewHolderFooter) holder).log.setVisibility(View.VISIBLE);
            ((MyViewHolderFooter) holder).rl.setVisibility(View.VISIBLE);
            ((MyViewHolderFooter) holder).ll.setVisibility(View.GONE);
            // The visibility resets just above are needed because holders are recycled: without
            // them, an after-sales row that hid the button row would pass its hidden state on to
            // the next order bound here.
            String flag = footerInfo.getOrderStatic();
            // "1" keeps the refund/after-sales button visible for statuses 2, 4, 5 and 6; any
            // other value makes it INVISIBLE, which keeps its layout space.
            final String goodsResource = footerInfo.getGoodsResource();

            // The labels set in this switch are also the keys the click listeners below compare
            // against, so changing a label's text means changing the matching check as well.
            switch (flag) {
                // The pay label carries spaces on both sides; its listener trims before comparing.
                case "1"://待付款
                    ((MyViewHolderFooter) holder).log.setText("取消订单");
                    ((MyViewHolderFooter) holder).sureState.setText("  付款  ");
                    break;
                case "2"://等待发货

                    ((MyViewHolderFooter) holder).log.setText("退款/售后");

                    ((MyViewHolderFooter) holder).sureState.setText("提醒发货");
                    if (goodsResource.equals("1")) {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "3"://卖家已发货
                    ((MyViewHolderFooter) holder).log.setText("查看物流");
                    ((MyViewHolderFooter) holder).sureState.setText("确认收货");
                    break;

                case "5"://交易成功
                    ((MyViewHolderFooter) holder).log.setText("退款/售后");

                    ((MyViewHolderFooter) holder).sureState.setText("评价订单");
                    if (goodsResource.equals("1")) {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "4"://交易成功
                    ((MyViewHolderFooter) holder).log.setText("退款/售后");

                    ((MyViewHolderFooter) holder).sureState.setText("评价订单");
                    if (goodsResource.equals("1")) {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "6"://已完成
                    ((MyViewHolderFooter) holder).log.setText("退款/售后");
                    ((MyViewHolderFooter) holder).sureState.setText("删除订单");
                    if (goodsResource.equals("1")) {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolderFooter) holder).log.setVisibility(View.INVISIBLE);
                    }
                    break;

                // After-sales orders show the reason box and hide the whole button row, so neither
                // button can be tapped in this state.
                case "10":

                    String msg = "¥" + footerInfo.getTotalPrice()+"+积分:"+footerInfo.getScore();
                    ((MyViewHolderFooter) holder).pay.setText(msg);
                    ((MyViewHolderFooter) holder).ll.setVisibility(View.VISIBLE);
                    String type = "";
                    // "0" is labelled refund/return and "1" exchange; any other value leaves the
                    // type empty.
                    if (footerInfo.getStatics().equals("0")) {

                        type = "退款/退货";
                    } else if (footerInfo.getStatics().equals("1")) {

                        type = "换货";
                    }

                    String reason;
                    // TextUtils.isEmpty covers both null and "", so a missing merchant reason
                    // shows "暂无" (none).
                    if (TextUtils.isEmpty(footerInfo.getMessage())) {
                        reason = "暂无";
                    } else {
                        reason = footerInfo.getMessage();
                    }

                    ((MyViewHolderFooter) holder).orderReason.setText("售后类型：" + type + "  商家原因：" + reason);
                    ((MyViewHolderFooter) holder).sureState.setText("撤销");
                    ((MyViewHolderFooter) holder).rl.setVisibility(View.GONE);
                    break;
            }

            ((MyViewHolderFooter) holder).log.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on every bind, replacing the old one, so the captured
                // footerInfo and position always belong to the order now shown.
                @Override
                public void onClick(View view) {



                    // Only status "1" gives this button the cancel label.
                    if (((MyViewHolderFooter) holder).log.getText().equals("取消订单")) {
                       final ListDialog dialog = new ListDialog(context, arrays);
                        dialog.setDialogListener(new ListDialog.OnDialogListener() {
                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void sure(ListView listView) {
                                // With no reason checked, a toast is shown and the dialog stays
                                // open.
                                if (listView.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                                    Toast.makeText(context, "您没有选择数据", Toast.LENGTH_SHORT).show();
                                } else {

                                    dialog.dismiss();
                                    // flag is the footer's status captured from this bind; status
                                    // "1" cancels through MyUrl.cancelOrder without a user token,
                                    // status "2" through MyUrl.delConfirmOrder with one.
                                    if (flag.equals("1")) {
                                        cancelOrder("0", MyUrl.cancelOrder, footerInfo.getOrderId(), arrays[listView.getCheckedItemPosition()], position);
                                    } else if (flag.equals("2")) {
                                        cancelOrder("1", MyUrl.delConfirmOrder, footerInfo.getOrderId(), arrays[listView.getCheckedItemPosition()], position);
                                    }

                                }
                            }
                        });
                        dialog.show();
                    }

                    // Passes the whole footer entry as "info", which putSerializable requires to
                    // be Serializable.
                    if (((MyViewHolderFooter) holder).log.getText().equals("查看物流")) {
                        Intent intent = new Intent(context, LogisticsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", footerInfo);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    // The refund label is shared by statuses 2, 4, 5 and 6; the position travels
                    // along so the result can be matched to this order.
                    if (((MyViewHolderFooter) holder).log.getText().toString().trim().equals("退款/售后")) {
                        Intent intent = new Intent(context, SalesReturnActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", footerInfo);
                        bundle.putInt("POSITION", position);
                        intent.putExtras(bundle);
                        // Request code 112 separates refund results from evaluation results (111)
                        // when they return to mActivity.
                        mActivity.startActivityForResult(intent, 112);

                    }
                }
            });

            ((MyViewHolderFooter) holder).sureState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (((MyViewHolderFooter) holder).sureState.getText().equals("评价订单")) {

                        // Hands the goods, store and order ids plus the list position to the
                        // evaluation screen, whose result returns under code 111.
                        Intent intent = new Intent(context, OrderEvaluationActivity.class);
                        intent.putExtra("GOODID", footerInfo.getGoodId());
                        intent.putExtra("STOREID", footerInfo.getStoreId());
                        intent.putExtra("ORDERID", footerInfo.getOrderId());
                        intent.putExtra("POSITION", position);
                        mActivity.startActivityForResult(intent, 111);
                    }

                    if (((MyViewHolderFooter) holder).sureState.getText().toString().trim().equals("付款")) {
                        // Shows the payment-method popup; the order's total and points fill its
                        // text.
                        orderCheckTime(footerInfo.getOrderId(), position, footerInfo.getTotalPrice(),footerInfo.getScore());
                    }

                    if (((MyViewHolderFooter) holder).sureState.getText().toString().trim().equals("确认收货")) {

                        // Receipt needs confirming first; cancelling the dialog does nothing and
                        // only onSureClick sends the request.
                        final YNDialog dialog = new YNDialog(context);
                        dialog.setTitle("确认已收到货吗？");
                        dialog.setDialogListener(new YNDialog.OnDialogListener() {
                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSureClick(View view) {
                                orderConfirm(footerInfo.getOrderId(), position);
                            }
                        });
                        dialog.show();
                    }

                    if (((MyViewHolderFooter) holder).sureState.getText().toString().trim().equals("删除订单")) {


                        // Deleting a finished order also needs confirming; on success
                        // delCompleteOrder removes its rows.
                        final YNDialog dialog = new YNDialog(context);
                        dialog.setTitle("确定删除订单？");
                        dialog.setDialogListener(new YNDialog.OnDialogListener() {
                            @Override
                            public void onCancelClick(View view) {
                            }

                            @Override
                            public void onSureClick(View view) {
                                delCompleteOrder(footerInfo.getOrderId(), position);
                            }
                        });
                        dialog.show();
                    }
                   //提醒发货


                    if (((MyViewHolderFooter) holder).sureState.getText().toString().trim().equals("提醒发货")) {
                        // Sent at once without a confirmation dialog.
                        remindSendGoods(footerInfo.getOrderId());
                    }


                }
            });

        }

    }

    /**
     * Sends the stored user token and the order id as key, then shows the server's message whether
     * result is 1 or not. The token is parsed before either field is put, so if it does not parse,
     * the request carries an empty object.
     */
    private void remindSendGoods(String orderId) {
        JSONObject param = new JSONObject();

        try {
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            JSONObject userToken = new JSONObject(token);
            param.put("userToken", userToken);
            param.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as JSON text in a single form field named "param", as in every
        // request here.
        OkGo.<String>post("https://api.shop.example/rxshop/web/orderManageWeb/remindSendGoods.action")
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        try {
                            JSONObject object = new JSONObject(res);
                            if (object.getInt("result")==1){
                                ToastUtil.show_short(context,object.getString("message"));
                            }else {
                                ToastUtil.show_short(context,object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Matches any exception text containing "timed out", a broader test than
                        // the "connect timed out" used by the other requests.
                        if (response.getException().toString().contains("timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * Fills the shared payment popup and sets its pay handler; the checked list position picks the
     * method: 0 is passed to onOrderWxPay, 1 starts zfbPay, 2 is the gold payment behind a
     * password. Nothing happens while the popup is already showing.
     */
    private void orderCheckTime(final String key, final int position, final String money, final String score) {

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setMoney("¥ " + money);
            popupWindow.setScore("积分抵扣：" + score);
            // Shows the same money value as the total above, with no points deducted in the
            // figure.
            popupWindow.setPay("支付金额：" + money);
            popupWindow.onClickListener(new PaymentPopupWindow.OnClickListenerInterface() {
                @Override
                public void pay(ListView listView) {

                    // With no method checked, a toast is shown and the popup stays open.
                    if (listView.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                        ToastUtil.show_short(context, "请选择支付方式！");
                    } else {

                        popupWindow.dismiss();
                        if (listView.getCheckedItemPosition() == 0) {
                           onOrderWxPay.wxPay(score,money,key,position);
                        } else if (listView.getCheckedItemPosition() == 1) {
                            zfbPay(key);
                        } else if (listView.getCheckedItemPosition() == 2) {


                            //判断用户是否设置了支付密码
                            if (UserTokenUtils.isPayPassword()) {
                                // When input finishes, the typed password is hashed with
                                // StringUtils.MD5 and sent in place of the plain text.
                                popWin = new PassWordPopWin(context, new OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish() {
                                        popWin.dismiss();
                                        orderGoldPayment(key, StringUtils.MD5(popWin.getStrPassword()),position);
                                    }
                                });
                                // Anchored at the bottom centre of the activity's ll_order view.
                                popWin.showAtLocation((View) mActivity.findViewById(R.id.ll_order), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {

                                // Without a payment password the user is offered
                                // PaySafePwdActivity with SetPwd "pay"; the payment is not resumed
                                // after it.
                                final YNDialog dialog = new YNDialog(context);
                                dialog.setTitle("是否设置支付密码？");
                                dialog.setDialogListener(new YNDialog.OnDialogListener() {
                                    @Override
                                    public void onCancelClick(View view) {
                                    }

                                    @Override
                                    public void onSureClick(View view) {
                                        Intent intent = new Intent(context, PaySafePwdActivity.class);
                                        intent.putExtra("SetPwd", "pay");
                                        context.startActivity(intent);
                                    }
                                });
                                dialog.show();


                            }


                        }

                    }
                }
            });
            popupWindow.show();
        }
    }


    /*
        金币支付
         */
    private void orderGoldPayment(final String orderId, String pwd,final int position) {
        // Sends the token, the order id as key and the hashed password as action; on result 1 a
        // dialog reports success and its button removes the order's rows, otherwise the server
        // message is shown.
        JSONObject param = new JSONObject();

        try {
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            JSONObject userToken = new JSONObject(token);
            param.put("userToken", userToken);
            param.put("key", orderId);
            param.put("action", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.orderGoldPayment)
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("result") == 1) {



                                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("提示:");
                                //获取到我们自定义好的dialog的布局
                                final View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                                //给我们的dialog指定一个自定义的布局
                                builder.setView(inflate);
                                TextView textzf = (TextView) inflate.findViewById(R.id.zfzt);
                                textzf.setText("付款成功");
                                //对话框的按钮
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        builder.create().dismiss();
                                        // The rows are only removed when the user confirms the
                                        // dialog, not when the payment response arrives.
                                        removeData(position);
                                    }
                                });
                                builder.create().show();
                            } else {
                                ToastUtil.show_short(context, "" + object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }
                });
    }

    /*
   删除已完成订单
    */
    private void delCompleteOrder(String orderId, final int position) {
        // Sends only the order id as key, with no user token; on result 1 the server message is
        // shown and the order's rows are removed.
        JSONObject param = new JSONObject();
        try {
            param.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(MyUrl.delCOrder)
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                ToastUtil.show_short(context, jsonObject.getString("message"));
                                removeData(position);
                            } else {
                                ToastUtil.show_short(context, "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /*
    取消订单
     */
    private void cancelOrder(String type, String url, String orderId, String mark, final int position) {
        // type "1" adds the user token and type "0" leaves it out; mark is the chosen reason text,
        // sent as action, and the url says which endpoint to call.
        JSONObject param = new JSONObject();
        try {
            param.put("key", orderId);
            param.put("action", mark);
            if (type.equals("1")) {
                String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                JSONObject obj = new JSONObject(token);
                param.put("userToken", obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(url)
                .params("param", param.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("result") == 1) {
                                ToastUtil.show_short(context, "" + object.getString("message"));
                                removeData(position);
                            } else {
                                ToastUtil.show_short(context, "" + object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }
                });


    }


    /**
     * 订单确认收货
     */
    public void orderConfirm(String orderId, final int position) {
        // Result 1 removes the rows and shows the server message, result 0 shows a generic
        // server-error toast, and any other result changes nothing.
        JSONObject js_user = new JSONObject();
        try {
            js_user.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.affirmOrder)
                .params("param", js_user.toString())//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                removeData(position);
                                ToastUtil.show_short(context, "" + jsonObject.getString("message"));
                            } else if (jsonObject.getInt("result") == 0) {
                                ToastUtil.show_short(context, "服务器出错了！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }

                });
    }


    /*
    支付宝支付
     */
    private void aliPay(final String obj) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread and the
        // result map goes back to the handler as a PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(obj, true);
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*
     支付宝支付
     */
    private void zfbPay(String orderId) {
        // Asks the server for the Alipay order string for this order, then hands it to aliPay; a
        // failed result shows the server message.
        JSONObject js = new JSONObject();
        try {
            js.put("key", orderId);
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            JSONObject obj = new JSONObject(token);
            js.put("userToken", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(MyUrl.orderZfbPayment)
                .params("param", js.toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject js = new JSONObject(s);
                            if (js.getInt("result") == 1) {
                                String obj = js.getString("obj");
                                aliPay(obj);
                            } else {
                                ToastUtil.show_short(context, "" + js.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not the expected JSON is reported as a payment
                            // failure.
                            ToastUtil.show_short(context, "支付失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException().toString().contains("connect timed out")) {
                            ToastUtil.show_short(context, "服务器连接超时！");
                        } else {
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    }
                });
    }


    /**
     * Only tags messages inside this handler; it shares the value 3 with ITEM_BOTTOM but the two
     * are unrelated.
     */
    private final static int PAY_FLAG = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * dialogs below run on that thread rather than on the payment thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Success dialog built from the same cz layout as the gold payment; its
                        // button finishes mActivity rather than removing rows.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示:");
                        //获取到我们自定义好的dialog的布局
                        final View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                        //给我们的dialog指定一个自定义的布局
                        builder.setView(inflate);
                        TextView textzf = (TextView) inflate.findViewById(R.id.zfzt);
                        textzf.setText("支付成功");
                        //对话框的按钮
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.create().dismiss();
                                mActivity.finish();


                            }
                        });
                        builder.create().show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status "6001" is reported as cancelled by the user; every other
                            // non-success status as a payment failure.
                            Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                    break;


                default:
                    break;

            }
        }

        ;
    };


    public void setOnOrderWxPay(OnOrderWxPay onOrderWxPay) {
        this.onOrderWxPay = onOrderWxPay;
    }

    /**
     * Lets the host handle the first payment option; it receives points, amount, order id and list
     * position in that order.
     */
    public interface OnOrderWxPay {

        void wxPay(String score,final String money,final String orderId,final int position);

    }


    /**
     * position must be a footer's index, and it removes that entry plus the two before it, so it
     * expects the order to be header, one product row, footer. E.g. for [H0, C1, F2, H3, C4, F5],
     * removeData(5) removes F5, then C4, then H3. Removing the highest index first keeps the lower
     * indices valid; a position below 2 throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        // 依次移除该订单的底部、中部和头部
        objects.remove(position);
        objects.remove(position - 1);
        objects.remove(position - 2);
        notifyDataSetChanged();
        // The cast requires mActivity to be an OrderListActivity whenever a removal can empty the
        // list.
        if (objects.size() == 0) {
            ((OrderListActivity) mActivity).noDataSize();
        }
    }


    @Override
    public int getItemViewType(int position) {
        Object object = objects.get(position);
        if (object instanceof OrderHeaderInfo) {
            return ITEM_HEADER;
        } else if (object instanceof OrderCenterInfo) {
            return ITEM_CENTER;
        } else if (object instanceof OrderFooterInfo) {
            return ITEM_BOTTOM;
        }
        // Entries of any other class fall back to the default type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        int count = objects == null ? 0 : objects.size();
        return mView != null ? count + 1 : count;
    }

    /**
     * Header row; keeps its root view so the whole header can open the store, and ButterKnife.bind
     * fills store and state with the views at the ids in its annotations.
     */
    class MyViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store)
        TextView store;
        @BindView(R.id.tv_order_state)
        TextView state;
        View view;

        public MyViewHolderHeader(View view) {

            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Product row; ButterKnife.bind fills the seven annotated views, and the root view is kept for
     * the click that opens the order detail.
     */
    class MyViewHolderCenter extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_brand_small)
        ImageView brand;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_spec)
        TextView spec;
        @BindView(R.id.tv_real_price)
        TextView realPrice;
        @BindView(R.id.tv_before_price)
        TextView beforePrice;
        @BindView(R.id.tv_product_count)
        TextView count;
        @BindView(R.id.ll_item_center)
        LinearLayout linearLayout;
        View view;

        public MyViewHolderCenter(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view=view;
        }
    }

    /**
     * Footer row; ButterKnife.bind fills its eight annotated views, and unlike the other holders
     * it keeps no root-view field.
     */
    class MyViewHolderFooter extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pay)
        TextView pay;
        @BindView(R.id.bt_log)
        TextView log;
        @BindView(R.id.bt_order_state)
        TextView sureState;
        @BindView(R.id.ll_reason)
        LinearLayout ll;
        @BindView(R.id.tv_order_reason)
        TextView orderReason;
        @BindView(R.id.rl_bt)
        RelativeLayout rl;
        @BindView(R.id.tv_order_time)
        TextView time;
        @BindView(R.id.tv_order_number)
        TextView numberTv;

        public MyViewHolderFooter(View view) {

            super(view);
            ButterKnife.bind(this, view);


        }
    }
}
