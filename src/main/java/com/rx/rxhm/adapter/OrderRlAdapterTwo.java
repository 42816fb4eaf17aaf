/*
 * A RecyclerView adapter that shows orders as one flat list in which each order fills three rows
 * in turn: a header, a center and a footer. The class of each list entry picks both the view type
 * and the holder that binds it. Order actions post a JSON string as the "param" form field through
 * OkGo and read an integer "result" from the reply. When an action succeeds, removeData drops that
 * order's three rows. Payment goes through orderCheckTime and a popup with three choices: a WeChat
 * callback, Alipay (zfbPay, then aliPay on a worker thread, then the handler), or a gold payment
 * guarded by a password popup.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.alipay.PayResult;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.order.OrderCenterInfo;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.bean.order.OrderHeaderInfo;
import com.rx.rxhm.fragment.ShoppingOrderFragment;
import com.rx.rxhm.interfaces.OnLineOrderInterface;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.PassWordPopWin;
import com.rx.rxhm.view.PaymentPopupWindow;
import com.rx.rxhm.view.YNDialog;
import com.rx.rxhm.viewholder.OrderViewHolderCenter;
import com.rx.rxhm.viewholder.OrderViewHolderFooter;
import com.rx.rxhm.viewholder.OrderViewHolderHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRlAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The tag is taken from OrderRlAdapter's simple name, not from this class.
     */
    private static String TAG = OrderRlAdapter.class.getSimpleName();
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct from each other and from the 0 that super.getItemViewType returns.
     */
    private int ITEM_HEADER = 1;
    private int ITEM_CENTER = 2;
    private int ITEM_BOTTOM = 3;
    /**
     * Only read by getItemCount, which adds one extra row while this is non-null.
     */
    private View mView;
    /**
     * Flat row list; removeData assumes every footer entry sits right after its order's center and
     * header entries.
     */
    private List<Object> objects = new ArrayList<>();
    private Context context;
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Order type and classify value, handed through to the header and footer holders.
     */
    private int type;
    private String classify;
    OnLineOrderInterface onLineOrderInterface;
    /**
     * Built once in the constructor and reused for every payment; orderCheckTime replaces its
     * click listener each time it opens it.
     */
    private PaymentPopupWindow popupWindow;
    /**
     * Created fresh for each gold payment and kept in a field so that the input callback can read
     * the entered password and dismiss it.
     */
    private PassWordPopWin popWin;

    public OrderRlAdapterTwo(Context context, int type, String classify, Activity mActivity, OnLineOrderInterface onLineOrderInterface) {
        this.context = context;
        this.mActivity = mActivity;
        this.type = type;
        this.classify = classify;
        this.onLineOrderInterface = onLineOrderInterface;
        inflater = LayoutInflater.from(context);
        // The activity's content view must already contain R.id.ll_order, because the payment
        // popup is anchored to that view.
        popupWindow = new PaymentPopupWindow(context, mActivity, mActivity.findViewById(R.id.ll_order));
    }

    public void refreshObj(List<Object> mData) {
        // Empties the current rows through the iterator, then lets loadMoreObj append the new rows
        // and notify, so a refresh and a load-more share one code path.
        for (Iterator<Object> iterator = objects.iterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }
        loadMoreObj(mData);
    }

    public void loadMoreObj(List<Object> mData) {
        // mData must not be null, since size() is called on it; an empty mData leaves the rows
        // unchanged.
        if (mData.size() > 0) {
            objects.addAll(mData);
        }
        // When the list ends up empty, ShoppingOrderFragment is told through its static noDataSize
        // so it can react to having no orders.
        if (objects.size() == 0) {
            ShoppingOrderFragment.noDataSize();
        }
        notifyDataSetChanged();
    }

    /**
     * Has the same result as refreshObj, but empties the rows with clear().
     */
    public void updateObjects(List<Object> mData) {
        objects.clear();
        if (mData.size() > 0) {
            objects.addAll(mData);
        }
        if (objects.size() == 0) {
            ShoppingOrderFragment.noDataSize();
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy; changes made through it are not shown until the
     * adapter is notified.
     */
    public List<Object> getObj() {
        return objects;
    }


    /**
     * Inflates a different layout for each of the three view types; the footer holder also gets
     * the activity, classify and the order callback so it can act on the order.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将布局转换成View
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == ITEM_HEADER) {
            view = inflater.inflate(R.layout.item_order_header, parent, false);
            viewHolder = new OrderViewHolderHeader(view, type);
        } else if (viewType == ITEM_CENTER) {
            view = inflater.inflate(R.layout.item_order_center, parent, false);
            viewHolder = new OrderViewHolderCenter(context, view);
        } else if (viewType == ITEM_BOTTOM) {
            view = inflater.inflate(R.layout.item_order_footer_two, parent, false);
            viewHolder = new OrderViewHolderFooter(context, view, type, mActivity, classify, onLineOrderInterface);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The row's class alone decides the type, so a header entry always gets the header holder,
        // and so on.
        if (objects.get(position) instanceof OrderHeaderInfo) {
            viewType = ITEM_HEADER;
        } else if (objects.get(position) instanceof OrderCenterInfo) {
            viewType = ITEM_CENTER;
        } else if (objects.get(position) instanceof OrderFooterInfo) {
            viewType = ITEM_BOTTOM;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //数据绑定
        if (holder instanceof OrderViewHolderHeader) {
            // The cast matches the row, because the holder was created for the view type that
            // getItemViewType derived from this same row's class.
            OrderHeaderInfo header = (OrderHeaderInfo) objects.get(position);
            ((OrderViewHolderHeader) holder).bindView(header);
        } else if (holder instanceof OrderViewHolderCenter) {
            OrderCenterInfo center = (OrderCenterInfo) objects.get(position);
            ((OrderViewHolderCenter) holder).bindView(center);
        } else if (holder instanceof OrderViewHolderFooter) {
            OrderFooterInfo footer = (OrderFooterInfo) objects.get(position);
            ((OrderViewHolderFooter) holder).bindView(footer);
        }
    }

    /**
     * Sends the stored user token and the order key to the remind endpoint. If the stored token
     * does not parse, the JSONException is printed, neither field is added, and the request is
     * still sent.
     */
    private void remindSendGoods(String content) {
        JSONObject js = new JSONObject();
        try {
            JSONObject userToken = new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", ""));
            js.put("userToken", userToken);
            js.put("key", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.remindOrder)
                .params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Both branches show the server's message, so success and failure look
                            // the same to the user.
                            if (jsonObject.getInt("result") == 1) {
                                ToastUtil.show_short(context, jsonObject.getString("message"));
                            } else {
                                ToastUtil.show_short(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any exception whose text contains "timed out" gets the server-timeout
                        // toast; the other methods match only "connect timed out".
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
     * Asks the server whether the order can still be paid. A result of 1 opens the payment popup,
     * 2 shows the server's message and removes the order, and any other value does nothing.
     */
    private void orderCheckTime(final String orderId, final int position, final String price, final String score) {
        JSONObject js = new JSONObject();
        try {
            js.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.checkOrder).params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                // Skips opening again while the popup is already showing. The
                                // price fills both the amount line and the pay line, and score
                                // fills the deduction line.
                                if (popupWindow != null && !popupWindow.isShowing()) {
                                    popupWindow.setMoney("¥ " + price);
                                    popupWindow.setScore("积分抵扣：" + score);
                                    popupWindow.setPay("支付金额：" + price);
                                    popupWindow.onClickListener(new PaymentPopupWindow.OnClickListenerInterface() {
                                        @Override
                                        public void pay(ListView lv) {
                                            // Nothing is paid until a row of the popup's list is
                                            // checked; the checked index chooses the method: 0, 1
                                            // or 2.
                                            if (lv.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                                                ToastUtil.show_short(context, "请选择支付方式！");
                                            } else {
                                                popupWindow.dismiss();
                                                if (lv.getCheckedItemPosition() == 0) {
                                                    // setOnOrderWxPay must have been called before this
                                                    // point, because WeChat payment is handed to that
                                                    // callback with score, price, order id and row
                                                    // position.
                                                    onOrderWxPay.wxPay(score, price, orderId, position);
                                                } else if (lv.getCheckedItemPosition() == 1) {
                                                    zfbPay(orderId);
                                                } else if (lv.getCheckedItemPosition() == 2) {
                                                    // Gold payment needs a pay password. Without one,
                                                    // the dialog offers to open PaySafePwdActivity with
                                                    // SetPwd set to "pay" instead of paying.
                                                    if (UserTokenUtils.isPayPassword()) {
                                                        popWin = new PassWordPopWin(context, new OnPasswordInputFinish() {
                                                            @Override
                                                            public void inputFinish() {
                                                                popWin.dismiss();
                                                                // Only the MD5 hash of the entered password is sent,
                                                                // in the request's action field. popWin has already
                                                                // been assigned when this callback runs.
                                                                orderGoldPayment(orderId, StringUtils.MD5(popWin.getStrPassword()), position);
                                                            }
                                                        });
                                                        popWin.showAtLocation((View) mActivity.findViewById(R.id.ll_order), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    } else {
                                                        YNDialog dialog = new YNDialog(context);
                                                        dialog.setTitle("是否设置支付密码？");
                                                        dialog.setDialogListener(new YNDialog.OnDialogListener() {
                                                            @Override
                                                            public void onSureClick(View view) {
                                                                Intent intent = new Intent(context, PaySafePwdActivity.class);
                                                                intent.putExtra("SetPwd", "pay");
                                                                context.startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onCancelClick(View view) {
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
                            } else if (jsonObject.getInt("result") == 2) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("提示:");
                                View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                                builder.setView(inflate);
                                TextView zftzt = (TextView) inflate.findViewById(R.id.zfzt);
                                ImageView dialogMsg = (ImageView) inflate.findViewById(R.id.dialog_msg);
                                // The shared dialog layout's image is hidden here, so only the
                                // server's text shows.
                                dialogMsg.setVisibility(View.GONE);
                                zftzt.setText(jsonObject.getString("message") + "");
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        builder.create().dismiss();
                                        // The position must be the order's footer row, because
                                        // removeData also removes the two rows above it.
                                        removeData(position);
                                    }
                                });
                                builder.create().show();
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
     * Pays the order from the user's balance, with action holding the hashed password. On result 1
     * a success dialog is shown, and its confirm button removes the order's rows; any other result
     * shows the server's message.
     */
    private void orderGoldPayment(String orderId, String action, final int position) {
        JSONObject js = new JSONObject();
        try {
            JSONObject userToken = new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", ""));
            js.put("userToken", userToken);
            js.put("key", orderId);
            js.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.orderGoldPayment)
                .params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("提示:");
                                View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                                builder.setView(inflate);
                                TextView zftzt = (TextView) inflate.findViewById(R.id.zfzt);
                                zftzt.setText("付款成功");
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        builder.create().dismiss();
                                        removeData(position);
                                    }
                                });
                                builder.create().show();
                            } else {
                                ToastUtil.show_short(context, jsonObject.getString("message") + "");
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
     * Deletes a completed order by outId; only a result of 1 removes the rows at position.
     */
    private void delCompleteOrder(String outId, final int position) {
        JSONObject js = new JSONObject();
        try {
            js.put("key", outId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.delCOrder)
                .params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                ToastUtil.show_short(context, jsonObject.getString("message"));
                                removeData(position);
                            } else {
                                ToastUtil.show_short(context, jsonObject.getString("message") + "");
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

    /**
     * The classify and type parameters hide the fields of the same names. The caller chooses the
     * endpoint, type is sent as the action, and the user token is added only when classify is "1";
     * a null classify would throw on equals.
     */
    private void cancelOrder(String classify, String url, String orderId, String type, final int position) {
        JSONObject js = new JSONObject();
        try {
            js.put("key", orderId);
            js.put("action", type);
            if (classify.equals("1")) {
                js.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(url).params("param", js.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body().toString());
                    // Only a result of 1 gives feedback; any other result shows nothing.
                    if (js.getInt("result") == 1) {
                        ToastUtil.show_short(context, js.getString("message") + "");
                        removeData(position);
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
     * Confirms receipt. A result of 1 removes the order's rows and shows the server's message, a
     * result of 0 shows a generic server-error toast, and other results are silent.
     */
    public void orderConfirm(String orderId, final int position) {
        JSONObject js = new JSONObject();
        try {
            js.put("key", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.affirmOrder).params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getInt("result") == 1) {
                                removeData(position);
                                ToastUtil.show_short(context, jsonObject.getString("message") + "");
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

    /**
     * 支付宝支付
     */
    private void aliPay(final String orderId) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
        // result map goes back as message 3 to handler, whose thread may touch the UI. The orderId
        // argument is the string that zfbPay got from the server's obj field.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderId, true);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the server to prepare an Alipay payment for the order; only a result of 1 goes on to
     * aliPay, using the reply's obj string.
     */
    private void zfbPay(String orderId) {
        JSONObject js = new JSONObject();
        try {
            js.put("key", orderId);
            js.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.orderZfbPayment).params("param", js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject js = new JSONObject(s);
                            if (js.getInt("result") == 1) {
                                String obj = js.getString("obj");
                                aliPay(obj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created without a Looper, so it runs on the thread that built the adapter; it handles only
     * message 3, the Alipay result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示:");
                        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                        builder.setView(inflate);
                        TextView zftzt = (TextView) inflate.findViewById(R.id.zfzt);
                        zftzt.setText("支付成功");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.create().dismiss();
                                mActivity.finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        // Status "6001" gets the user-cancelled toast; every other status that is
                        // not "9000" gets the payment-failed toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                default:
                    break;
            }
        }
    };

    /**
     * 删除数据（删除该条订单的头部、中部和底部三项）
     *
     * @param position 订单底部项的位置
     */
    public void removeData(int position) {
        // Removes from the highest index down, so the lower indices do not shift; for rows
        // [H0,C0,F0,H1,C1,F1], removeData(5) removes F1, then C1 at 4, then H1 at 3. The position
        // must be at least 2.
        objects.remove(position);
        objects.remove(position - 1);
        objects.remove(position - 2);
        notifyDataSetChanged();
        if (objects.size() == 0) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; a non-null mView adds one slot past the order rows.
        int mCount = objects == null ? 0 : objects.size();
        if (mView != null) {
            mCount += 1;
        }
        return mCount;
    }


    /**
     * The caller does WeChat payment; the popup passes score, price as money, order id and footer
     * position.
     */
    public interface OnOrderWxPay {
        void wxPay(String score, String money, String orderKey, int position);
    }

    private OnOrderWxPay onOrderWxPay;

    /**
     * Must be set before a user picks the first payment method, which calls through this callback.
     */
    public void setOnOrderWxPay(OnOrderWxPay onOrderWxPay) {
        this.onOrderWxPay = onOrderWxPay;
    }

}
