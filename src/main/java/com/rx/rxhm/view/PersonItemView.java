/*
 * Settings row that inflates item_setting_list into itself, giving a title, a hint text and a
 * trailing image; the two-argument constructor lets it be used from XML. The setters and getters
 * read and write the texts directly, and an int code can be stored for the caller. inVisibleR
 * hides the image and turns off clicks.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;

public class PersonItemView extends RelativeLayout {

    @BindView(R.id.tv_setting_name)
    TextView textView;
    @BindView(R.id.tv_setting_version)
    TextView hint;
    @BindView(R.id.iv_setting_right)
    ImageView r;
    /**
     * Only stored and returned here, for the caller's own use.
     */
    private int code;

    public PersonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout to this view, so the returned v is this
        // view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_setting_list, this);
        ButterKnife.bind(this, v);
    }

    public void inVisibleR() {
        r.setVisibility(INVISIBLE);
        // A later setOnclickListener call makes the row clickable again, because setting a click
        // listener does that.
        setClickable(false);
    }

    public void setTextView(String s) {
        this.textView.setText(s);
    }

    public String getTextView() {
        return this.textView.getText().toString();
    }

    public void setHint(String h) {
        // Null or empty input shows the placeholder 未设置, so getHint then returns that text rather
        // than an empty string.
        if (h != null && !TextUtils.isEmpty(h)) {
            this.hint.setText(h);
        } else {
            hint.setText("未设置");
        }
    }

    public String getHint() {
        return this.hint.getText().toString();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOnclickListener(OnClickListener onclickListener) {
        setOnClickListener(onclickListener);
    }
}
