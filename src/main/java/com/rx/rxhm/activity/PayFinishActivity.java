/*
 * Shows the payment-complete screen: it binds its views, sizes the mark image to a fifth of the
 * screen width, and fills the amount, method and deduction lines from the starting Intent's
 * extras. The title bar's right button leaves for MainActivity.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.MainActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.view.TitleBarView;

/**
 * CategoryValue ：支付完成
 */

public class PayFinishActivity extends Activity {

    @BindView(R.id.title_finish)
    TitleBarView title;
    @BindView(R.id.iv_finish_mark)
    ImageView imageView;
    @BindView(R.id.tv_finish_note)
    TextView noteT;
    @BindView(R.id.tv_finish_pay)
    TextView payT;
    @BindView(R.id.tv_finish_info)
    TextView infoT;
    @BindView(R.id.tv_finish_subtract)
    TextView subtractT;


    private String pay;//支付
    private String je;//金额
    private String sjje;//实际金额


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);

        title.setSureText("完成");
        title.showTitle(false);
        // Finishing removes this screen from the back stack, so pressing back from the new
        // MainActivity does not return here.
        title.setRightListener(new TitleBarView.onRightClickListener() {
            @Override
            public void rightClick() {
                finish();
                startActivity(new Intent(PayFinishActivity.this, MainActivity.class));
            }
        });
        initView();
    }

    private void initView() {
        // Integer division: a 1080 px wide screen gives 216, so the image becomes 216 by 216.
        // These params apply only if the image's parent is a LinearLayout.
        int width = ScreenUtils.getScreenWidth(getApplicationContext()) / 5;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        imageView.setLayoutParams(layoutParams);

        Bundle bundle = getIntent().getExtras();
        // A missing key gives null, which the string concatenation below shows as the text null.
        String pay = bundle.getString("pay");
        String je = bundle.getString("zfje");
        String sjye = bundle.getString("sjje");

        // Example: zfje 100 shows the rmb string resource followed by 100. The pay value becomes
        // the prefix of the method line, and sjje 20 shows -20.
        payT.setText(getText(R.string.rmb) + je);
        infoT.setText(pay + "支付");
        subtractT.setText("-" + sjye);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
