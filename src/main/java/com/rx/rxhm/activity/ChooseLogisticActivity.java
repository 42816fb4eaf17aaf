/*
 * Shows a screen titled for choosing a logistics company, with three text fields and a confirm
 * view. initView, the base activity's hook, sets the layout and binds the fields with ButterKnife.
 * It then sets the title and routes the back and confirm clicks to onClick. The bind call must
 * follow setContentView, because the views are looked up in that layout.
 */
package com.rx.rxhm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;

public class ChooseLogisticActivity extends BastActivity implements View.OnClickListener {


    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.editCompany_logistic)
    EditText editCompanyLogistic;
    @BindView(R.id.editOdd_logistic)
    EditText editOddLogistic;
    @BindView(R.id.editExplain_logistic)
    EditText editExplainLogistic;
    @BindView(R.id.tvSure_logistic)
    TextView tvSureLogistic;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_logistic);
        ButterKnife.bind(this);
        tabTv.setText("选择物流公司");
        tabFw.setOnClickListener(this);
        tvSureLogistic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back://返回
                finish();
                break;

        }
    }
}
