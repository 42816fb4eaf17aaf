/*
 * Shows the answer of one question item and toggles its divider from the bean's expand flag.
 */
package com.rx.rxhm.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.QuestionBean;

public class QuestionChildHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_question_answer)TextView answer;//答案
    @BindView(R.id.view_line_child)View line;

    private Context context;

    public QuestionChildHolder(Context context,View itemView) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this,itemView);
    }

    public void bindView(QuestionBean bean, int pos){
        answer.setText(bean.getAnswer());

        // An expanded bean hides the line with INVISIBLE, which keeps its space so the row height
        // does not change; a collapsed bean shows it.
        if(bean.isExpand()){
            line.setVisibility(View.INVISIBLE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
