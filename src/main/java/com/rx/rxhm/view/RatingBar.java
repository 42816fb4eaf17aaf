package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.DensityUtils;

/**
 * Five-star bar drawn from R.mipmap.star_check / star_no_check; fractional marks fill part of a
 * star. It is clickable unless the layout says android:clickable="false" or the caller calls
 * setClickable(false); while clickable, touching it sets whole stars (1-5) and reports them.
 */
public class RatingBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int STAR_COUNT = 5;
    private static final float MIN_STAR_DP = 10;

    private Drawable starFill;
    private Drawable starEmpty;
    private int starSize;
    private int starPadding;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starFill = context.getResources().getDrawable(R.mipmap.star_check);
        starEmpty = context.getResources().getDrawable(R.mipmap.star_no_check);
        starSize = dp(18);
        starPadding = dp(4);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "clickable") == null) {
            setClickable(true);
        }
    }

    /**
     * The mark to show, clamped to 0-5.
     */
    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        this.star = star;
        invalidate();
    }

    /**
     * Star edge length in dp (no smaller than MIN_STAR_DP, so tiny values stay visible).
     */
    public void setStarImageSize(float size) {
        starSize = dp(Math.max(size, MIN_STAR_DP));
        requestLayout();
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starPadding);
            starEmpty.setBounds(left, top, left + starSize, top + starSize);
            starEmpty.draw(canvas);
            float fill = star - i;
            if (fill >= 1) {
                starFill.setBounds(left, top, left + starSize, top + starSize);
                starFill.draw(canvas);
            } else if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                starFill.setBounds(left, top, left + starSize, top + starSize);
                starFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int touched = (int) Math.ceil(x / (starSize + starPadding));
                if (touched < 1) {
                    touched = 1;
                } else if (touched > STAR_COUNT) {
                    touched = STAR_COUNT;
                }
                if (touched != star) {
                    setStar(touched);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
