package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line between RecyclerView items. LinearLayoutManager.HORIZONTAL draws horizontal lines
 * under each row (for a vertical list); VERTICAL draws vertical lines right of each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int orientation;
    private int dividerSize;
    private Paint paint;

    /**
     * @param dividerSize line thickness in px
     * @param colorRes    colour resource of the line
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int colorRes) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(left, top, right, top + dividerSize, paint);
            }
        }
    }
}
