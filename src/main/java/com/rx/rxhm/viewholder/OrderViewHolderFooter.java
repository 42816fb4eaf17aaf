/*
 * Drives the footer row of an order card: it shows the item count, time and total, then labels and
 * handles up to three buttons according to the order's stage (type) and kind (classify). The
 * constructor fixes type, classify, the callback interface and the payment popup. bindView caches
 * orderId, score, money and the info object, which firstClick and secondClick read later, so
 * bindView must run before any click. A click either calls an OnLineOrderInterface method with
 * orderId or starts another activity carrying the footer info.
 */
package com.rx.rxhm.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.LogisticsActivity;
import com.rx.rxhm.activity.OrderEvaluationActivity;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.activity.SalesReturnActivity;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.interfaces.OnLineOrderInterface;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.PaymentPopupWindow;
import com.rx.rxhm.view.YNDialog;

/**
 *
 * 脚布局
 */
public class OrderViewHolderFooter extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_order_number)TextView numberTv;//共几件商品
    @BindView(R.id.tv_order_time)TextView timeTv;//时间
    @BindView(R.id.tv_pay) TextView pay;//总计
    @BindView(R.id.bt_log) TextView log;//first
    @BindView(R.id.bt_order_state) TextView sureState;//second
    @BindView(R.id.bt_order_return)TextView saleReturn;//three,拒绝收货
    /**
     * Set once in the constructor, so a holder shows one stage for its whole life; for a value
     * outside 0 to 4, all three labels are set empty and neither click handler does anything.
     */
    private int type;//0:待付款；1： 待发货；2：待收货；3：待评价；4：已完成
    private Context context;

    private String score, money;//积分和金额的缓存

    private String orderId;//点击按钮事件回调时候需要
    private OnLineOrderInterface onLineOrderInterface;

    private Activity mActivity;
    private OrderFooterInfo orderFooterInfo;//用来传递数据
    /**
     * Compared against "线上订单", "线下物流" and "线下消费"; a classify matching none of these makes several
     * branches below do nothing.
     */
    private String classify;//判断是线上订单还是线下订单

    private PaymentPopupWindow popupWindow;//底部支付方式

    public OrderViewHolderFooter(Context context, View itemView, int type, Activity mActivity, String classify, OnLineOrderInterface onLineOrderInterface) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context=context;
        this.type=type;
        this.classify=classify;
        this.onLineOrderInterface=onLineOrderInterface;
        this.mActivity=mActivity;
        // Anchored to the host activity's ll_order view, so that view must already exist in
        // mActivity's content; one popup is made per holder and reused across binds.
        popupWindow = new PaymentPopupWindow(context,mActivity,mActivity.findViewById(R.id.ll_order));
    }

    public void bindView(OrderFooterInfo footerInfo) {
        orderFooterInfo=footerInfo;//初始化数据
        orderId=footerInfo.getOrderId();
        score=footerInfo.getScore();
        money=footerInfo.getTotalPrice();
        //订单底部显示的价格和积分信息
        String wholeText="¥"+money+"+积分:"+score;
        pay.setText(wholeText);
        // Reset to visible on each bind; only stage 4, and stage 3 for "线下消费", hide it again
        // below.
        log.setVisibility(View.VISIBLE);
        timeTv.setText(footerInfo.getOrderTime());//时间
        numberTv.setText("共"+footerInfo.getTotalCount()+"件商品");//内容
        String firstBt="", secondBt="", threeBt="";
        switch (type){
            case 0://待付款,有两个按钮 "取消订单" "付款"
                firstBt="取消订单";
                secondBt="  付款   ";
                break;
            case 1://待发货。有两个按钮"取消订单" "提醒发货"
                firstBt="取消订单";
                secondBt="提醒发货";
                break;
            case 2://待收货。按钮 ”查看物流“ “确认收货”，线上订单另有 "拒绝收货"
                firstBt="查看物流";
                secondBt="确认收货";
                // Only "线上订单" shows the third button here; saleReturn gets only a label and a
                // visibility in this class, with no click binding.
                if(classify.equals("线上订单")){
                    saleReturn.setVisibility(View.VISIBLE);
                    threeBt="拒绝收货";
                }else {
                    saleReturn.setVisibility(View.GONE);
                }
                break;
            case 3://待评价。线下消费只有 ”评价订单“，其他为 “退/换货” ”评价订单“
                secondBt="评价订单";
                if(classify.equals("线下消费")){//线下消费：一个按钮，评价订单
                    log.setVisibility(View.GONE);
                }else{
                    firstBt="退/换货";
                    log.setVisibility(View.VISIBLE);
                }
                break;
            case 4://已完成。有一个按钮 “删除”，
                secondBt="    删除    ";
                log.setVisibility(View.GONE);
                break;
        }
        // Labels are written after the switch so every stage overwrites the text left from a
        // previous bind, with empty strings for the buttons it does not use.
        log.setText(firstBt);
        sureState.setText(secondBt);
        saleReturn.setText(threeBt);

    }

    /**
     * Handles the first button. Type 0 cancels the order through the callback, types 1 and 3 open
     * SalesReturnActivity with the footer info under "info", and type 2 opens LogisticsActivity.
     * For type 1, key "dfh" and a type of "onLine" or "offLine" are added depending on classify,
     * and any other classify does nothing. Type 4 has no case; bindView hides this button for that
     * stage.
     */
    @OnClick(R.id.bt_log)
    public void firstClick(){//底部按钮的点击事件，取消订单、退/换货
        switch (type){
            case 0://待付款,有两个按钮 "取消订单" "付款"
                onLineOrderInterface.cancelDfkOrder(orderId);//取消订单
                break;
            case 1://待发货。有两个按钮"取消订单" "提醒发货"
                if(classify.equals("线上订单")){
                    Intent intent=new Intent(context, SalesReturnActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("info",orderFooterInfo);
                    bundle.putString("key","dfh");
                    bundle.putString("type","onLine");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if(classify.equals("线下物流")){
                    Intent intent=new Intent(context, SalesReturnActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("info",orderFooterInfo);
                    bundle.putString("key","dfh");
                    bundle.putString("type","offLine");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case 2://待收货。"查看物流"
                Intent logistics=new Intent(context, LogisticsActivity.class);
                Bundle info=new Bundle();
                info.putSerializable("info",orderFooterInfo);
                logistics.putExtras(info);
                context.startActivity(logistics);
                break;
            case 3://待评价。"退/换货"
                Intent salesReturn=new Intent(context, SalesReturnActivity.class);
                Bundle order=new Bundle();
                order.putSerializable("info",orderFooterInfo);
                salesReturn.putExtras(order);
                context.startActivity(salesReturn);
                break;
        }
    }

    /**
     * Kept in a field so the password callback can dismiss it and read the typed password; each
     * payment made with position 2 replaces it.
     */
    private PassWordPopWin popWin;
    /**
     * Handles the second button by stage. 0 opens the payment popup, 1 sends a shipping reminder,
     * and 2 asks the user to confirm delivery. 3 opens OrderEvaluationActivity with the goods,
     * store and order ids plus classify, and 4 deletes the order through the callback method that
     * matches classify.
     */
    @OnClick(R.id.bt_order_state)
    public void secondClick(){//底部按钮的点击事件
        switch (type){//确认收货、评价订单、付款、提醒发货、删除
            case 0://待付款,有两个按钮 "取消订单" "付款"
                if(popupWindow != null && !popupWindow.isShowing()){
                    popupWindow.setMoney("¥ "+money);
                    popupWindow.setScore("积分抵扣："+score);
                    popupWindow.setPay("支付金额："+money);
                    // A new listener is set each time the popup opens; it reads money, score and
                    // orderId through the holder when pay is pressed, not when the listener is
                    // set.
                    popupWindow.onClickListener(new PaymentPopupWindow.OnClickListenerInterface() {
                        @Override
                        public void pay(ListView listView) {
                            // Pressing pay with no list row checked only shows a toast and leaves
                            // the popup open.
                            if(listView.getCheckedItemPosition()==ListView.INVALID_POSITION){
                                ToastUtil.show_short(context,"请选择支付方式！");
                            }else{
                                popupWindow.dismiss();
                                // Only list position 2 leads anywhere in this handler: with a pay
                                // password set it collects the password, otherwise it offers to
                                // set one. Any other position just closes the popup.
                                if(listView.getCheckedItemPosition() == 2){//零元购支付
                                    if(UserTokenUtils.isPayPassword()){
                                        popWin=new PassWordPopWin(context, new OnPasswordInputFinish() {

                                            @Override
                                            public void inputFinish() {
                                                popWin.dismiss();
                                                // The typed password is MD5-hashed through
                                                // StringUtils before it goes to lybPay with the
                                                // order id.
                                                onLineOrderInterface.lybPay(orderId,StringUtils.MD5(popWin.getStrPassword()));
                                            }
                                        });
                                        popWin.showAtLocation((View) mActivity.findViewById(R.id.ll_order), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }else{
                                        YNDialog dialog=new YNDialog(context);
                                        dialog.setTitle("是否设置支付密码？");
                                        dialog.setDialogListener(new YNDialog.OnDialogListener() {
                                            @Override
                                            public void onCancelClick(View v) {

                                            }

                                            @Override
                                            public void onSureClick(View v) {
                                                Intent intent =new Intent(context, PaySafePwdActivity.class);
                                                // Passes the extra SetPwd with value "pay" to
                                                // PaySafePwdActivity; cancelling the dialog does
                                                // nothing.
                                                intent.putExtra("SetPwd","pay");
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
                break;
            case 1:
                if(classify.equals("线上订单")){
                    onLineOrderInterface.remindOnLineOrder(orderId);//提醒发货
                }else if(classify.equals("线下物流")){
                    onLineOrderInterface.remindOffLineOrder(orderId);//提醒发货
                }
                break;
            case 2://待收货
                // A confirm dialog guards receipt. On sure, classify picks the online or offline
                // confirm call, and "线下消费" has no confirm call.
                YNDialog dialog=new YNDialog(context);
                dialog.setTitle("确定已经收到货了吗？");
                dialog.setDialogListener(new YNDialog.OnDialogListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onSureClick(View v) {
                        if(classify.equals("线上订单")){
                            onLineOrderInterface.confirmGoodsOnLine(orderId);//确认收货
                        }else if(classify.equals("线下物流")){
                            onLineOrderInterface.confirmGoodsOffLine(orderId);//确认收货
                        }
                    }
                });
                dialog.show();
                break;
            case 3://待评价
                Intent intent=new Intent(context, OrderEvaluationActivity.class);
                intent.putExtra("GOODID",orderFooterInfo.getGoodId());
                intent.putExtra("STOREID",orderFooterInfo.getStoreId());
                intent.putExtra("ORDERID",orderFooterInfo.getOrderId());
                intent.putExtra("CLASSIFY",classify);
                context.startActivity(intent);
                break;
            case 4://已完成
                // Each of the three classify values maps to its own delete call.
                if(classify.equals("线上订单")){
                    onLineOrderInterface.deleteOrderOnLine(orderId);//删除线上已完成的订单
                }else if(classify.equals("线下消费")){
                    onLineOrderInterface.deleteOrderOffLinePrice(orderId);//删除线下已完成的订单
                }else if(classify.equals("线下物流")){
                    onLineOrderInterface.deleteOrderOffLineScore(orderId);//删除线下已完成的订单
                }
                break;
        }
    }
}
