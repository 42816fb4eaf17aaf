/*
 * Lets the user request a return/refund or an exchange for one order and posts that request to the
 * server. initView reads an OrderFooterInfo and a list position from the launching intent, shows
 * the maximum item count and amount, and prefills both inputs with those maxima. getType and
 * getReason open pick lists that store the chosen labels in id and reason; onCommit checks these
 * and the typed values against the maxima, then commitReturn builds a JSON param and posts it. On
 * a success result the position goes back to the caller with result code 11201 and the screen
 * closes. Two further methods post order cancellations to other endpoints and close after the user
 * confirms the server's message.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MessageDialog;
import com.rx.rxhm.view.SingleListDialog;
import com.rx.rxhm.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesReturnActivity extends BastActivity {
    @BindView(R.id.title_sale_return)
    TitleBarView title;
    @BindView(R.id.rl_return_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_return_type)
    TextView tvType;
    @BindView(R.id.tv_return_reason)
    TextView tvReason;
    @BindView(R.id.rl_return_reason)
    RelativeLayout rlReason;
    @BindView(R.id.et_return_money)
    EditText etMoney;
    @BindView(R.id.tv_return_money_explain)
    TextView moneyEx;
    @BindView(R.id.et_return_state)
    EditText etState;
    @BindView(R.id.et_return_count)
    EditText count;
    @BindView(R.id.tv_return_count)
    TextView returnGood;
    @BindView(R.id.bt_return_commit)
    Button commit;

    //售后类型
    private String id = "";
    //退款原因
    private String reason = "";
    //最多可退货数量
    String maxCount;
    //最多可退款金额
    String maxFee;
    String orderId;
    String type;
    String key;
    int position;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sales_return);
        ButterKnife.bind(this);
        title.setTitleText("退/换货详情");
        //获取最大值
        OrderFooterInfo footerInfo = (OrderFooterInfo) getIntent().getExtras().getSerializable("info");
        // Defaults to -1 when no position is passed; the value is handed back unchanged in the
        // result intent.
        position = getIntent().getExtras().getInt("POSITION",-1);
        returnGood.setText("（最多可退" + footerInfo.getTotalCount() + "件）");
        moneyEx.setText("（最多可退" + footerInfo.getTotalPrice() + "元）");
        maxCount = footerInfo.getTotalCount();
        maxFee = footerInfo.getTotalPrice();
        orderId = footerInfo.getOrderId();
        // Prefilling both inputs with the maxima means a user who edits nothing submits the full
        // count and amount.
        etMoney.setText(maxFee);
        count.setText(maxCount);
    }

    /**
     * Checks run in this order: zero or negative count, then that type, count and amount are all
     * filled, then count against maxCount, then amount against maxFee; only when all pass is the
     * request sent. For example with maxCount "3", a count of "000" is rejected by the pattern,
     * "5" gives the over-count toast, and "2" moves on to the amount check.
     */
    @OnClick(R.id.bt_return_commit)
    public void onCommit() {
        // A zero, however many digits it is written with, or any negative input is rejected here
        // before the numeric checks below.
        if (count.getText().toString().trim().matches("-.*|\\+?0+")) {
            ToastUtil.show_short(this, "数量不可小于1！");
        } else if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(count.getText().toString().trim())
                && !TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            // The amount is parsed as a Double, so "12.5" typed against a maxFee of "10" gives
            // 12.5 > 10 and the over-amount toast.
            if (Integer.valueOf(count.getText().toString().trim()) > Integer.valueOf(maxCount)) {
                ToastUtil.show_long(this, "超出最大件数！");
            } else if (Double.valueOf(etMoney.getText().toString().trim()) > Double.valueOf(maxFee)) {
                ToastUtil.show_long(this, "超出最大金额！");
            } else {
                String type = "";
                // getType only ever stores one of these two labels, so once a type is picked one
                // branch always applies.
                if (id.equals("退货/退款")) {
                    type = "0";
                } else if (id.equals("换货")) {
                    type = "1";
                }
                // The type code is passed as commitReturn's id, orderId as key and the count as
                // parentId, while reason and the typed description are joined into one action
                // text.
                commitReturn(type, orderId, "退货原因" + reason + ": 退货说明" + etState.getText().toString().trim(),
                        count.getText().toString().trim());
            }
        } else {
            // Reached when the type, count or amount is blank; all three cases show this same
            // message.
            ToastUtil.show_short(this, "请选择退货类型！");
        }
    }

    @OnClick(R.id.rl_return_type)
    public void getType(){
        // These labels are the exact strings stored in id and compared in onCommit, so changing
        // one here means changing the comparison too.
        final String[] strs= {"退货/退款","换货"};
        final SingleListDialog sDialog = new SingleListDialog(this,strs);
        sDialog.setTitle("售后类型");
        sDialog.setOnItemClickListener(new SingleListDialog.OnItemClickListener() {
            @Override
            public void ItemClickListener(int position) {
                // The callback's position parameter shadows the activity's position field, so the
                // position returned to the caller is not touched here.
                tvType.setText(strs[position]);
                id = strs[position];
                sDialog.dismiss();
            }
        });
        sDialog.show();
    }

    @OnClick(R.id.rl_return_reason)
    public void getReason(){
        // Only the label is kept; reason stays empty if nothing is picked, and onCommit does not
        // require it.
        final String[] strings = {"不想买了", "发货太慢", "商品质量问题", "其他"};
        final SingleListDialog dialog = new SingleListDialog(this,strings);
        dialog.setTitle("退款原因");
        dialog.setOnItemClickListener(new SingleListDialog.OnItemClickListener() {
            @Override
            public void ItemClickListener(int position) {
                tvReason.setText(strings[position]);
                reason = strings[position];
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void commitReturn(String id,String key,String action,String parentId){
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            // The saved token string is parsed and nested as a JSON object; if that or any put
            // fails, the exception is printed and the request still goes out with the keys added
            // before the failure.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("key", key);
            param.put("action", action);
            param.put("parentId",parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object is sent as a single form field named "param" rather than as a
        // request body.
        OkGo.<String>post(MyUrl.returnGoods)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int result = jsonObject.getInt("result");
                            // Only result 1 counts as success; any other value just shows the
                            // server's message and leaves the form open for another try.
                            if (result == 1) {
                                ToastUtil.show_short(SalesReturnActivity.this,""+jsonObject.getString("message"));
                                Intent intent = new Intent();
                                intent.putExtra("POSITION",position);
                                // The caller must check result code 11201 to learn which list
                                // position, read in initView, this return was for.
                                setResult(11201,intent);
                                finish();
                            }else {
                                ToastUtil.show_short(SalesReturnActivity.this,""+jsonObject.getString("message"));

                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON or lacks "result" is only printed, so
                            // the user stays on the screen with no message.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 取消待处理的线上订单
     */
    private void cancelOrderUpLineByPending(String orderId, String obj) {
        // Sends the order id and the obj text with the user token to the online cancellation
        // endpoint and logs the param first.
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("id",orderId);
            param.put("obj",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.d("param", param.toString());
        OkGo.<String>post(WDUrl.CANCEL_ORDER_ONLINE_DFH)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("result");
                            // On result 1 the server message is shown in a dialog instead of a
                            // toast.
                            if (result == 1) {
                                final MessageDialog dialog = new MessageDialog(SalesReturnActivity.this);
                                dialog.setMsg(jsonObject.getString("message"));
                                dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
                                    @Override
                                    public void positiveClick() {
                                        // finish runs only from the dialog's positive button, so
                                        // the activity stays open until the user acknowledges the
                                        // message.
                                        finish();
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.show_short(SalesReturnActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 取消待处理的线下订单
     */
    private void cancelOrderOffLineByPending(String orderId, String obj) {
        // Same request and reply handling as the online variant, without the log line, posted to
        // the offline cancellation endpoint.
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("id", orderId);
            param.put("obj", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(WDUrl.CANCEL_ORDER_OFFLINE_DFH)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                final MessageDialog dialog = new MessageDialog(SalesReturnActivity.this);
                                dialog.setMsg(jsonObject.getString("message"));
                                dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
                                    @Override
                                    public void positiveClick() {
                                        // Closing waits for the positive button here too; any
                                        // other result only shows a toast and keeps the activity
                                        // open.
                                        finish();
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.show_short(SalesReturnActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
