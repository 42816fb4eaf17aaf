/*
 * Compound form row of a label, an edit text, an icon and a container, inflated from
 * item_add_address_rl into itself and bound with ButterKnife. Its public methods forward to the
 * bound views, so the edit text's content, input type, error, hint and editability are all set
 * through the row. Both length setters replace the edit text's whole filter list with a single
 * length limit.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.EditUtil;

public class CombinationRl extends LinearLayout {

    @BindView(R.id.tv_text)
    TextView tv;
    @BindView(R.id.et_text)
    EditText et;
    @BindView(R.id.iv_text)
    ImageView iv;
    @BindView(R.id.ll_common_item)
    LinearLayout ll;

    public CombinationRl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated children to the row itself, so the returned
        // view is this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_address_rl, this);
        ButterKnife.bind(this, view);

    }

    public String getEtText() {
        return et.getText().toString();
    }

    public void setEtLength(int len) {
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    public void setMaxLength(int maxLen){
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLen)};
        et.setFilters(filters);
    }

    public void setEditText(String text) {
        et.setText(text);
    }

    public void setType(int inputType) {
        et.setInputType(inputType);

    }

    public void setError(String error) {
        et.setError(error);
    }

    public void setTv(String txt) {
        tv.setText(txt);

    }

    public void setHint(String hint) {
        EditUtil.setHint(et, hint);

    }

    public void setEtEdit() {
        // Dropping the key listener stops typing and disabling focus keeps the caret out; moving
        // focus to the container takes it away from the edit text if it held it.
        et.setKeyListener(null);
        et.setFocusable(false);
        ll.requestFocus();
    }

    public void isShowImg(boolean type) {
        if (type) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space and the row does not shift.
            iv.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnClick(OnClickListener clickListener) {
        et.setOnClickListener(clickListener);
    }

    /**
     * View.setOnClickListener makes a view clickable again, so calling setOnClick after this
     * undoes it for the edit text.
     */
    public void setClickable() {
        setClickable(false);
        et.setClickable(false);

    }
}
