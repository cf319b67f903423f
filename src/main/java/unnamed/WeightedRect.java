/*
 * Pairs an area with an int weight. normalize and convert each return a new instance and leave
 * this one unchanged, carrying the weight over. compareTo negates Integer.compare, so sorting
 * gives descending weight.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A rect with a weight; sorts by weight, the heaviest first.
 */
public class WeightedRect implements Comparable<WeightedRect> {

    final RectF rect;
    final int weight;

    WeightedRect(@NonNull RectF rect, int weight) {
        this.rect = rect;
        this.weight = weight;
    }

    /**
     * Clips this rect to the bounds of the given size.
     */
    @NonNull
    WeightedRect normalize(@NonNull Size2 size) {
        // Each edge is clamped on its own: rect (-10, 5, 150, 80) in a 100 by 60 size becomes (0,
        // 5, 100, 60).
        RectF clipped = new RectF(
                Math.max(0, rect.left),
                Math.max(0, rect.top),
                Math.min(size.getWidth(), rect.right),
                Math.min(size.getHeight(), rect.bottom)
        );
        return new WeightedRect(clipped, weight);
    }

    /**
     * Converts the four corners and returns the rect that bounds them.
     */
    @NonNull
    WeightedRect convert(@NonNull RectConverter<?> converter) {
        // Starts inverted at plus and minus MAX_VALUE, so the first include sets all four edges
        // from that point.
        RectF result = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        // All four corners are mapped, not just two opposite ones, so the result still bounds them
        // if the converter flips or rotates points.
        include(result, converter.convertPoint(new PointF(rect.left, rect.top)));
        include(result, converter.convertPoint(new PointF(rect.right, rect.top)));
        include(result, converter.convertPoint(new PointF(rect.right, rect.bottom)));
        include(result, converter.convertPoint(new PointF(rect.left, rect.bottom)));
        return new WeightedRect(result, weight);
    }

    private static void include(@NonNull RectF rect, @NonNull PointF point) {
        rect.left = Math.min(rect.left, point.x);
        rect.top = Math.min(rect.top, point.y);
        rect.right = Math.max(rect.right, point.x);
        rect.bottom = Math.max(rect.bottom, point.y);
    }

    @Override
    public int compareTo(@NonNull WeightedRect other) {
        // Weights 5 and 2 give Integer.compare = 1, which is negated to -1, so 5 sorts first.
        // Integer.compare returns only -1, 0 or 1, so the negation cannot overflow.
        return -Integer.compare(weight, other.weight);
    }
}
