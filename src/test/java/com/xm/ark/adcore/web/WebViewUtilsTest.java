/*
 * Tests three WebViewUtils helpers. handleSchemeUrl returns false for http(s) and file URLs; for
 * other schemes it starts an ACTION_VIEW activity on the URL and returns true. buildScript formats
 * a JavaScript call with quoted, escaped arguments, and notifyUniqueFlag posts a WebNotifyEvent on
 * the default EventBus. The test instance subscribes itself to receive that event.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WebNotifyEvent;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {

    /**
     * Written by onEvent; it stays null if no event arrives, and the asserts on it then throw.
     */
    private WebNotifyEvent received;

    @Subscribe
    public void onEvent(WebNotifyEvent event) {
        received = event;
    }

    @Test
    public void webAddressesStayInThePageOtherSchemesGoToTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(WebViewUtils.handleSchemeUrl(app, "https://example.com/a"));
        assertFalse(WebViewUtils.handleSchemeUrl(app, "file:///android_asset/index.html"));

        assertTrue(WebViewUtils.handleSchemeUrl(app, "weixin://dl/business"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/business", started.getDataString());
    }

    @Test
    public void scriptCallQuotesItsArguments() {
        // Expected text: fn("a","b\"c"). Each argument is wrapped in double quotes, and the quote
        // inside b"c gets a backslash.
        assertEquals("fn(\"a\",\"b\\\"c\")", WebViewUtils.buildScript("fn", "a", "b\"c"));
    }

    @Test
    public void uniqueFlagIsPostedToThePages() {
        EventBus.getDefault().register(this);
        try {
            WebViewUtils.notifyUniqueFlag(0, "flag-1");
        } finally {
            // Unregistered in finally, so a failing post cannot leave this instance on the default
            // bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        // Checked after unregistering: EventBus's default posting mode delivers on the posting
        // thread before post returns, so the event is already stored.
        assertEquals(0, received.getWhat());
        assertEquals("flag-1", received.getData());
    }
}
