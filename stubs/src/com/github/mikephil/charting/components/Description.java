/*
 * Stand-in for MPAndroidChart 3's Description (com.github.mikephil.charting): the chart's
 * description label. No text is ever set on it here, so only its on/off state is kept.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
