package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members the app calls. */
public interface IBarDataSet {
    int getEntryCount();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
