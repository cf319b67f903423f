/*
 * Robolectric test of FiveGFragment's retry after its page load times out. It then checks that the
 * web view stays visible and the loading view is gone.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zensaza.traffic.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FiveGFragmentTest {

    @Test
    public void aRetryAfterATimeoutShowsThePageItLoads() {
        FiveGFragment fragment = new FiveGFragment();
        fragment.setUrl("https://example.com/5g.html");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Moves the clock 16 s ahead, so the first load's time limit runs out and the retry
        // control is offered.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

        activity.findViewById(R.id.retryTv).performClick();
        WebView webView = activity.findViewById(R.id.operatorWebview);
        // Robolectric loads nothing, so progress 100 is sent to the chrome client to finish the
        // retried load.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Runs a second 16 s, so that any time limit set by the retry has also passed before the
        // asserts.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.netLoadingView).getVisibility());
    }
}
