/*
 * Receives the WeChat payment result and reacts to it. An IWXAPI built with the app id gets each
 * incoming intent through handleIntent, which calls back onResp on this handler. On success,
 * Constant.WX_PAY_TYPE picks one of two paths. One opens PayFinishActivity with amounts read from
 * the "wx_pay" preferences. The other removes paid supermarket goods from the cached cart and
 * shows a confirmation dialog. Failure and cancel show a toast and close the screen.
 */
package com.rx.rxhm.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.PayFinishActivity;
import com.rx.rxhm.activity.ShopCartIndentPayActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.request.ApiResponsFactory;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;
import com.rx.supermarket.bean.QRCodeGoodsCacheBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{


	private IWXAPI api;
	private String pay;
    private String sjje;
    private String je;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The result arrives in the intent that launched the activity, so it has to be dispatched
		// here for onResp to run.
		api = WXAPIFactory.createWXAPI(this, Constant.WXID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when the activity is reused
		// instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
        // Only pay responses are handled. Any other type is ignored and leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Uses the WeChat SDK codes: 0 is success, -1 a general error, -2 a user cancel. Any
            // other code falls through and leaves the activity open.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (Constant.WX_PAY_TYPE.equals("1")) {
                    SharedPreferences wx_pay = this.getSharedPreferences("wx_pay", Context.MODE_PRIVATE);
                    // The amounts are read as stored strings, default to "0" if never saved, and
                    // are forwarded unchanged.
                    String sjje = wx_pay.getString("sjje", "0");
                    String zf = wx_pay.getString("zfje", "0");
                    Intent intent = new Intent(this, PayFinishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pay", "微信");
                    bundle.putString("sjje", sjje);
                    bundle.putString("zfje", zf);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    // The cart is pruned before the dialog appears, so the cache and the EventBus
                    // post are already done when the user sees the message.
                    clearSuperMarket();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示:");
                    // Not cancelable, so the dialog closes only through its button, which finishes
                    // the activity.
                    builder.setCancelable(false);
                    View view = View.inflate(MyApplication.getContext(), R.layout.cz, null);
                    builder.setView(view);
                    TextView tvStatus = (TextView) view.findViewById(R.id.zfzt);
                    tvStatus.setText("支付成功");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.create().dismiss();
                            finish();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                ToastUtil.show_long(MyApplication.getContext(), "支付失败");
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show_long(MyApplication.getContext(), "用户取消");
                // Only the cancel path sets a result code. The failure path finishes without one.
                setResult(200);
                finish();

            }
        }

	}

    /**
     * Removes every chosen good from ShopCartIndentPayActivity's static group list, drops groups
     * left empty, and writes the list into the cached "superMarketOrder" JSON. Nothing happens if
     * the list is null or empty or no cache string is stored. Example: A [x chosen, y] and B [z
     * chosen] become A [y], and B is removed.
     */
    public void clearSuperMarket() {
        if (ShopCartIndentPayActivity.mSuperMarketGoodBeens != null) {
            if (ShopCartIndentPayActivity.mSuperMarketGoodBeens.size() != 0) {
                String str = (String) SPUtils.get(this, "superMarketOrder", "");
                if (!TextUtils.isEmpty(str)) {
                    // The cached object is parsed to keep its other fields. Only its list is
                    // replaced by the pruned static list.
                    QRCodeGoodsCacheBean goodsCacheBean = ApiResponsFactory.onReponseWithResult(QRCodeGoodsCacheBean.class, str);
                    for (QRCodeGoodListBean good : ShopCartIndentPayActivity.mSuperMarketGoodBeens) {
                        // Iterator.remove is used because removing from the list during a for-each
                        // would throw ConcurrentModificationException.
                        Iterator<QRCodeGoodBean> iterator = good.getList().iterator();
                        while (iterator.hasNext()) {
                            QRCodeGoodBean g = iterator.next();
                            if (g.isChoose()) {
                                iterator.remove();
                            }

                        }
                    }
                    // drop shop groups left without goods
                    Iterator<QRCodeGoodListBean> groupIterator = ShopCartIndentPayActivity.mSuperMarketGoodBeens.iterator();
                    // Runs as a second pass after all chosen goods are gone, so a group is dropped
                    // only if nothing unchosen was left in it.
                    while (groupIterator.hasNext()) {
                        QRCodeGoodListBean good = groupIterator.next();
                        if (good.getList() == null || good.getList().size() == 0){
                            groupIterator.remove();
                        }
                    }
                    goodsCacheBean.setList(ShopCartIndentPayActivity.mSuperMarketGoodBeens);
                    String json = new Gson().toJson(goodsCacheBean);
                    SPUtils.put(this, "superMarketOrder", json);
                    // Posted after the new JSON is saved, so a subscriber that reads the cache at
                    // that point gets the pruned order.
                    EventBus.getDefault().post(new MessageEvent("all"));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
