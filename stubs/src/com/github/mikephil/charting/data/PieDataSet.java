/*
 * Stand-in for MPAndroidChart 3's PieDataSet (com.github.mikephil.charting): the slices of a pie
 * with their colours (used in turn) and the gap between slices.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    /** Gap between slices in degrees (0–20). */
    public void setSliceSpace(float degrees) {
        sliceSpace = Math.max(0f, Math.min(20f, degrees));
    }

    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            this.colors = colors;
        }
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Colour of the slice at index, colours taken in turn. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
