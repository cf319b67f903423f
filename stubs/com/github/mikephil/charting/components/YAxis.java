package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members the app calls. */
public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}
}
