/*
 * Drives an AbstractCaptureState subclass through a fake CaptureSession to check the order of its
 * hooks. attach waits for a first capture before onAttached, setState(Integer.MAX_VALUE) completes
 * the state, and release before completion runs onPrepared first. The session records added and
 * removed callbacks, so a test can see that the state detached itself. The State subclass counts
 * how often each hook runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbstractCaptureStateTest {

    /**
     * Keeps callbacks in a list so tests can check detaching. getLastResult always returns null,
     * which is the no-result-yet case the first test relies on to make attach wait for a capture.
     */
    private static class Session implements CaptureSession {
        final List<CaptureCallback> callbacks = new ArrayList<>();

        @Override
        public void addCaptureCallback(@NonNull CaptureCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCaptureCallback(@NonNull CaptureCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public TotalCaptureResult getLastResult(@NonNull CaptureCallback callback) {
            return null;
        }

        @NonNull
        @Override
        public CameraCharacteristics getCharacteristics(@NonNull CaptureCallback callback) {
            // None of these tests expects a call for the characteristics; such a call would throw
            // and fail the test.
            throw new UnsupportedOperationException();
        }
    }

    private static class State extends AbstractCaptureState {
        int attached;
        int prepared;
        int ready;

        @Override
        protected void onAttached(@NonNull CaptureSession session) {
            // Calls super so the base class's onAttached still runs; onPrepared and onReady only
            // count and do not call super.
            super.onAttached(session);
            attached++;
        }

        @Override
        protected void onPrepared(@NonNull CaptureSession session) {
            prepared++;
        }

        @Override
        protected void onReady(@NonNull CaptureSession session) {
            ready++;
        }

        void complete() {
            // The tests treat Integer.MAX_VALUE as the completed state: after it, isDone() is true
            // and observers see it as the last value.
            setState(Integer.MAX_VALUE);
        }
    }

    @Test
    public void attachWaitsForTheFirstCaptureWhenTheSessionHasNoResultYet() {
        Session session = new Session();
        State state = new State();

        state.attach(session);
        assertEquals(0, state.attached);

        // Two capture starts must give a single onAttached, so only the first capture attaches.
        state.onCaptureStarted(session, null);
        state.onCaptureStarted(session, null);
        assertEquals(1, state.attached);
    }

    @Test
    public void completingDetachesFromTheSessionAndTellsObservers() {
        Session session = new Session();
        State state = new State();
        List<Integer> seen = new ArrayList<>();
        state.addObserver((callback, newState) -> seen.add(newState));
        state.attach(session);

        state.complete();

        assertTrue(state.isDone());
        assertFalse(session.callbacks.contains(state));
        // Completing runs onReady once and skips onPrepared, which the third test shows runs only
        // when release comes before completion.
        assertEquals(1, state.ready);
        assertEquals(0, state.prepared);
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), seen.get(seen.size() - 1));
    }

    @Test
    public void releaseBeforeCompletionPreparesThenCompletes() {
        Session session = new Session();
        State state = new State();
        state.attach(session);

        // On an attached but unfinished state, release is expected to call onPrepared once and to
        // end in isDone().
        state.release(session);

        assertEquals(1, state.prepared);
        assertTrue(state.isDone());
    }
}
