/*
 * Shows a fixed level-rules page whose only runtime step is binding the title bar and setting its
 * text, which must follow ButterKnife.bind because title is null before it.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

public class LevelRuleActivity extends Activity {
    @BindView(R.id.title_level_rule)
    TitleBarView title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_rule);
        ButterKnife.bind(this);

        title.setTitleText("等级规则");
    }
}
