/*
 * Abstract CallbackTask base that forwards the callback and optional callback thread to its parent
 * and gives subclasses one shared CameraLogger named after this class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraEngine extends CallbackTask {

    protected static final CameraLogger logger = CameraLogger.create(BaseCameraEngine.class.getSimpleName());

    public BaseCameraEngine(@NonNull com.otaliastudios.cameraview.PictureResult.Stub callback, @Nullable CallbackTask.Callback2 callbackThread) {
        super(callback, callbackThread);
    }

}
