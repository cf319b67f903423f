package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /** Before the SDK is initialised, a load ends in onAdFailed (the waterfall never starts). */
    @Test
    public void loadBeforeSdkInitFails() {
        final List<String> failures = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("1001"), null,
                new AdEventListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(msg);
                    }
                });
        worker.reloadAd();
        assertEquals(1, failures.size());
    }

    /** A network that the manager cannot create gets a placeholder source of that type. */
    @Test
    public void unknownNetworkGetsPlaceholderSource() {
        AdSource source = AdSourceManager.getInstance(SceneAdParams.builder().build()).createSource("NONE");
        assertTrue(source instanceof PlaceholderAdSource);
        assertEquals("NONE", source.getSourceType());
    }
}
