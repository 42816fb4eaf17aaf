/*
 * Binds one expandable question header row in a RecyclerView. It shows the question text and sets
 * the arrow's rotation and the dashed separator from the bean's expand flag. A tap toggles that
 * flag. The click handler tells the listener to hide or show the children, flips the flag on the
 * bean, updates the separator at once, and animates the arrow between 0 and -180 degrees. Because
 * the state lives in the bean, a recycled holder gets the right arrow angle and line visibility
 * back on its next bindView.
 */
package com.rx.rxhm.viewholder;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.QuestionBean;
import com.rx.rxhm.interfaces.ItemClickListener;

public class QuestionParentHolder extends RecyclerView.ViewHolder{

    private Context context;

    private View view ;

    /**
     * ButterKnife binds the views here, so the annotated fields below are set before bindView can
     * run.
     */
    public QuestionParentHolder(Context context,  View itemView) {
        super(itemView);
        this.context=context;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.tv_question_title)
    TextView tv;
    @BindView(R.id.iv_right)
    ImageView right;
    @BindView(R.id.ll_question)
    LinearLayout ll;
    @BindView(R.id.view_line_dashed)
    View line;

    /**
     * pos is this row's position and last is the last index. The dashed line is hidden on the last
     * collapsed row, so the list doesn't end with a separator. Example: with last 4, collapsed row
     * 4 shows no line, while collapsed row 3 does.
     */
    public void bindView(final QuestionBean bean, final int pos, final ItemClickListener listener, final int last) {


        RelativeLayout.LayoutParams iconRes = (RelativeLayout.LayoutParams) right.getLayoutParams();

        right.setLayoutParams(iconRes);
        tv.setText(bean.getQuestion());
        // Sets the state without animation. An expanded row's arrow is turned -180 degrees and the
        // line under it is hidden.
        if (bean.isExpand()) {
            right.setRotation(-180);
            line.setVisibility(View.INVISIBLE);//下边虚线
        } else {
            right.setRotation(0);
            line.setVisibility(View.VISIBLE);//下边虚线
            if (pos == last) {
                line.setVisibility(View.INVISIBLE);
            }
        }

        // Every bind attaches a new listener that replaces the old one, so the closure always sees
        // the current bean, pos and last.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {


                    // The listener is called before setExpand, so onHideChild and onExpandChild
                    // receive the bean still in its old state.
                    if (bean.isExpand()) {
                        //折叠
                        listener.onHideChild(bean);
                        line.setVisibility(View.VISIBLE);//下边虚线
                        if (pos == last) {
                            line.setVisibility(View.INVISIBLE);
                        }
                        bean.setExpand(false);

                        // Animates back to 0, the same angle bindView sets for a collapsed row.
                        rotationExpandIcon(-180, 0);
                    } else {
                        //展开
                        listener.onExpandChild(bean);
                        line.setVisibility(View.INVISIBLE);//下边虚线
                        bean.setExpand(true);
                        rotationExpandIcon(0, -180);
                    }
                }
            }
        });
    }

    /**
     * 箭头的旋转动画
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        // ValueAnimator exists only from Honeycomb. On older versions the arrow keeps its angle
        // until the row is bound again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame applies the interpolated angle. With DecelerateInterpolator over
                    // 600 ms, the arrow turns fast at first and slows near the end.
                    right.setRotation((Float) valueAnimator.getAnimatedValue());
                }

            });
            valueAnimator.start();
        }
    }
}
