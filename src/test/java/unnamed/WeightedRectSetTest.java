/*
 * Builds WeightedRectSet instances on a 100x100 size and reads them back through a RectConverter
 * that turns each rect and its weight into "weight:left,top,right,bottom" text, so pick order,
 * weights and clipping can be compared as strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeightedRectSetTest {

    /**
     * convertPoint returns the point unchanged, so the text shows the rects in the set's own
     * coordinates.
     */
    private static final RectConverter<String> AS_TEXT = new RectConverter<String>() {
        @NonNull
        @Override
        public PointF convertPoint(@NonNull PointF point) {
            return point;
        }

        @NonNull
        @Override
        public String convert(@NonNull RectF rect, int weight) {
            return weight + ":" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
        }
    };

    @Test
    public void pickGivesTheHeaviestRectsFirstClippedToTheSize() {
        // A 20x20 rect in the corner with weight 1000.
        WeightedRectSet set = WeightedRectSet.create(new Size2(100, 100), new RectF(0, 0, 20, 20), 1000, true);

        // The second pick is 30x30 and centred on (10,10), which spans -5 to 25 on each axis
        // before clipping.
        List<String> picked = set.pick(2, AS_TEXT);

        assertEquals(2, picked.size());
        // The heaviest rect comes first and is unchanged.
        assertEquals("1000:0.0,0.0,20.0,20.0", picked.get(0));
        // the surrounding rect (1.5x, a tenth of the weight) starts at -5 and is clipped to 0
        assertEquals("100:0.0,0.0,25.0,25.0", picked.get(1));
    }

    @Test
    public void pickReturnsNoMoreThanAsked() {
        // Builds a set around the point (50,50); whatever number of rects it holds, pick(1) yields
        // only one.
        WeightedRectSet set = WeightedRectSet.createAround(new Size2(100, 100), new PointF(50, 50));

        assertEquals(1, set.pick(1, AS_TEXT).size());
    }
}
