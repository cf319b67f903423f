package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation of a CaptureState, with methods that simplify retrieving the underlying
 * camera API characteristics (when exposed). Also exposes {@link #setState(int)} for derivatives to
 * set this state's state. The state {@code Integer.MAX_VALUE} marks a completed state.
 */
@RequiresApi(21)
public abstract class AbstractCaptureState implements CaptureCallback {

    // Current state, registered observers, and the CaptureSession backlink
    private int state;
    private boolean pendingAttach;
    private final List<CaptureObserver> observers = new ArrayList<>();
    private CaptureSession owner;

    /**
     * Called once the session has a capture result for this state: either directly from
     * {@link #attach(CaptureSession)}, or from the next
     * {@link #onCaptureStarted(CaptureSession, CaptureRequest)} if no result was available yet.
     */
    @CallSuper
    protected void onAttached(@NonNull CaptureSession session) {
        owner = session;
    }


    protected final void setState(int newState) {
        if (newState != state) {
            state = newState;
            for (CaptureObserver observer : observers) {
                observer.onStateChanged(this, state);
            }
            if (this.state == Integer.MAX_VALUE) {
                this.owner.removeCaptureCallback(this);
                onReady(this.owner);
            }
        }
    }

    /**
     * Called once this state has reached the completed state ({@code Integer.MAX_VALUE})
     * and has been removed from the session.
     *
     * @param session owning session
     */
    protected void onReady(@NonNull CaptureSession session) {
    }

    /**
     * Called when this state is released before it has completed, right before it is
     * moved to the completed state.
     *
     * @param session owning session
     */
    protected void onPrepared(@NonNull CaptureSession session) {
    }

    /**
     * Registers this state with the session. If the session already has a capture result,
     * {@link #onAttached(CaptureSession)} is called right away, otherwise it is deferred
     * to the next {@link #onCaptureStarted(CaptureSession, CaptureRequest)}.
     *
     * @param session owning session
     */
    @Override
    public final void attach(@NonNull CaptureSession session) {
        owner = session;
        session.addCaptureCallback(this); // First, bind to the session.
        if (session.getLastResult(this) != null) {
            this.onAttached(session);
        } else {
            this.pendingAttach = true;
        }
    }


    /**
     * Removes this state from the session and, if it is not done yet, moves it to the
     * completed state ({@code Integer.MAX_VALUE}).
     *
     * @param session owning session
     */
    @Override
    public final void release(@NonNull CaptureSession session) {
        session.removeCaptureCallback(this);
        if (!isDone()) {
            onPrepared(session);
            setState(Integer.MAX_VALUE);
        }
        // Clear the pending attach so we never attach after we're done
        this.pendingAttach = false;
    }

    @Override
    public void addObserver(@NonNull CaptureObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
            observer.onStateChanged(this, getState());
        }
    }

    @Override
    @CallSuper
    public void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request) {
        if (pendingAttach) {
            onAttached(session);
            pendingAttach = false;
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull CaptureSession session,
                                    @NonNull CaptureRequest request,
                                    @NonNull CaptureResult result) {
    }

    @Override
    public void removeObserver(@NonNull CaptureObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onCaptureCompleted(@NonNull CaptureSession session,
                                   @NonNull CaptureRequest request,
                                   @NonNull TotalCaptureResult result) {
    }

    public final int getState() {
        return state;
    }

    public boolean isDone() {
        return state == Integer.MAX_VALUE;
    }

    @NonNull
    protected CaptureSession getOwner() {
        return owner;
    }

    // Internal utils ////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
    @NonNull
    protected <T> T getCharacteristic(@NonNull CameraCharacteristics.Key<T> key,
                                      @NonNull T fallback) {
        CameraCharacteristics characteristics = this.owner.getCharacteristics(this);
        T value = characteristics.get(key);
        return value == null ? fallback : value;
    }
}
