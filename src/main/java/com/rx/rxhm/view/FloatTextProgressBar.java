/*
 * A custom View that draws, from bottom to top, a rounded track, a fill whose length is the
 * clamped ratio of progress to maxValue, and a rounded bubble with the text plus a small downward
 * triangle at the fill's end. Each setter stores its value and calls invalidate, so onDraw
 * recomputes every position from the current fields; onMeasure reserves height for the bubble,
 * triangle, a 2 dp gap and the bar.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.rx.rxhm.utils.DensityUtils;

/**
 * Level progress bar: a rounded track filled to progress / maxValue, with a bubble holding the
 * triangle text floating above the end of the fill and pointing down at it.
 */
public class FloatTextProgressBar extends View {

    private float maxValue = 100f;
    private float progress;
    private String triangleText = "";

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int barHeight;
    private int bubblePadding;
    private int triangleHeight;

    public FloatTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xffe0e0e0);
        fillPaint.setColor(0xffe8463b);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        barHeight = dp(8);
        bubblePadding = dp(4);
        triangleHeight = dp(4);
    }

    public void setTriangleText(String text) {
        triangleText = text == null ? "" : text;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private float ratio() {
        // A maxValue of zero or less gives an empty bar instead of an infinite or NaN ratio.
        if (maxValue <= 0) {
            return 0f;
        }
        float r = progress / maxValue;
        // Clamped to 0..1: progress 150 of 100 draws a full bar, progress -5 draws none.
        return r < 0 ? 0f : (r > 1 ? 1f : r);
    }

    private int bubbleHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Text height from ascent to descent, rounded up, plus padding above and below; e.g. 14.2
        // px of text and 4 px padding give 15 + 8 = 23.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2 * bubblePadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stacks padding, bubble, triangle, the 2 dp gap and the bar; the width is whatever
        // size the parent's spec carries.
        int h = getPaddingTop() + getPaddingBottom() + bubbleHeight() + triangleHeight + dp(2) + barHeight;
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float barBottom = getHeight() - getPaddingBottom();
        float barTop = barBottom - barHeight;
        float radius = barHeight / 2f;
        canvas.drawRoundRect(new RectF(left, barTop, right, barBottom), radius, radius, trackPaint);
        float fillEnd = left + (right - left) * ratio();
        // Nothing is filled at zero; otherwise the fill is at least barHeight wide, so both
        // rounded ends fit as full half-circles.
        if (fillEnd > left) {
            canvas.drawRoundRect(new RectF(left, barTop, Math.max(fillEnd, left + barHeight), barBottom),
                    radius, radius, fillPaint);
        }

        // bubble, kept inside the view horizontally
        float textWidth = textPaint.measureText(triangleText);
        float bubbleWidth = textWidth + 2 * bubblePadding;
        // The bubble sits above the triangle, which sits 2 dp above the bar, the same stack
        // onMeasure reserves.
        float bubbleBottom = barTop - dp(2) - triangleHeight;
        float bubbleTop = bubbleBottom - bubbleHeight();
        float bubbleLeft = fillEnd - bubbleWidth / 2f;
        // Centred on the fill end, then clamped inside the paddings; e.g. width 200, bubble 40 and
        // fillEnd 190 give 170, clamped to 160.
        bubbleLeft = Math.max(left, Math.min(bubbleLeft, right - bubbleWidth));
        canvas.drawRoundRect(new RectF(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleBottom),
                dp(3), dp(3), fillPaint);
        // The tip follows fillEnd but stays at least triangleHeight from each edge, so the
        // triangle's base, twice triangleHeight wide, is never cut off.
        float tip = Math.max(left + triangleHeight, Math.min(fillEnd, right - triangleHeight));
        Path triangle = new Path();
        triangle.moveTo(tip - triangleHeight, bubbleBottom);
        triangle.lineTo(tip + triangleHeight, bubbleBottom);
        triangle.lineTo(tip, bubbleBottom + triangleHeight);
        triangle.close();
        canvas.drawPath(triangle, fillPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting it puts the baseline low enough that the text's top
        // lies one padding below the bubble's top.
        canvas.drawText(triangleText, bubbleLeft + bubblePadding, bubbleTop + bubblePadding - fm.ascent, textPaint);
    }

    private int dp(float v) {
        return DensityUtils.dp2px(getContext(), v);
    }
}
