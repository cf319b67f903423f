/*
 * Receives the callback that changed together with its new state as a plain int; each callback
 * defines what the values mean.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Told each time a {@link CaptureCallback} changes its state.
 */
@RequiresApi(21)
public interface CaptureObserver {

    void onStateChanged(@NonNull CaptureCallback callback, int state);
}
