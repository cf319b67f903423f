/*
 * Pool of android.media.Image objects on ImagePool_Base with a fixed maximum size; disposing an
 * image closes it.
 */
package unnamed;

import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(19)
public class ImagePool extends ImagePool_Base<Image> {

    public ImagePool(int maxPoolSize) {
        super(maxPoolSize, Image.class);
    }

    @Override
    protected void closeImage(@NonNull Image image, boolean dueToError) {
        try {
            // Exceptions from close are swallowed whatever dueToError is.
            image.close();
        } catch (Exception ignored) {

        }
    }
}
