/*
 * Base activity with no title bar, locked to portrait, that builds its screen through initView and
 * initData only when a network connection is present; otherwise it shows a toast, sets the empty
 * layout and opens network settings with request code 200.
 */
package com.rx.rxhm.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.ToastUtil;

/**
 * Fragment的Activity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        if (NetUtils.isNetworkConnected(this)) {
            initView();
            initData();
        } else {
            ToastUtil.show_short(this, "请检查网络是否连接");
            setContentView(R.layout.activity_empty);
            NetUtils.openSetting(this, 200);
        }

    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 进行view与数据绑定
     */
    protected void initData() {

    }
}
