/*
 * Bottom sheet with two option rows and cancel. In "call" mode it opens the dialer for the
 * platform or store number; in "map" mode it launches driving directions to the shop in one of two
 * map apps. Although it extends PopupWindow, what shows is the inner mPopup holding the inflated
 * popup_show_call view, and the outer dismiss forwards to it. Callers construct it, set the phone
 * or the map type and shop position, then call initPopuwindow. That call binds the rows, applies
 * mode-specific text and visibility, and shows the sheet at the bottom while dimming the activity
 * to 0.6 alpha. Dismissing mPopup restores full opacity through its dismiss listener.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.CoordMath;
import com.rx.rxhm.utils.MyLatLngPoint;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;

public class CustomChooseCallPopupWindow extends PopupWindow implements View.OnClickListener {
    public static double x_pi = 52.35987755982988;
    private PopupWindow mPopup;
    private View mHolderView;
    private View view;
    private TextView tvPlatform, tvStore, tvCancel;
    private String mPlatformPhone = "400-000-0000";
    private String mStorePhone;
    private String mType;
    private Activity mActivity;
    private Intent intent;
    /**
     * Set with mIsGaode and mIsBaidu by setMapType: 1 means a single app row is shown and used,
     * and 2 means the platform row opens openGaoDeMap.
     */
    private int mMapNum;
    private boolean mIsGaode;
    private boolean mIsBaidu;
    /**
     * lon and lat are reloaded from preferences on each map launch; shopLat and shopLon stay 0
     * until setLonAndLat, and 0 is treated as unset.
     */
    double lon = 0, lat = 0, shopLat = 0, shopLon = 0;
    private String address;




    public CustomChooseCallPopupWindow(Context context, Activity activity, View viewShow, String type) {
        super(context);
        this.mActivity = activity;
        mHolderView = viewShow;
        mType = type;
        view = LayoutInflater.from(context).inflate(R.layout.popup_show_call, null);
        mPopup = new PopupWindow(view, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * A null number hides the store row in call mode.
     */
    public void setCallPhone(String storePhone) {
        this.mStorePhone = storePhone;
    }


    public void setMapType(int mapNum, boolean isGaode, boolean isBaidu) {
        this.mMapNum = mapNum;
        this.mIsGaode = isGaode;
        this.mIsBaidu = isBaidu;
    }

    public void setLonAndLat(double shopLon, double shopLat, String address) {
        this.shopLon = shopLon;
        this.shopLat = shopLat;
        this.address = address;
    }

    /**
     * Setters must run before this, since initView reads mType and the map flags once; a null type
     * throws NullPointerException at its equals call.
     */
    public void initPopuwindow() {
        initView();
        mPopup.setTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        // Restores full opacity whenever mPopup closes, including by outside touches and the back
        // key.
        mPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopup.dismiss();
                setActivityAlpha(1.0f);

            }
        });
        showPopupwindow();

    }

    public void showPopupwindow() {
        if (mPopup != null) {
            setActivityAlpha(0.6f);
            mPopup.showAtLocation(mHolderView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        }
    }


    private void initView() {
        tvPlatform = (TextView) view.findViewById(R.id.tvPlatform_popCall);
        tvStore = (TextView) view.findViewById(R.id.tvStore_popCall);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel_popCall);
        tvPlatform.setOnClickListener(this);
        tvStore.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        if (mType.equals("map")) {
            if (mMapNum == 1) {
                // With one map app, hides the other app's row: mIsGaode keeps the platform row,
                // otherwise mIsBaidu keeps the store row.
                if (mIsGaode) {
                    tvStore.setVisibility(View.GONE);
                } else if (mIsBaidu) {
                    tvPlatform.setVisibility(View.GONE);
                }
            }
        }

        setTextData();
    }


    private void setTextData() {
        // Any type other than "call" or "map" leaves the layout's own text in place.
        switch (mType) {
            case "call":
                tvPlatform.setText("平台客服: " + mPlatformPhone);
                if (mStorePhone == null) {
                    tvStore.setVisibility(View.GONE);
                } else {
                    tvStore.setText("商家客服: " + mStorePhone);
                }


                break;
            case "map":
                tvPlatform.setText("高德地图");
                tvStore.setText("百度地图");
                break;

        }
    }


    /**
     * Alpha applies to the whole activity window, which is how the dimming behind the popup is
     * produced.
     */
    private void setActivityAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);

    }

    /**
     * The listener argument is not stored; this only restores full opacity, and closing is handled
     * by mPopup's own listener.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        setActivityAlpha(1.0f);
    }


    @Override
    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
            setActivityAlpha(1.0f);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPlatform_popCall:    //平台
                switch (mType) {
                    case "call":
                        callPhone(mPlatformPhone);
                        break;
                    case "map":
                        platformMap();
                        break;
                }

                break;
            case R.id.tvStore_popCall:     //商家
                switch (mType) {
                    case "call":
                        callPhone(mStorePhone);
                        break;
                    case "map":
                        openBaiDuMap();
                        break;
                }


                break;
            case R.id.tvCancel_popCall:  //取消
                mPopup.dismiss();
                break;
        }
    }

    /**
     * With mMapNum 1 each flagged app is launched, both of them if both flags are set; 2 opens
     * openGaoDeMap; any other value does nothing and the popup stays open.
     */
    private void platformMap() {
        switch (mMapNum) {
            case 1:
                if (mIsGaode) {
                    openGaoDeMap();

                }
                if (mIsBaidu) {
                    openBaiDuMap();
                }

                break;
            case 2:
                openGaoDeMap();
                break;
        }

    }


    private void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; a null store number becomes
        // the text "tel:null".
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
        mPopup.dismiss();
    }

    private void openBaiDuMap() {
        intent = new Intent();
        // Preferences hold the location as strings. A missing key yields the string form of
        // Double.MIN_VALUE, which parses back to exactly that value and marks "no location" below.
        // A non-numeric string throws NumberFormatException.
        lon= Double.valueOf(((String) SPUtils.get(MyApplication.getContext(), "lon", new String(String.valueOf(Double.MIN_VALUE))))) ;
        lat = Double.valueOf(((String) SPUtils.get(MyApplication.getContext(), "lat", new String(String.valueOf(Double.MIN_VALUE)))));
        if (lon == Double.MIN_VALUE || lat == Double.MIN_VALUE) {

            // Without a saved location the origin is the address text from
            // MyUrl.getAddressMessage; otherwise it is "lat,lon", e.g. origin=30.5,114.3.
            intent.setData(Uri.parse("baidumap://map/direction?region=湖南&"
                    + "origin=" + MyUrl.getAddressMessage() + "&destination=" + address + "" +
                    "&mode=driving"));
        } else {
            intent.setData(Uri.parse("baidumap://map/direction?region=湖南&"
                    + "origin=" + lat + "," + lon + "&destination=" + address + "" +
                    "&mode=driving"));
        }

        // If no installed app handles the URI, startActivity throws ActivityNotFoundException
        // before the popup is dismissed.
        mActivity.startActivity(intent);
        mPopup.dismiss();
    }


    private void openGaoDeMap() {


        intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        lon= Double.valueOf(((String) SPUtils.get(MyApplication.getContext(), "lon", new String(String.valueOf(Double.MIN_VALUE))))) ;
        lat = Double.valueOf(((String) SPUtils.get(MyApplication.getContext(), "lat", new String(String.valueOf(Double.MIN_VALUE)))));

        MyLatLngPoint myLatLngPoint;

        if (lon == Double.MIN_VALUE || lat == Double.MIN_VALUE) {
            // No saved location: fall back to a fixed default start point
            lat = 28.208915;
            lon = 112.985274;
            myLatLngPoint = new MyLatLngPoint(lat, lon);
        } else {
            // A saved location goes through CoordMath.bd2gcj, while the fallback point above is
            // used as given.
            myLatLngPoint = new MyLatLngPoint(lat, lon);
            myLatLngPoint = CoordMath.bd2gcj(myLatLngPoint);
        }
        MyLatLngPoint shopLatLng = null;
        // A zero in either shop coordinate counts as unset, and no route is opened.
        if (shopLat == 0 || shopLon == 0) {
            mPopup.dismiss();
            return;
        } else {
            shopLatLng = new MyLatLngPoint(shopLat, shopLon);
            shopLatLng = CoordMath.bd2gcj(shopLatLng);
        }


        // The start name is always MyUrl.getAddressMessage, even when the start coordinates are
        // the fallback point.
        Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + myLatLngPoint.getLat() + "&slon="
                + myLatLngPoint.getLng() + "&sname=" + MyUrl.getAddressMessage() + "&did=BGVIS2&dlat=" + shopLatLng.getLat()
                + "&dlon=" + shopLatLng.getLng() + "&dname=" + address + "&dev=0&t=0");
        intent.setData(uri);
        mActivity.startActivity(intent);
        mPopup.dismiss();
    }
}
