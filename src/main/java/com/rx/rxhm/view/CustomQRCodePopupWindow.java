/*
 * Shows a centered popup with a QR code built from a caller-supplied string, plus store and shop
 * captions, while dimming the host activity. The constructor reads the stored user token,
 * Base64-encodes its user name into a signup link kept in titleUrl, and builds the popup. Callers
 * then set the QR text and captions and call show(). show() looks up the views, starts the QR
 * encoding on an AsyncTask and restores the activity's opacity when the popup closes. The copy
 * action puts titleUrl on the clipboard, and the send action closes the popup and opens a share
 * popup carrying the same link.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomQRCodePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Inflated popup_show_qrcode layout; initView looks up every widget from it.
     */
    private View view;
    private LinearLayout.LayoutParams mShowParams;
    private Context mContext;
    /**
     * The window that show() displays, rather than the inherited PopupWindow; the dismiss listener
     * sets it to null, and dismiss() checks for that.
     */
    private PopupWindow mPopup;
    private Activity mActivity;
    private View mHolderView;
    private TextView tvStore, tvShop, tvCopy, tvSendFriend;
    private ImageView ivShow;
    /**
     * ewm is the text encoded into the QR image and stays "0" if setEWM is not called; storeName
     * and shopName fill the captions once encoding succeeds.
     */
    private String ewm = "0", storeName = "", shopName = "";
    /**
     * When true, the captions get the invite wording first and closing the popup also finishes the
     * host activity.
     */
    boolean shareMode = false;
    private SharePopupwindow mSharePopupwindow;
    private String titleUrl;

    public CustomQRCodePopupWindow(Context context, Activity activity, View parent) {
        super(context);
        mActivity = activity;
        mHolderView = parent;
        mContext = context;

        // The token is stored as JSON text; if it is absent or lacks users.userName, the
        // JSONException is caught and phone stays empty, so the link is still built.
        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        String phone = "";
        try {
            JSONObject jsonObject = new JSONObject(userToken);
            JSONObject user = jsonObject.getJSONObject("users");
            phone = user.getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Base64.NO_WRAP, so no line break ends the encoded name inside the URL.
        String phoneStr = Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP);
        titleUrl = Constant.WXPAYS + "/signup/?name=" + phoneStr;

        view = LayoutInflater.from(context).inflate(R.layout.popup_show_qrcode, null);
        // Sized from screen width: on a 1080-pixel-wide screen the window is 1040 by 1280 pixels.
        mPopup = new PopupWindow(view, ScreenUtils.getScreenWidth(context) - 40, ScreenUtils.getScreenWidth(context) + 200);
    }

    /**
     * Gets titleUrl from the chained constructor, then inflates a fresh layout and popup that
     * replace the ones that constructor made.
     */
    public CustomQRCodePopupWindow(Context context, Activity activity, View parent, boolean shareMode) {
        this(context, activity, parent);
        mActivity = activity;
        mHolderView = parent;
        mContext = context;
        // titleUrl is set by the chained constructor, so the copy and share actions have a link.
        this.shareMode = shareMode;
        view = LayoutInflater.from(context).inflate(R.layout.popup_show_qrcode, null);
        mPopup = new PopupWindow(view, ScreenUtils.getScreenWidth(context) - 40, ScreenUtils.getScreenWidth(context) + 200);
    }

    /**
     * Set ewm and the captions before calling, because the encoding task started here reads them.
     * mPopup is nulled on dismissal, so each instance is shown once.
     */
    public void show() {

        initView();

        mPopup.setTouchable(true);
        // Not focusable, but touchable outside and given a background drawable, so a tap outside
        // the window closes it.
        mPopup.setFocusable(false);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity behind the popup; the dismiss listener sets alpha back to 1.
        setActivityAlpha(0.6f);
        mPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling mPopup after closing lets dismiss() skip any further close.
                mPopup.dismiss();
                mPopup = null;
                if (shareMode) {
                    // In share mode, closing the popup also ends the host activity.
                    mActivity.finish();
                    setActivityAlpha(0f);
                }
                setActivityAlpha(1f);
            }
        });

        mPopup.showAtLocation(mHolderView, Gravity.CENTER, 0, 0);
    }

    /**
     * 实例化
     */
    private void initView() {
        tvStore = (TextView) view.findViewById(R.id.tvStoreName_popQRCode);
        tvShop = (TextView) view.findViewById(R.id.tvShopName_popQRCode);
        tvCopy = (TextView) view.findViewById(R.id.tvCopy_popQRCode);
        tvSendFriend = (TextView) view.findViewById(R.id.tvSendFriend_popQRCode);
        ivShow = (ImageView) view.findViewById(R.id.ivCode_popQRCode);
        // The QR view is square at three fifths of the screen width, dividing first: 1080 / 5 * 3
        // = 648 pixels.
        mShowParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 5 * 3, ScreenUtils.getScreenWidth(mContext) / 5 * 3);
        ivShow.setLayoutParams(mShowParams);

        tvCopy.setOnClickListener(this);
        tvSendFriend.setOnClickListener(this);

        // These invite captions show only until encoding succeeds; onPostExecute then overwrites
        // tvStore with storeName and sets or hides tvShop.
        if (shareMode) {
            tvStore.setText("发送二维码到朋友圈");
            tvShop.setText("邀请您加入");
        }

        createChineseQRCode();
    }

    public void setEWM(String ewm) {
        this.ewm = ewm;
    }

    public void setTvStore(String storesName) {
        this.storeName = storesName;
    }

    public void setTvShop(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 生成中文二维码图片
     */
    private void createChineseQRCode() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encoding runs off the main thread at 150 dp converted to pixels. A null result
                // is reported with a toast in onPostExecute and leaves the captions unchanged.
                return QRCodeEncoder.syncEncodeQRCode(ewm, BGAQRCodeUtil.dp2px(mContext, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    ivShow.setImageBitmap(bitmap);
                    tvStore.setText(storeName);
                    // An empty shop name hides the caption with INVISIBLE, which keeps its space
                    // in the layout.
                    if (!shopName.equals("")) {
                        tvShop.setVisibility(View.VISIBLE);
                        tvShop.setText(shopName);
                    } else {
                        tvShop.setVisibility(View.INVISIBLE);
                    }


                } else {
                    Toast.makeText(mContext, "生成中文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 设置Activity的透明度
     */
    private void setActivityAlpha(float alpha) {
        // Changes the alpha of the whole activity window; this is how the screen dims to 0.6 and
        // returns to 1.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Replaces the inherited method without storing the given listener; the call only restores
        // full opacity.
        setActivityAlpha(1f);
    }

    @Override
    public void dismiss() {
        // mPopup is null once the popup has closed, so later calls do nothing.
        if (mPopup != null) {
            mPopup.dismiss();
            setActivityAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopy_popQRCode://复制链接到粘贴板
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(titleUrl));
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mContext, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvSendFriend_popQRCode://发送二维码到朋友圈
                // Dismissing first runs the dismiss listener, which nulls mPopup and, in share
                // mode, finishes the host activity before the share popup opens.
                dismiss();
                showShare();
                break;
        }
    }

    /**
     * Shows item_map_lv in a DialogBottom-styled dialog pinned to the screen bottom, full width
     * and content height.
     */
    private void setBottomDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_map_lv, null);
        final Dialog dia = new Dialog(mActivity, R.style.DialogBottom);
        Window window = dia.getWindow();
        window.setGravity(Gravity.BOTTOM);//把Dialog底部显示
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置dialogView的大小
        dia.show();
    }

    /**
     * 分享网址
     */
    private void showShare() {
        // Sharing proceeds only when LoginJudge.startLogin returns false. The share popup is
        // created once, anchored on tvCopy and reused on later taps, and its content (titles,
        // titleUrl as both links, text and image) is set again each time.
        if (!LoginJudge.startLogin(mContext)) {
            // 初始化分享弹窗
            if (mSharePopupwindow == null)
                mSharePopupwindow = new SharePopupwindow(mContext, tvCopy);
            // 设置分享内容
            mSharePopupwindow.setShareContent(mContext.getString(R.string.red_packets_title),
                    titleUrl, mContext.getString(R.string.red_packets_content), "http://shop.example/upload/logo.png",
                    mContext.getString(R.string.red_packets_title), titleUrl);
            // 分享
            mSharePopupwindow.showPopupWindow();
        }
    }


}
