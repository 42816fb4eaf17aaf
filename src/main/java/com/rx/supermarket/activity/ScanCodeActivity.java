/*
 * Ties the ZXingView camera to the activity lifecycle: started in onStart, stopped in onStop,
 * released in onDestroy. Decode results arrive through the Delegate callbacks. The first non-empty
 * result is trimmed, sent back to SuperMarketMainactivity, and the page closes.
 */
package com.rx.supermarket.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.utils.ToastUtil;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 扫描超市商品的条码/二维码. 扫到的内容以 "result_string" 交回已打开的
 * SuperMarketMainactivity (经 onNewIntent), 然后关闭本页.
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Extra key under which the scanned code is sent to SuperMarketMainactivity.
     */
    public static final String RESULT_STRING = "result_string";

    private ZXingView mQRCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, "扫一扫", "", R.mipmap.arrow_left_green, 0, null);
        mQRCodeView = (ZXingView) findViewById(R.id.scan_code_zxing);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        // startSpot starts decoding frames, and showScanRect draws the scan frame over the
        // preview.
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the page is not visible; onStart opens it again on
        // return.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            // An empty decode restarts spotting, so scanning simply carries on.
            mQRCodeView.startSpot();
            return;
        }
        // Surrounding whitespace is trimmed from the code before it is delivered.
        deliver(result.trim());
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure only shows a toast; the page stays open.
        ToastUtil.show_short(this, "打开相机出错");
    }

    private void deliver(String code) {
        // Spotting is stopped first, so no further result is delivered while the page closes.
        mQRCodeView.stopSpot();
        Intent intent = new Intent(this, SuperMarketMainactivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing SuperMarketMainactivity in the task has the
        // activities above it removed and gets this intent through onNewIntent, instead of a new
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(RESULT_STRING, code);
        startActivity(intent);
        finish();
    }
}
