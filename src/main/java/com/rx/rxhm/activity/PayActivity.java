package com.rx.rxhm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.view.TitleBarView;

/**
 * Recharge screen of the 利优币 wallet. The app has no way to top up 利优币 itself, so this screen
 * shows the currency and hands on to the points purchase (ApplyActivity), where 利优币, WeChat or
 * Alipay pay for points.
 */
public class PayActivity extends BastActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay);
        TitleBarView title = (TitleBarView) findViewById(R.id.title_pay);
        title.setTitleText("利优币充值");
        Button apply = (Button) findViewById(R.id.bt_pay_apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayActivity.this, ApplyActivity.class));
                finish();
            }
        });
    }
}
