/*
 * Shows the account safety screen. ButterKnife.bind must follow setContentView so the title view
 * exists before setTitleText is called.
 */
package com.rx.rxhm.activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.view.TitleBarView;

public class AccountSafeActivity extends BastActivity {

    @BindView(R.id.title_account_safe)
    TitleBarView title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        title.setTitleText("账户安全");
    }

}
