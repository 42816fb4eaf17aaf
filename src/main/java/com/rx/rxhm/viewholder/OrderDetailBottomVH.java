/*
 * Fills the footer row of an order detail with payment method, amounts, points, order and payment
 * numbers and times, and offers copying the order number, calling the store and opening a QQ chat.
 * The constructor binds the annotated views through ButterKnife, so every field is set before
 * bindView runs. bindView writes the views from an OrderDetailBottom and stores the order number
 * and store phone in fields that onCopy and onCall read later, so the click handlers act on the
 * most recently bound order.
 */
package com.rx.rxhm.viewholder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.OrderDetail.OrderDetailBottom;
import com.rx.rxhm.utils.AppUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.CustomChooseCallPopupWindow;

public class OrderDetailBottomVH extends RecyclerView.ViewHolder {
    /**
     * Both stay empty until bindView stores the bound order's values; onCopy and onCall read them
     * at click time.
     */
    String orderNumber = "";
    String callPhone = "";
    //配送方式
    @BindView(R.id.tv_order_sending_way)
    TextView wayTv;
    //配送费用
    @BindView(R.id.tv_order_sending_fee)
    TextView feeTv;
    /**
     * Shown or hidden together with payWayTv in bindView.
     */
    @BindView(R.id.qPayWay_sureBottom)
    TextView tv;
    //订单支付方式
    @BindView(R.id.tv_order_pay_way)
    TextView payWayTv;
    //订单金额
    @BindView(R.id.tv_order_pay_money)
    TextView moneyTv;
    //消耗积分
    @BindView(R.id.tv_order_pay_score)
    TextView scoreTv;
    //订单总计
    @BindView(R.id.tv_order_pay_total)
    TextView totalTv;
    //订单实付
    @BindView(R.id.tv_order_real_pay)
    TextView realPay;
    @BindView(R.id.tv_qq)
    TextView qqTV;
    @BindView(R.id.tv_call)
    TextView callTv;
    //订单编号
    @BindView(R.id.tv_order_number)
    TextView noTv;
    //支付单号
    @BindView(R.id.tv_order_transaction_number)
    TextView tsTv;
    //创建时间
    @BindView(R.id.tv_order_create_time)
    TextView createTime;
    //支付时间
    @BindView(R.id.tv_order_pay_time)
    TextView payTime;
    //完成时间
    @BindView(R.id.tv_order_sending_time)
    TextView sendingTime;
    @BindView(R.id.tv_copy)
    TextView copyTv;
    private Context context;
    private Activity activity;

    /**
     * context serves the clipboard, the QQ intent and the popup, while activity is where onCall
     * looks up the popup's anchor view.
     */
    public OrderDetailBottomVH(View itemView, Context context, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
    }

    public void bindView(OrderDetailBottom bottom) {
        //配送方式
        wayTv.setText("");
        //配送费用
        feeTv.setText("");
        //支付方式
        String payType = bottom.getOrderDetailPayType();
        // Both views are made visible first because holders are reused: a row that hid them for an
        // unknown type would otherwise stay hidden for the next order.
        payWayTv.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        // TextUtils.equals is null-safe, so a null payType reaches the final else and hides both
        // views; only the codes "0", "1" and "2" get a label.
        if (TextUtils.equals(payType, "0")) {
            payWayTv.setText("利优币支付");
        } else if (TextUtils.equals(payType, "1")) {
            payWayTv.setText("微信支付");
        } else if (TextUtils.equals(payType, "2")) {
            payWayTv.setText("支付宝支付");
        } else {
            // Unknown payment types hide both the value and its caption view; they are set
            // VISIBLE again at the start of each bind.
            payWayTv.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        }
        //订单金额
        moneyTv.setText("¥" + bottom.getOrderDetailPrice());
        //消耗积分
        scoreTv.setText(bottom.getOrderDetailScore());
        //订单总计
        totalTv.setText("¥" + bottom.getOrderDetailMoney());
        //订单实付
        realPay.setText("¥" + bottom.getOrderDetailMoney());
        //创建时间、支付时间、支付单号
        String createT = bottom.getOrderDetailCreateTime();
        String payT = bottom.getOrderDetailPayTime();
        String payNo = bottom.getPaymentCode();
        // Each optional line is hidden when its value is null or empty; the text is still set
        // below, so a hidden view keeps a label with an empty or "null" value.
        if (TextUtils.isEmpty(createT)) {
            createTime.setVisibility(View.GONE);
        } else {
            createTime.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(payT)) {
            payTime.setVisibility(View.GONE);
        } else {
            payTime.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(payNo)) {
            tsTv.setVisibility(View.GONE);
        } else {
            tsTv.setVisibility(View.VISIBLE);
        }
        // Text is the fixed label plus the number, e.g. order number A100 gives "订单编号：A100".
        noTv.setText("订单编号：" + bottom.getOrderDetailOrderNumber());
        tsTv.setText("支付单号：" + payNo);
        createTime.setText("创建时间：" + createT);
        payTime.setText("支付时间：" + payT);
        sendingTime.setText("完成时间：");
        // Saved because the click handlers run later and have no access to the bound
        // OrderDetailBottom.
        orderNumber = bottom.getOrderDetailOrderNumber();
        callPhone = bottom.getStorePhone();
    }

    @OnClick(R.id.tv_copy)
    public void onCopy() {
        // Puts the stored order number on the clipboard as a raw-URI clip and confirms with a
        // short toast; before any bind the clip holds an empty URI.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(orderNumber));
        cm.setPrimaryClip(mClipData);
        ToastUtil.show_short(MyApplication.getContext(), "已复制到粘贴板");
    }

    @OnClick(R.id.tv_call)
    public void onCall() {
        // The popup is anchored to the activity's R.id.ll_order_detail view, so the call action
        // relies on that view being in the activity's layout; it is given the phone from the last
        // bind.
        CustomChooseCallPopupWindow callPopupWindow = new CustomChooseCallPopupWindow(context,
                activity, activity.findViewById(R.id.ll_order_detail), "call");
        callPopupWindow.setCallPhone(callPhone);
        callPopupWindow.initPopuwindow();
    }

    @OnClick(R.id.tv_qq)
    public void onQQ() {
        // The chat link is started only when the QQ client check passes, since otherwise no app
        // may handle that URI scheme; in that case a long toast says QQ is not installed.
        if (AppUtils.isQQClientAvailable(context)) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            ToastUtil.show_long(MyApplication.getContext(), "您的手机尚未安装QQ软件");
        }
    }

}
