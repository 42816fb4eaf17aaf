/*
 * Shows the goods screen. initView loads the layout, binds the back image and the title through
 * ButterKnife, and sets the title to 商品. A tap on the back image finishes the activity.
 */
package com.rx.rxhm.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;

public class GoodsActivity extends BastActivity {

    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods);
        ButterKnife.bind(this);
        tabTv.setText("商品");
    }

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
