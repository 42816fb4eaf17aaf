/*
 * Base activity with no title bar that creates a loading dialog and then builds its screen through
 * initView and initData when the network is connected. Without a connection it asks, in a dialog
 * that can't be cancelled, whether to open network settings; cancelling finishes the activity,
 * while confirming shows the empty layout and opens settings with request code 200. The
 * waitingForSetting flag marks that wait, so onRestart skips its own check and leaves the decision
 * to onActivityResult.
 */
package com.rx.rxhm.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.DisplayUtils;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;

/**
 * 没有标题栏的activity基类
 */
public abstract class BastActivity extends FragmentActivity {
    private MyProgressDialog1 myProgressDialog1;
    /**
     * Set just before network settings are opened and cleared in onActivityResult for request 200.
     */
    private boolean waitingForSetting;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created before initView so that subclasses can call showLoadingDialog while building the
        // screen.
        myProgressDialog1 = new MyProgressDialog1(this, "加载中");
        if (NetUtils.isNetworkConnected(this)) {
            initView();
            initData();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("当前应用缺少网络连接，是否开启网络");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setContentView(R.layout.activity_empty);
                    waitingForSetting = true;
                    NetUtils.openSetting(BastActivity.this, 200);
                }
            });
            // The dialog can't be dismissed with back or an outside tap, so the user must choose
            // one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Runs every time the activity comes back, except from network settings (handled in
     * onActivityResult), so initView and initData repeat and must tolerate being called more than once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (waitingForSetting) {
            return;
        }
        if (NetUtils.isNetworkConnected(this)) {
            initView();
            initData();
        } else {
            ToastUtil.show_short(this, "请检查网络是否连接");
            setContentView(R.layout.activity_empty);
            waitingForSetting = true;
            NetUtils.openSetting(this, 200);
        }
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据，事件监听
     */
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the network settings request (code 200) triggers this network check. With the
        // network back the screen is built; otherwise the activity closes.
        if (requestCode != 200) {
            return;
        }
        waitingForSetting = false;
        // Only RESULT_CANCELED is handled; any other result code leaves the activity showing its
        // current layout.
        switch (resultCode) {
            case RESULT_CANCELED:
                // The connection is checked through the application context; if it is still
                // offline, the activity finishes after a toast.
                boolean isConnected = NetUtils.isNetworkConnected(MyApplication.getContext());
                if (isConnected) {
                    initView();
                    initData();
                } else {
                    ToastUtil.show_long(this, "用户取消");
                    finish();
                }
                break;
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog() {
        // Skipped while the activity is finishing, so no dialog is shown over a closing window.
        if (!isFinishing() && myProgressDialog1 != null){
            myProgressDialog1.show();
        }
    }

    /**
     * 关闭加载动画
     */
    public void dissmissLodingDialog() {
        if (myProgressDialog1 != null ){
            myProgressDialog1.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the transparent status bar setting for this activity when it is destroyed.
        DisplayUtils.closeTransparencyStatusBar(this);
    }
}
