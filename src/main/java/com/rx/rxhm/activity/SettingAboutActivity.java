/*
 * Shows one of two fixed texts under a title bar, picked by the integer extra "tag" in the
 * launching intent. Tag 1 shows the about text and tag 2 the statement text. Any other value
 * leaves the title and text as the layout defines them. The chosen text gets a two-character
 * transparent prefix so that its first line looks indented.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.view.TitleBarView;

//关于我们&&特别声明
public class SettingAboutActivity extends Activity {

    @BindView(R.id.title_state)
    TitleBarView title;
    @BindView(R.id.tv_about)
    TextView tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        ButterKnife.bind(this);
        // The launching intent must carry an extras bundle. SettingActivity sends tag 1 for its
        // first list row and tag 2 for its second.
        int tag=getIntent().getExtras().getInt("tag");
        if(tag==1){
            title.setTitleText("关于我们");
            setIndentedText(R.string.setting_about);
        }else if(tag==2){
            title.setTitleText("特别声明");
            setIndentedText(R.string.setting_statement);
        }

    }

    private  void setIndentedText(int id){
        // The prefix "缩进" is exactly two characters, so the span range 0 to 2 below covers the
        // prefix and nothing of the resource text.
        SpannableStringBuilder span = new SpannableStringBuilder("缩进"+getResources().getString(id));
        //前2个字符颜色透明度设置为0，营造缩进2字符的效果
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(span);

    }
}
