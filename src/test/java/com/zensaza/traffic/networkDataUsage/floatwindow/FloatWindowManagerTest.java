/*
 * Checks the FloatWindowManager singleton. showFloatWindow must add its floating view to the
 * window manager, and dismiss must remove it and call the dismiss listener. A show callback must
 * also set the ball's progress. Both tests use the shared INSTANCE, so each one dismisses the ball
 * it showed.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    /**
     * Lists the views currently added to the application's window manager, as the Robolectric
     * shadow records them.
     */
    private List<View> windowViews() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) Shadows.shadowOf(wm);
        return shadow.getViews();
    }

    @Test
    public void floatingBallOpensAndClosesAndTellsItsListener() {
        boolean[] dismissed = {false};
        // A one-element array lets the lambda record the call.
        FloatWindowManager.INSTANCE.setDismissListener(() -> dismissed[0] = true);

        FloatWindowManager.INSTANCE.showFloatWindow();
        View ball = FloatWindowManager.INSTANCE.getFloatView();
        assertNotNull(ball);
        assertTrue(windowViews().contains(ball));

        FloatWindowManager.INSTANCE.dismiss();
        assertTrue(dismissed[0]);
        // After dismiss, the same view object must be gone from the window manager.
        assertTrue(!windowViews().contains(ball));
    }

    @Test
    public void showCallbackMovesTheBallsProgress() {
        FloatWindowManager.INSTANCE.showFloatWindow();
        // The third argument, 42, is the value the progress assert expects.
        FloatWindowDoShowCallback.Companion.getInstance().invoke(10, 0, 42);
        assertEquals(42, ((FloatWindowView) FloatWindowManager.INSTANCE.getFloatView()).getProgress());
        // Dismisses so the singleton holds no ball when the next test starts.
        FloatWindowManager.INSTANCE.dismiss();
    }
}
