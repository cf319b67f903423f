/*
 * The side of a camera session that a CaptureCallback talks to. It registers and removes callbacks
 * and answers per-callback queries for the latest capture result and the camera characteristics.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * The camera session that runs {@link CaptureCallback}s.
 */
@RequiresApi(21)
public interface CaptureSession {

    void addCaptureCallback(@NonNull CaptureCallback callback);

    void removeCaptureCallback(@NonNull CaptureCallback callback);

    /**
     * Nullable, so a caller must handle there being no result for that callback.
     */
    @Nullable
    TotalCaptureResult getLastResult(@NonNull CaptureCallback callback);

    /**
     * Never null, unlike getLastResult.
     */
    @NonNull
    CameraCharacteristics getCharacteristics(@NonNull CaptureCallback callback);
}
