/*
 * Checks CharRange and CharProgression: iteration covers both ends, the last element is the one
 * the step reaches, a zero step is refused, and every empty range equals CharRange's EMPTY.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.collections.CharIterator;

@RunWith(RobolectricTestRunner.class)
public class CharRangeTest {

    @Test
    public void rangeIteratesEveryCharFromStartToEnd() {
        StringBuilder chars = new StringBuilder();
        CharIterator it = new CharRange('a', 'e').iterator();
        while (it.hasNext()) {
            chars.append(it.nextChar());
        }
        assertEquals("abcde", chars.toString());
    }

    @Test
    public void progressionStopsAtTheLastElementItsStepReaches() {
        CharProgression progression = new CharProgression('a', 'f', 2);
        // From 'a' with step 2 the elements are a, c and e; the next one, g, is past 'f', so the
        // last element is 'e'.
        assertEquals('e', progression.getLast());
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroStepIsRefused() {
        new CharProgression('a', 'f', 0);
    }

    @Test
    public void emptyRangesAreEqual() {
        assertTrue(new CharRange('z', 'a').isEmpty());
        // 'z' to 'a' is empty because the start is past the end, and an empty range is equal to
        // the EMPTY companion value.
        assertEquals(CharRange.Companion.getEMPTY(), new CharRange('z', 'a'));
    }
}
