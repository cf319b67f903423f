package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members the app calls. */
public class ChartAnimator {
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
