/*
 * Mirrors the camera library's SizeSelectors factory but returns this package's SizeSelector. Each
 * method builds the library selector and adapts its select method by a method reference. Because
 * that receiver is evaluated at once, the library selector is made when the factory method runs
 * and is reused for every select call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.AspectRatio;

/**
 * The camera library's size selectors, as {@link SizeSelector}s.
 */
public class SizeSelectors {

    @NonNull
    public static SizeSelector minWidth(int width) {
        return com.otaliastudios.cameraview.size.SizeSelectors.minWidth(width)::select;
    }

    @NonNull
    public static SizeSelector maxWidth(int width) {
        return com.otaliastudios.cameraview.size.SizeSelectors.maxWidth(width)::select;
    }

    @NonNull
    public static SizeSelector minHeight(int height) {
        return com.otaliastudios.cameraview.size.SizeSelectors.minHeight(height)::select;
    }

    @NonNull
    public static SizeSelector maxHeight(int height) {
        return com.otaliastudios.cameraview.size.SizeSelectors.maxHeight(height)::select;
    }

    @NonNull
    public static SizeSelector minArea(int area) {
        return com.otaliastudios.cameraview.size.SizeSelectors.minArea(area)::select;
    }

    @NonNull
    public static SizeSelector maxArea(int area) {
        return com.otaliastudios.cameraview.size.SizeSelectors.maxArea(area)::select;
    }

    @NonNull
    public static SizeSelector aspectRatio(@NonNull AspectRatio ratio, float delta) {
        return com.otaliastudios.cameraview.size.SizeSelectors.aspectRatio(ratio, delta)::select;
    }

    @NonNull
    public static SizeSelector smallest() {
        return com.otaliastudios.cameraview.size.SizeSelectors.smallest()::select;
    }

    @NonNull
    public static SizeSelector biggest() {
        return com.otaliastudios.cameraview.size.SizeSelectors.biggest()::select;
    }

    @NonNull
    public static SizeSelector and(@NonNull SizeSelector... selectors) {
        // A SizeSelector array passes as the library's varargs because this interface extends the
        // library's one.
        return com.otaliastudios.cameraview.size.SizeSelectors.and(selectors)::select;
    }
}
