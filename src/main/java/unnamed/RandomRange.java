/*
 * Draws from a closed range of integers with one shared Random, and tests the draw against a
 * limit.
 */
package unnamed;

import java.util.Random;

/** A range of whole numbers to draw from. */
public class RandomRange {

    private static final Random RANDOM = new Random();

    private final int min;
    private final int max;

    private RandomRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static RandomRange of(int min, int max) {
        return new RandomRange(min, max);
    }

    /** Draws a number of the range (both ends included); true when it is not above the limit. */
    public boolean isWithin(int limit) {
        // For example, of(1, 10).isWithin(3) passes on 1, 2 or 3, so three times in ten. A max
        // below min makes nextInt throw IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1) <= limit;
    }
}
