package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members the app calls. */
public class CandleEntry extends Entry {
    private final float high;

    /**
     * Low, open and close are dropped here.
     */
    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
