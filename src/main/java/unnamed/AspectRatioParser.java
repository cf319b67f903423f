/*
 * Thin static wrappers over AspectRatio.of and AspectRatio.parse, so callers need not use the
 * library class directly; any error for a malformed string comes from the library.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.AspectRatio;

/**
 * Builds the camera library's aspect ratios from a width/height pair or from an "x:y" string.
 */
public class AspectRatioParser {

    @NonNull
    public static AspectRatio of(int width, int height) {
        return AspectRatio.of(width, height);
    }

    @NonNull
    public static AspectRatio parse(@NonNull String value) {
        return AspectRatio.parse(value);
    }
}
