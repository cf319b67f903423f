/*
 * Exercises AdWorker and AdSourceManager under Robolectric. The cases are a position with no
 * fetchable config, a network type the manager cannot build, and a cached position config loaded
 * after the app's SDK set-up. Both listener cases count onAdFailed calls and expect exactly one.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.GroupLoading;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivationManager;
import unnamed.AdConfigCache;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /** The app starts the SDK; a position whose config can't be fetched (its host is hidden) ends in onAdFailed. */
    @Test
    public void loadWithoutPositionConfigFails() throws InterruptedException {
        final List<String> failures = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("1001"), null,
                new AdEventListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(msg);
                    }
                });
        worker.reloadAd();
        // The config fetch may end off the main thread, so the loop alternates draining the main
        // looper with real sleeps. It runs at most 100 rounds, about 5 s of real sleeping, and
        // stops at the first failure.
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Exactly one: a second onAdFailed for the same reload fails the test too.
        assertEquals(1, failures.size());
    }

    /** A network that the manager cannot create gets a placeholder source of that type. */
    @Test
    public void unknownNetworkGetsPlaceholderSource() {
        // The manager is fetched with an empty params object, and "NONE" is a type it has no
        // network for.
        AdSource source = AdSourceManager.getInstance(SceneAdParams.builder().build()).createSource("NONE");
        assertTrue(source instanceof PlaceholderAdSource);
        assertEquals("NONE", source.getSourceType());
    }

    /**
     * The app's SDK set-up creates the ad source manager, so a position whose config is cached builds its
     * loaders and answers its listener (the hidden source names give no network) instead of throwing.
     */
    @Test
    public void cachedPositionAfterTheAppsSetupAnswersItsListener() throws Exception {
        // AdSourceManager keeps a static singleton; clearing it by reflection makes the set-up
        // below create the manager afresh instead of reusing one from an earlier test.
        Field instance = AdSourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivationManager.getAdManager().setupAdSdk(RuntimeEnvironment.getApplication(), false);

        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(GroupLoading.positionItem(2, "901", 1.0))));
        config.setBidConfigs(new ArrayList<>());
        // Cached under "7001", the same position id the request below asks for, so the worker
        // finds this config with ad type 2, id "901" and third eCPM 1.0.
        AdConfigCache.savePositionConfig("7001", config);
        final List<String> failures = new ArrayList<>();
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("7001"), new AdWorkerParams(),
                new AdEventListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(msg);
                    }
                }).reloadAd();
        // A single drain with no polling: the answer must reach the listener through main-looper
        // work alone.
        ShadowLooper.idleMainLooper();
        assertEquals(1, failures.size());
    }
}
