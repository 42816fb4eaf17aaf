/*
 * Stand-in for MPAndroidChart 3's Easing (com.github.mikephil.charting): the easing curves a chart
 * animation may use.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    private Easing() {
    }

    public enum EasingOption {
        /** Quadratic ease in and out. */
        EaseInOutQuad
    }
}
