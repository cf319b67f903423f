/*
 * Robolectric tests of ClientCommonWebFragment created through its ARouter path. The open helper
 * injects htmlUrl, adds the fragment to a new activity, and returns its page view. The tests check
 * the URL the web view loaded and that a retry after the load timed out shows the page.
 */
package com.xm.wifi.web.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Wi-Fi web fragment got by its route takes the route's htmlUrl and its web view loads it. */
@RunWith(RobolectricTestRunner.class)
public class ClientCommonWebFragmentTest {

    private static SceneSdkWebView open(String url) {
        // navigation with no context returns the fragment instance for the path, with htmlUrl set
        // from the extra.
        ClientCommonWebFragment fragment = (ClientCommonWebFragment) ARouter.getInstance()
                .build("/wifi/CommonWebViewFragment").withString("htmlUrl", url).navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before the lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(url, fragment.htmlUrl);
        return activity.findViewById(R.id.sign_fuli_webview);
    }

    @Test
    public void theRoutesUrlIsInjectedAndLoaded() {
        String url = "https://example.com/wifi/help.html";
        assertEquals(url, shadowOf(open(url).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageItLoads() {
        SceneSdkWebView page = open("https://example.com/wifi/help.html");
        // Moves the clock past the load's time limit, so the timeout handling runs before the
        // retry.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        page.loadPage();
        shadowOf(page.getWebView()).getWebChromeClient().onProgressChanged(page.getWebView(), 100);
        // isShown is true only when the web view and each of its ancestors are visible.
        assertTrue(page.getWebView().isShown());
    }
}
