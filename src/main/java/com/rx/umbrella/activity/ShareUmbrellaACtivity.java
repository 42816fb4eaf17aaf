/*
 * Shows a static agreement page: onCreate inflates the layout, binds views and sets the title
 * text, and tapping the back image closes the activity.
 */
package com.rx.umbrella.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;

public class ShareUmbrellaACtivity extends Activity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_umbrella);
        // Binding must follow setContentView so tabTv exists before setText.
        ButterKnife.bind(this);
        tabTv.setText("利优共享雨伞使用协议");
    }


    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
