/*
 * Checks that RemoveViewWatcher.watchRemoval fires its callback exactly once when the watched
 * child leaves the container, and never when a sibling leaves. The count is read after each
 * removal, so it is tested at zero and then at one.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A native ad view unregisters its ad when its container drops it (AdLoader.renderNativeView):
 * the watcher tells only about the watched view's removal.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveViewWatcherTest {

    @Test
    public void removingTheWatchedViewNotifiesOnceAndOtherViewsNever() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View adView = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        container.addView(adView);
        container.addView(other);
        AtomicInteger removed = new AtomicInteger();

        RemoveViewWatcher.watchRemoval(container, adView, removed::incrementAndGet);

        // The sibling is removed first: if the ad view went first, a zero count here would not
        // show that the sibling is ignored.
        container.removeView(other);
        assertEquals(0, removed.get());
        container.removeView(adView);
        assertEquals(1, removed.get());
    }
}
