/*
 * Stores the size cap and the element class as final fields for subclasses, and closeImage
 * receives a dueToError flag so an implementation can treat closing after an error differently.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Base of a pool of at most {@code maxPoolSize} images of one class; subclasses say how an image is closed.
 */
public abstract class ImagePool_Base<T> {

    protected final int maxPoolSize;
    protected final Class<T> imageClass;

    protected ImagePool_Base(int maxPoolSize, @NonNull Class<T> imageClass) {
        this.maxPoolSize = maxPoolSize;
        this.imageClass = imageClass;
    }

    protected abstract void closeImage(@NonNull T image, boolean dueToError);
}
