/*
 * Checks which bubbles, highlights and value labels BubbleChartRenderer draws at and beyond the
 * left edge of the content. The helper builds a chart with two bubbles of size 1 at y 50, maps x
 * at 10 pixels a unit and sets a 100 × 100 content rect. Each test's canvas overrides drawCircle
 * or drawText to count calls instead of drawing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BubbleChartRendererTest {

    /** A renderer of two bubbles of size 1 at y 50, the first at firstX and the second at 5, ten pixels a unit. */
    private static BubbleChartRenderer renderer(float firstX) {
        BubbleChart chart = new BubbleChart();
        // Only the left-axis transformer's matrix is scaled, 10 along x and 1 along y, so the
        // second bubble at x 5 lands at 50 px.
        chart.getTransformer(YAxis.AxisDependency.LEFT).getMatrix().setScale(10f, 1f);
        chart.setBubbleData(new BubbleData(Collections.singletonList(new BubbleDataSet(Arrays.asList(
                new BubbleEntry(firstX, 50f, 1f), new BubbleEntry(5f, 50f, 1f))))));
        ViewPortHandler viewPort = new ViewPortHandler();
        viewPort.setContentRect(0f, 0f, 100f, 100f);
        // The renderer gets a fresh Transformer and the viewport built above, separate from the
        // chart's transformer that was scaled.
        return new BubbleChartRenderer(chart, viewPort, new Transformer());
    }

    @Test
    public void bubblesAndTheirHighlightsFromTheLeftEdgeOnAreDrawn() {
        int[] circles = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        };

        // With the first bubble at x 0, exactly on the left edge, both bubbles are drawn, giving
        // two circles. The highlight at x 0, y 50 in data set 0 then adds one circle, for three.
        BubbleChartRenderer renderer = renderer(0f);
        renderer.drawData(canvas);
        assertEquals(2, circles[0]);

        renderer.drawHighlighted(canvas, new Highlight[]{new Highlight(0f, 50f, 0)});
        assertEquals(3, circles[0]);
    }

    @Test
    public void valuesRightOfABubbleLeftOfTheContentAreDrawn() {
        int[] labels = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels[0]++;
            }
        };

        // Here the first bubble is at x −1, or −10 px, left of the content rect's edge at 0.
        // Exactly one drawText call is expected over the two bubbles.
        renderer(-1f).drawValues(canvas);
        assertEquals(1, labels[0]);
    }
}
