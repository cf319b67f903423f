/*
 * Wraps a list of BubbleEntry values with fixed styling. Most getters return constant fields, and
 * the per-index or per-x colour getters ignore their argument. Lookup and size queries scan the
 * entries list each time.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class BubbleDataSet {

    /**
     * The caller's list is kept, not copied, so later changes to it show up in the counts and
     * lookups.
     */
    private final List<BubbleEntry> entries;
    /**
     * Always LEFT, so BubbleChart.getTransformer picks the left transformer for every set.
     */
    private final YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private final ValueFormatter valueFormatter = new ValueFormatter();
    /**
     * One shared instance; a caller that mutates it changes the offset for all later reads.
     */
    private final MPPointF iconsOffset = new MPPointF(0, 0);
    /**
     * ARGB packed into an int; the high byte is full alpha.
     */
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private float borderWidth = 2.5f;
    private boolean normalizeSize = true;
    private boolean visible = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;

    public BubbleDataSet(List<BubbleEntry> entries) {
        this.entries = entries;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public int getEntryCount() {
        // Sized from the live list on each call.
        return entries.size();
    }

    public BubbleEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /**
     * Entries (1,5), (3,2) and (3,7) with query (3,7): (3,2) replaces (1,5) as strictly closer in
     * x, then (3,7) wins the equal-x tie because its y matches; an empty list returns null.
     */
    public BubbleEntry getEntryForXY(float x, float y) {
        BubbleEntry closest = null;
        for (BubbleEntry e : entries) {
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)
                    || (e.getX() == closest.getX() && e.getY() == y)) {
                closest = e;
            }
        }
        return closest;
    }

    /**
     * max starts at 0, so an empty list or all-negative sizes give 0.
     */
    public float getMaxSize() {
        float max = 0f;
        for (BubbleEntry e : entries) {
            max = Math.max(max, e.getSize());
        }
        return max;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Every x returns the same colour.
     */
    public int getColorForX(int x) {
        return color;
    }

    /**
     * The index is ignored; one text colour serves every value.
     */
    public int getValueTextColor(int index) {
        return valueTextColor;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public boolean isNormalizeSizeEnabled() {
        return normalizeSize;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
