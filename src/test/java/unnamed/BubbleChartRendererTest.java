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

    @Test
    public void bubblesAndTheirHighlightsFromTheLeftEdgeOnAreDrawn() {
        BubbleChart chart = new BubbleChart();
        chart.getTransformer(YAxis.AxisDependency.LEFT).getMatrix().setScale(10f, 1f);
        chart.setBubbleData(new BubbleData(Collections.singletonList(new BubbleDataSet(Arrays.asList(
                new BubbleEntry(0f, 50f, 1f), new BubbleEntry(5f, 50f, 1f))))));
        ViewPortHandler viewPort = new ViewPortHandler();
        viewPort.setContentRect(0f, 0f, 100f, 100f);
        int[] circles = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        };

        BubbleChartRenderer renderer = new BubbleChartRenderer(chart, viewPort, new Transformer());
        renderer.drawData(canvas);
        assertEquals(2, circles[0]);

        renderer.drawHighlighted(canvas, new Highlight[]{new Highlight(0f, 50f, 0)});
        assertEquals(3, circles[0]);
    }

    @Test
    public void valuesRightOfABubbleLeftOfTheContentAreDrawn() {
        BubbleChart chart = new BubbleChart();
        chart.getTransformer(YAxis.AxisDependency.LEFT).getMatrix().setScale(10f, 1f);
        chart.setBubbleData(new BubbleData(Collections.singletonList(new BubbleDataSet(Arrays.asList(
                new BubbleEntry(-1f, 50f, 1f), new BubbleEntry(5f, 50f, 1f))))));
        ViewPortHandler viewPort = new ViewPortHandler();
        viewPort.setContentRect(0f, 0f, 100f, 100f);
        int[] labels = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels[0]++;
            }
        };

        new BubbleChartRenderer(chart, viewPort, new Transformer()).drawValues(canvas);
        assertEquals(1, labels[0]);
    }
}
