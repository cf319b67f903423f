/*
 * Implementations map a point, and a rect with its weight, into their target form. Neither the
 * inputs nor the results may be null.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Converts weighted rects (and their corner points) into another coordinate system or type.
 */
public interface RectConverter<T> {

    @NonNull
    PointF convertPoint(@NonNull PointF point);

    @NonNull
    T convert(@NonNull RectF rect, int weight);
}
