/*
 * Stand-in for MPAndroidChart 3's Legend (com.github.mikephil.charting): where and how the chart
 * lists its slices (a coloured form and the slice label per row). Sizes are in dp.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    /**
     * Only this one position exists here, and this stub's PieChart never reads it, unlike
     * MPAndroidChart, which offers several positions.
     */
    public enum LegendPosition {
        /** A column right of the chart, centred vertically. */
        RIGHT_OF_CHART_CENTER
    }

    public enum LegendDirection {
        /** Form first, then the label. */
        LEFT_TO_RIGHT
    }

    public enum LegendForm {
        CIRCLE
    }

    private LegendPosition position = LegendPosition.RIGHT_OF_CHART_CENTER;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    /**
     * CIRCLE is the default here, whereas MPAndroidChart's legend defaults to SQUARE.
     */
    private LegendForm form = LegendForm.CIRCLE;
    private float formSize = 8f;
    private float textSize = 10f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    private boolean wordWrapEnabled;
    private int textColor = Color.BLACK;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public int getTextColor() {
        return textColor;
    }
}
