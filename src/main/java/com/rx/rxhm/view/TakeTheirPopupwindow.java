/*
 * Shows a pickup order as a QR code and lets the user confirm receipt from the same popup.
 * valuation stores the order bean, builds the confirmation URL from its order number and user id,
 * and encodes that URL into a 160dp QR bitmap next to the bean's means text. Submit hides the
 * popup and sends a GET to the same URL. When the reply has state 1, it posts a "takeTheir"
 * MessageEvent, shows a success toast and calls the optional success listener. Submit reads mBean,
 * so valuation must first have received a non-null bean.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseBean;
import com.rx.rxhm.base.BasePopupwindow;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.DisplayUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.bean.TakeTheirSubmitOrderBean;

import org.greenrobot.eventbus.EventBus;

public class TakeTheirPopupwindow extends BasePopupwindow {
    private TextView tv_code, tv_close, tv_submit;
    private LinearLayout ll_layout;
    private ImageView iv_photo;
    private TakeTheirSubmitOrderBean mBean;

    public TakeTheirPopupwindow(Context mContext, View views) {
        super(mContext, views);
    }

    @Override
    public void initView(View layoutViews) {
        ll_layout = (LinearLayout) layoutViews.findViewById(R.id.ll_layout);
        tv_code = (TextView) layoutViews.findViewById(R.id.tv_code);
        tv_close = (TextView) layoutViews.findViewById(R.id.tv_close);
        iv_photo = (ImageView) layoutViews.findViewById(R.id.iv_photo);
        tv_submit = (TextView) layoutViews.findViewById(R.id.tv_submit);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing posts the same "takeTheir" event string that a confirmed receipt posts,
                // but sends no request.
                EventBus.getDefault().post(new MessageEvent("takeTheir"));
                hidePopupWindow();
            }
        });
        setViewClickClose(false);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is gone before the request starts, so any result, success or error,
                // reaches the user only as a toast.
                hidePopupWindow();
                // This rebuilds the exact URL encoded into the QR code in valuation, so scanning
                // the code and tapping submit hit the same endpoint.
                String url = InterfaceUrl.TAKE_THEIR_SUBMIT_ORDER + "?orderNumber=" + mBean.getOrderNumber() + "&userId=" + mBean.getUserId();
                HttpAsyncTask.getInstance().onGet(mContext, "正在确认收货...", true, url, BaseBean.class, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        // A null result is dropped silently: no toast, no event and no listener
                        // call.
                        if (obj != null) {
                            BaseBean bean = (BaseBean) obj;
                            // State 1 counts as success. Any other state only shows the server's
                            // message as a warning, and no event is posted.
                            if (bean.getState() == 1) {
                                EventBus.getDefault().post(new MessageEvent("takeTheir"));
                                ToastUtil.showSuccess(mContext, bean.getMessage());
                                // The listener is optional and is called only on state 1.
                                if (onSuccessListener != null) {
                                    onSuccessListener.onSuccess();
                                }
                            } else {
                                ToastUtil.showWarning(mContext, bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showWarning(mContext, error);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_take_their;
    }

    @Override
    public View animationView() {
        return ll_layout;
    }

    @Override
    public void valuation(Object object) {
        super.valuation(object);
        Bitmap bitmap;
        // A null object leaves the previous bean, text and QR image as they were.
        if (object != null) {
            mBean = (TakeTheirSubmitOrderBean) object;
            String url = InterfaceUrl.TAKE_THEIR_SUBMIT_ORDER + "?orderNumber=" + mBean.getOrderNumber() + "&userId=" + mBean.getUserId();
            bitmap = QRCodeEncoder.syncEncodeQRCode(url, DisplayUtils.dip2px(mContext, 160));
            if (mBean.getMeans() != null) {
                tv_code.setText(mBean.getMeans());
            }
            // If encoding returns null, the image view keeps whatever it showed before.
            if (bitmap != null) {
                iv_photo.setImageBitmap(bitmap);
            }
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Set through setOnSuccessListener and read only in the submit success path.
     */
    private OnSuccessListener onSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }
}
