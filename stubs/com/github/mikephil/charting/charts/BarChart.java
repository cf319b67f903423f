package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served): only the members
 * the app calls. It draws each entry as a plain stacked bar, scaled to the largest entry.
 */
public class BarChart extends View {
    private BarData data;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxVisibleCount = 100;
    private boolean drawBorders;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean drawValueAboveBar = true;
    private boolean drawMarkers = true;
    private boolean highlightFullBar;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * This only redraws, while the library first recalculates ranges and offsets from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This setter and the ones below only store a value that onDraw never reads, while the library
     * applies them to drawing and touch handling.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /**
     * Unlike the library, this draws no axes, grid, labels, legend or description, only bars. Each
     * bar sits in a width/count slot inset by a fifth on each side (300 px and 3 entries gives 20
     * to 80 in the first slot). Its stack segments pile upward, scaled so the largest y fills the
     * height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float max = 0f;
        int count = 0;
        for (IBarDataSet set : data.getDataSets()) {
            BarDataSet barSet = (BarDataSet) set;
            count = Math.max(count, barSet.getEntryCount());
            for (BarEntry entry : barSet.getValues()) {
                max = Math.max(max, entry.getY());
            }
        }
        if (count == 0 || max <= 0f) {
            return;
        }
        float slot = getWidth() / (float) count;
        for (IBarDataSet set : data.getDataSets()) {
            BarDataSet barSet = (BarDataSet) set;
            for (int i = 0; i < barSet.getEntryCount(); i++) {
                BarEntry entry = barSet.getEntryForIndex(i);
                float bottom = getHeight();
                float[] vals = entry.getYVals() == null ? new float[]{entry.getY()} : entry.getYVals();
                for (int s = 0; s < vals.length; s++) {
                    float top = bottom - vals[s] / max * getHeight();
                    paint.setColor(barSet.getColor(s));
                    canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, bottom, paint);
                    bottom = top;
                }
            }
        }
    }
}
