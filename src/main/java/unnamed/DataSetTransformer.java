/*
 * Maps bubble entries from chart values to pixels. transformValues packs x and phase-scaled y
 * pairs into one array, then pointValuesToPixel maps that array in place through the inherited
 * matrix.
 */
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

public class DataSetTransformer extends Transformer {

    public void pointValuesToPixel(float[] pts) {
        matrix.mapPoints(pts);
    }

    public float[] transformValues(BubbleDataSet dataSet, float phaseY, int from, int to) {
        // from and to are both included, so from 2 to 4 gives 3 entries and 6 slots, with each y
        // multiplied by phaseY before mapping.
        int count = (to - from + 1) * 2;
        float[] values = new float[count];
        for (int j = 0; j < count; j += 2) {
            BubbleEntry e = dataSet.getEntryForIndex(j / 2 + from);
            values[j] = e.getX();
            values[j + 1] = e.getY() * phaseY;
        }
        pointValuesToPixel(values);
        return values;
    }
}
