package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * A task that can notify about its completion.
 */
public abstract class CallbackTask {

    public interface Callback2 {
        /**
         * Called when a task is completed, either successfully or with an error.
         * @param task the task object
         * @param exception exception that occurred during execution, or null
         */
        void onCompleted(@Nullable com.otaliastudios.cameraview.PictureResult.Stub task, @Nullable Exception exception);

        /**
         * Called whenever the task changes an internal state, but is still running.
         * The new state is passed as an argument.
         * @param state new state
         */
        void onStateChanged(boolean state);
    }

    protected Exception exception;

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    com.otaliastudios.cameraview.PictureResult.Stub target;

    @VisibleForTesting Callback2 callback;

    public CallbackTask(@NonNull com.otaliastudios.cameraview.PictureResult.Stub target, @Nullable Callback2 callback) {
        this.target = target;
        this.callback = callback;
    }

    protected void notifyCallback() {
        if (callback != null) {
            callback.onCompleted(target, exception);
            target = null;
            callback = null;
        }
    }

    protected void notifyStateChanged(boolean newState) {
        if (callback != null) callback.onStateChanged(newState);
    }

    public abstract void run();
}
