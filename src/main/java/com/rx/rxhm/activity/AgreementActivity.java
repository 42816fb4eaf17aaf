/*
 * Shows the user agreement screen: initView inflates the layout, binds the back image and the
 * title, then sets the title text, and tapping the back image finishes the activity.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;

/**
 * describe：利优用户协议
 */

public class AgreementActivity extends BastActivity {
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        tabTv.setText("利优用户协议");
    }

    @OnClick(R.id.iv_get_back)
    public void onViewClicked(View view) {
        // Only the back image is routed here, so the one case always matches.
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
        }
    }
}
