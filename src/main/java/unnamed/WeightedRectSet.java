/*
 * Builds a small set of weighted rectangles for a frame: a main region and, optionally, a wider
 * and lighter region around it, each normalised against the frame size. convert maps every item
 * into a new set. pick sorts the items and returns up to a given number of converted results.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightedRectSet {

    /**
     * Each list is built fresh by create or convert, so a set owns its list; pick reorders it in
     * place.
     */
    @VisibleForTesting
    final List<WeightedRect> items;

    private WeightedRectSet(@NonNull List<WeightedRect> items) {
        this.items = items;
    }

    @NonNull
    public static WeightedRectSet create(@NonNull Size2 size, @NonNull RectF rectF, int weight, boolean addSurrounding) {
        List<WeightedRect> rectWeightList = new ArrayList<>();
        PointF center = new PointF(rectF.centerX(), rectF.centerY());
        float rectWidth = rectF.width();
        float rectHeight = rectF.height();

        rectWeightList.add(new WeightedRect(rectF, weight));
        if (addSurrounding) {
            RectF surroundingRect = rectAround(center, rectWidth * 1.5f, rectHeight * 1.5f);
            rectWeightList.add(new WeightedRect(surroundingRect, Math.round(weight * 0.1f)));
        }

        List<WeightedRect> normalizeList = new ArrayList<>();
        for (WeightedRect rectWeight : rectWeightList) {
            normalizeList.add(rectWeight.normalize(size));
        }

        return new WeightedRectSet(normalizeList);
    }

    @NonNull
    private static RectF rectAround(@NonNull PointF center, float width, float height) {
        return new RectF(
                center.x - width / 2,
                center.y - height / 2,
                center.x + width / 2,
                center.y + height / 2
        );
    }

    @NonNull
    public static WeightedRectSet createAround(@NonNull Size2 size, @NonNull PointF center, int weight) {
        // The region is 5% of the frame on each axis: a 1000x800 frame gives a 50x40 rect around
        // center, plus a 75x60 surrounding rect.
        RectF rect = rectAround(center, size.getWidth() * 0.05F, size.getHeight() * 0.05F);
        return WeightedRectSet.create(size, rect, weight, true);
    }

    @NonNull
    public static WeightedRectSet createAround(@NonNull Size2 size, @NonNull PointF center) {
        // The default weight of 1000 gives the surrounding rect a weight of 100.
        return createAround(size, center, 1000);
    }

    @NonNull
    public WeightedRectSet convert(@NonNull RectConverter converter) {
        List<WeightedRect> convertList = new ArrayList<>();
        for (WeightedRect item : this.items) {
            convertList.add(item.convert(converter));
        }
        return new WeightedRectSet(convertList);
    }

    @NonNull
    public <T> List<T> pick(int count, @NonNull RectConverter<T> clip) {
        List<T> list = new ArrayList<>();

        Collections.sort(this.items);

        for (WeightedRect rectWeight : this.items) {
            list.add(clip.convert(rectWeight.rect, rectWeight.weight));
        }

        return list.subList(0, Math.min(count, list.size()));
    }
}
