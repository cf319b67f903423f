package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface CameraControllerFactory {

    /**
     * Returns a CameraController for the given context and options.
     */
    @NonNull
    CameraController create(@NonNull Context context, @NonNull ControllerOptions options);
}
