/*
 * Stand-in for MPAndroidChart 3's PieChart (com.github.mikephil.charting): a View that draws the
 * slices of its PieData with Canvas.drawArc (a hole and a half-transparent ring when enabled), the
 * slice values and labels when enabled, and the legend in a column right of the pie. animateY grows
 * the slices in with the given easing. Touch rotation and highlighting are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {
    private PieData data;
    /**
     * The description is never drawn here, even while enabled, whereas MPAndroidChart draws the
     * description text in a corner of the chart when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private boolean highlightPerTapEnabled = true;
    private float phaseY = 1f;
    private ValueAnimator animator;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** When true slice values are shown as percent of the total instead of as given. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Kept for fling rotation, which this chart does not do. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Angle in degrees where the first slice starts (0 = 3 o'clock, clockwise). */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    /** Kept for touch rotation, which this chart does not do. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius in percent of the half-transparent ring drawn around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Whether the entry labels are written on the slices. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Kept for tap highlighting, which this chart does not do. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Clears the highlight; this chart highlights nothing, so only a redraw follows. */
    public void highlightValue(Object highlight) {
        invalidate();
    }

    /** Grows the slices from nothing to full over durationMillis. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        phaseY = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return ease(easing, t);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private static float ease(Easing.EasingOption easing, float t) {
        // Any easing other than EaseInOutQuad runs linearly here, unlike MPAndroidChart, which
        // applies the curve each EasingOption names.
        if (easing == Easing.EasingOption.EaseInOutQuad) {
            return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        }
        return t;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (data == null || data.getDataSet() == null) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", width / 2f, height / 2f, textPaint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        // The legend is always drawn as a circle-form column at the right, whatever position,
        // direction, form or word wrap was set, while MPAndroidChart lays it out by those legend
        // settings.
        float legendWidth = drawLegend(canvas, set, width, height);

        float pad = dp(5);
        float chartWidth = width - legendWidth - 2 * pad;
        float chartHeight = height - 2 * pad;
        float radius = Math.min(chartWidth, chartHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = pad + chartWidth / 2f;
        float cy = pad + chartHeight / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (total > 0f) {
            float angle = rotationAngle;
            float space = set.getSliceSpace();
            slicePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
                // The gap is taken in degrees and split evenly across both sides of each slice,
                // whereas MPAndroidChart 3 takes slice space in dp.
                float drawn = sweep - (sweep > space ? space : 0f);
                if (drawn > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(oval, angle + (sweep - drawn) / 2f, drawn, true, slicePaint);
                }
                angle += sweep;
            }
        }
        if (drawHole) {
            float ringRadius = radius * transparentCircleRadiusPercent / 100f;
            if (ringRadius > holeRadius) {
                holePaint.setColor(Color.WHITE);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, ringRadius, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            holePaint.setAlpha(255);
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        if (total > 0f && (data.isDrawValuesEnabled() || drawSliceText)) {
            drawSliceTexts(canvas, entries, total, cx, cy, radius, holeRadius);
        }
    }

    private void drawSliceTexts(Canvas canvas, List<PieEntry> entries, float total, float cx, float cy,
                                float radius, float holeRadius) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(dp(data.getValueTextSize()));
        float textRadius = drawHole ? (radius + holeRadius) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        PercentFormatter formatter = data.getValueFormatter();
        for (PieEntry e : entries) {
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            float line = textPaint.getTextSize();
            if (data.isDrawValuesEnabled()) {
                String text = formatter != null ? formatter.getFormattedValue(value) : defaultFormat.format(value);
                canvas.drawText(text, x, y, textPaint);
            }
            if (drawSliceText && e.getLabel() != null) {
                // Labels reuse the value text colour and size here, while MPAndroidChart 3 draws
                // entry labels with a paint of their own, white by default.
                canvas.drawText(e.getLabel(), x, y + line * 1.2f, textPaint);
            }
            angle += sweep;
        }
    }

    /** Draws the legend column at the right edge and returns the width it takes. */
    private float drawLegend(Canvas canvas, PieDataSet set, float width, float height) {
        List<PieEntry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return 0f;
        }
        float formSize = dp(legend.getFormSize());
        float formToText = dp(legend.getFormToTextSpace());
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());

        float maxText = 0f;
        for (PieEntry e : entries) {
            if (e.getLabel() != null) {
                maxText = Math.max(maxText, textPaint.measureText(e.getLabel()));
            }
        }
        float legendWidth = Math.min(width / 2f, formSize + formToText + maxText + 2 * xSpace);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float rowHeight = Math.max(textHeight, formSize);
        float columnHeight = entries.size() * rowHeight + (entries.size() - 1) * ySpace;
        float x = width - legendWidth + xSpace;
        float top = (height - columnHeight) / 2f;
        for (int i = 0; i < entries.size(); i++) {
            float rowCenter = top + i * (rowHeight + ySpace) + rowHeight / 2f;
            slicePaint.setColor(set.getColor(i));
            slicePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x + formSize / 2f, rowCenter, formSize / 2f, slicePaint);
            String label = entries.get(i).getLabel();
            if (label != null) {
                canvas.drawText(label, x + formSize + formToText, rowCenter - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
        return legendWidth;
    }
}
