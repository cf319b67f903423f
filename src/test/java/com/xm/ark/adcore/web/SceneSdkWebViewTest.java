/*
 * Robolectric test of the SDK page view's retry path. It inflates the sign-in layout to get a real
 * page view with its web view, lets the first load run out its time, retries with loadUrl, and
 * then checks that the content web view is visible once progress reaches 100.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.xm.ark.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The SDK's page view: a retry after its load timed out shows the page that the retry loads. */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    @Test
    public void aRetryAfterATimeoutShowsThePageItLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkWebView page = LayoutInflater.from(activity).inflate(R.layout.sceneadsdk_sign_fuli_fragment, null)
                .findViewById(R.id.sign_fuli_webview);
        page.initWebViewInterface();
        page.loadWebUrl("https://example.com/sign.html", false);
        // Moves the main looper's clock 31 s ahead, so runnables posted there by loadWebUrl for
        // the load's time limit run before the retry.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        page.loadUrl();
        // Robolectric's web view loads nothing, so the test calls the chrome client's progress
        // callback itself; 100 is full progress.
        shadowOf(page.mContentWebView).getWebChromeClient().onProgressChanged(page.mContentWebView, 100);
        assertEquals(View.VISIBLE, page.mContentWebView.getVisibility());
    }
}
