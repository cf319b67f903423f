/*
 * The contract for a capture step. A CaptureSession attaches it and later releases it, and in
 * between it receives that session with each request and result. Observers registered through
 * addObserver are told of its state changes. onCaptureProgressed carries a partial CaptureResult,
 * while onCaptureCompleted carries the TotalCaptureResult for that request.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * A step of a capture that a {@link CaptureSession} runs and feeds with its capture results.
 */
@RequiresApi(21)
public interface CaptureCallback {

    /**
     * The session is passed in so the step can call back into it, for example for getLastResult or
     * getCharacteristics.
     */
    void attach(@NonNull CaptureSession session);

    void release(@NonNull CaptureSession session);

    /**
     * Observers are given the callback itself with each state, so one observer can watch several
     * callbacks.
     */
    void addObserver(@NonNull CaptureObserver observer);

    void removeObserver(@NonNull CaptureObserver observer);

    void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request);

    void onCaptureProgressed(@NonNull CaptureSession session,
                             @NonNull CaptureRequest request,
                             @NonNull CaptureResult result);

    void onCaptureCompleted(@NonNull CaptureSession session,
                            @NonNull CaptureRequest request,
                            @NonNull TotalCaptureResult result);
}
