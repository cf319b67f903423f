/*
 * By default getFormattedValue gives String.valueOf, e.g. 3.0f gives "3.0". A bubble label formats
 * the entry's size through it, so overriding getFormattedValue changes bubble labels too.
 */
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getBubbleLabel(BubbleEntry bubbleEntry) {
        return getFormattedValue(bubbleEntry.getSize());
    }
}
