package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

/**
 * Base for tasks that hand their result to an optional callback and share a common logger.
 */
public abstract class AbstractCameraEngine extends CallbackTask {

    protected final static CameraLogger LOG = CameraLogger.create(AbstractCameraEngine.class.getSimpleName());

    public AbstractCameraEngine(@NonNull com.otaliastudios.cameraview.PictureResult.Stub options,
                                @Nullable CallbackTask.Callback2 callback2) {
        super(options, callback2);
    }

}
