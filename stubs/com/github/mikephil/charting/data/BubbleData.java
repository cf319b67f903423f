package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.BubbleDataSet;

/**
 * Stand-in for MPAndroidChart's BubbleData (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members
 * the app calls. Its data sets are the app's own copy of the library's bubble data set, unnamed.BubbleDataSet.
 */
public class BubbleData extends ChartData<BubbleDataSet> {
    public BubbleData(List<BubbleDataSet> dataSets) {
        super(dataSets);
    }
}
