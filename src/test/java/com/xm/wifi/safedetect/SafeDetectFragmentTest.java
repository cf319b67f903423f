/*
 * Opens the Wi-Fi safety check fragment through the route-driven shell activity and checks its UI
 * states. The check list must have six entries. After 11 seconds of virtual time, the detect panel
 * must be visible and the scan animation gone.
 */
package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Wi-Fi safety check opens by its route in the shell page; its panel and list show, and the scan animation ends. */
@RunWith(RobolectricTestRunner.class)
public class SafeDetectFragmentTest {

    @Test
    public void theCheckOpensRunsItsScanAndShowsItsList() {
        // The shell activity reads the route from EXTRA_PATH and shows the fragment found under
        // that route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(ARouterShellActivity.EXTRA_PATH, "/wifi/SafetyDetectFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        // Runs work posted during setup, such as the fragment transaction, before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper();

        // The routed fragment must be the first fragment in the shell's fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SafeDetectFragment);
        RecyclerView list = activity.findViewById(R.id.rv_detect_list);
        assertEquals(6, list.getAdapter().getItemCount());
        // Advances the main looper's clock by 11 seconds, which must be enough for the scan
        // animation to end.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_detect_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_scan_anim).getVisibility());
    }
}
