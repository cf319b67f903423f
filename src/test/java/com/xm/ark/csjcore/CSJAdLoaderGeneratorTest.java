/*
 * Checks that CSJ positions built by AdLoaderFactory2 and loaded in a group report to the
 * AdEventListener. setUp initialises AdSdkFacade with a CSJ app id and tolerates the
 * IllegalStateException thrown once the application and params are set. loadCsj builds a position
 * item, creates the loader with a CSJSource, and runs it through GroupLoading.loadInGroup with a
 * fresh AdWorker. The listener appends one word per callback. resetSdkInit clears the static init
 * flag after each test.
 */
package com.xm.ark.csjcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.GroupLoading;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoaderFactory2;
import unnamed.RewardVideoAd2;

/**
 * AdLoaderFactory2 (which the CSJ generator hands CSJ positions to) builds the loader that loads through the TTAdSdk stand-in and
 * reports to the stratify group that AdWorker puts it in (as AdWorker.startLoader does), which tells the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJAdLoaderGeneratorTest {

    /**
     * Callbacks in arrival order; the asserts follow the load directly, so the whole load must
     * complete on the test thread.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Only onAdLoaded and onAdFailed are recorded; the lists compared in the tests hold nothing
     * else.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            AdSdkFacade.init(app, SceneAdParams.builder().csjAppId("5000001").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
    }

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    private AdLoader loadCsj(int adType, String codeId) {
        // Built with the given ad type and code id and the fixed 1.5; the ad type decides which
        // loader class the factory returns.
        PositionConfigBean.PositionConfigItem item = GroupLoading.positionItem(adType, codeId, 1.5);
        AdWorkerParams params = new AdWorkerParams();
        AdLoader loader = AdLoaderFactory2.createAdLoader(app, new CSJSource() {
            // the generator and AdLoaderFactory2 compare the type with two hidden names ("" and an encoded one) that
            // are not decoded here, so no source passes both: the factory is given a source of its own CSJ type
            @Override
            public String getSourceType() {
                return "bmJz";
            }
        }, item, listener, params, "csj-1");
        // The created loader goes through loadInGroup and is returned, so callers can check its
        // class as well as the events it caused.
        return GroupLoading.loadInGroup(loader, new AdWorker(app, new SceneAdRequest("csj-position")), app, listener,
                params);
    }

    /** Reward video (CSJ adType 2): the generator builds the reward loader, its load reaches onAdLoaded. */
    @Test
    public void rewardVideoLoads() {
        // adType 2 with code id "901" must make the factory return a RewardVideoAd2.
        AdLoader loader = loadCsj(2, "901");
        assertTrue(loader instanceof RewardVideoAd2);
        // List.of equality requires exactly one "loaded" and no "failed".
        assertEquals(List.of("loaded"), events);
    }

    /** A position without a code id: the stand-in answers with an error and the group reports onAdFailed. */
    @Test
    public void loadErrorEndsInOnAdFailed() {
        // adType 5 with an empty code id; only the event is checked here, not the loader's class.
        loadCsj(5, "");
        // The failure must be reported exactly once, with no "loaded" before it.
        assertEquals(List.of("failed"), events);
    }
}
