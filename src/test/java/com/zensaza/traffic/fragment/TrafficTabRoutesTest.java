package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.xm.wifi.activity.ARouterShellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Issue 6: the Kotlin tab Fragments are in the app's route tables; the mine tab opens by its route. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTabRoutesTest {

    private static Class<?> open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(ARouterShellActivity.EXTRA_PATH, path);
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().getFragments().get(0).getClass();
    }

    @Test
    public void mineTabOpens() {
        assertEquals(TrafficMineFragment.class, open("/traffic/TrafficMineFragment"));
    }
}
