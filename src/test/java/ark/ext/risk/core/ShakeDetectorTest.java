/*
 * ShakeDetector takes a rate per axis in rad/s and a timestamp in nanoseconds. It adds rate times
 * elapsed time, and once the sum is large enough it reports whole degrees for x, y and z. JUnit
 * builds a new instance for each test, so every test starts with an empty list and a fresh
 * detector.
 */
package ark.ext.risk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    /**
     * One int[] per report, in x, y, z order, in the order the reports arrive.
     */
    private final List<int[]> angles = new ArrayList<>();
    private final ShakeDetector detector = ShakeDetector.create(RuntimeEnvironment.getApplication(),
            (x, y, z) -> angles.add(new int[]{x, y, z}));

    @Test
    public void aTurnPastTheThresholdIsReportedInDegrees() {
        // 1 rad/s about the z axis for 0.5 s: about 28 degrees
        detector.onRotation(new float[]{0f, 0f, 1f}, 1_000_000_000L);
        detector.onRotation(new float[]{0f, 0f, 1f}, 1_500_000_000L);

        // The first call only sets the start time. The second adds 0.5 rad, which is 28.65
        // degrees, and the expected 28 shows degrees are cut, not rounded.
        assertEquals(1, angles.size());
        assertEquals(0, angles.get(0)[0]);
        assertEquals(28, angles.get(0)[2]);
    }

    @Test
    public void smallTurnsAddUpBeforeTheyAreReported() {
        long t = 1_000_000_000L;
        detector.onRotation(new float[]{0.1f, 0f, 0f}, t);
        // 0.1 rad/s for 1 s each: 5.7 degrees, then 11.5
        detector.onRotation(new float[]{0.1f, 0f, 0f}, t + 1_000_000_000L);
        // 5.7 degrees after the second call is still below the reporting point.
        assertTrue(angles.isEmpty());
        detector.onRotation(new float[]{0.1f, 0f, 0f}, t + 2_000_000_000L);
        assertEquals(1, angles.size());
        // The sum carries across calls: 0.2 rad is 11.46 degrees, reported on x as 11.
        assertEquals(11, angles.get(0)[0]);
    }
}
