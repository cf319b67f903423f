/*
 * Holds the bubble data, one DataSetTransformer per Y axis and the visible-entry limit that
 * renderers read.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleData;

public class BubbleChart {

    /**
     * Null until setBubbleData is called, and canDrawValues dereferences it.
     */
    private BubbleData bubbleData;
    private final DataSetTransformer leftTransformer = new DataSetTransformer();
    private final DataSetTransformer rightTransformer = new DataSetTransformer();
    /**
     * No setter exists here, so the limit stays 100.
     */
    private int maxVisibleCount = 100;

    public BubbleData getBubbleData() {
        return bubbleData;
    }

    public void setBubbleData(BubbleData bubbleData) {
        this.bubbleData = bubbleData;
    }

    public DataSetTransformer getTransformer(YAxis.AxisDependency which) {
        // Anything other than LEFT, including RIGHT or null, gets the right-axis transformer.
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }
}
