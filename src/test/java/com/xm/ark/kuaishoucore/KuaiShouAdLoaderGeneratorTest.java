/*
 * Checks that KuaiShouAdLoaderGenerator picks a loader class by ad type and that group loading
 * reports the result to the listener. setUp initialises AdSdkFacade and a KuaiShouSource with the
 * same params and builds a set-up Activity. loadPosition creates the loader for a position item
 * and runs it through GroupLoading.loadInGroup with an AdWorker that shares the params and
 * listener. resetSdkInit clears the static init flag after each test.
 */
package com.xm.ark.kuaishoucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;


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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** A Kuaishou position built through the network's generator loads through the SDK and or fails. */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdLoaderGeneratorTest {

    private final List<String> events = new ArrayList<>();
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
    private Activity activity;
    private KuaiShouSource source;

    @Before
    public void setUp() {
        // The same params go to the facade and to the source, so both see app id "9001" and name
        // "app".
        SceneAdParams params = SceneAdParams.builder().kuaiShouAppId("9001").appName("app").build();
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), params);
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        source = new KuaiShouSource();
        // The source is initialised directly, because the test does not rely on the facade's own
        // start-up.
        source.init(RuntimeEnvironment.getApplication(), params);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        // Clearing the static flag lets the next test class initialise the SDK again.
        inited.setBoolean(null, false);
    }

    /**
     * The ad type selects the loader class and the ad id is the network position; 2.0 is passed
     * through unchanged.
     */
    private AdLoader loadPosition(int adType, String adId) {
        AdWorkerParams params = new AdWorkerParams();
        AdLoader loader = new KuaiShouAdLoaderGenerator().createLoader(activity, source,
                GroupLoading.positionItem(adType, adId, 2.0), listener, params, "1001");
        // This AdWorker takes the params and listener as well, so group events reach the same
        // listener.
        return GroupLoading.loadInGroup(loader, new AdWorker(activity, new SceneAdRequest("1001"), params, listener),
                activity, listener, params);
    }

    @Test
    public void rewardVideoLoadsThroughTheSdk() {
        AdLoader loader = loadPosition(1, "4001");
        // The loader is checked by class name, so a renamed or moved loader class fails here.
        assertEquals("unnamed.KsRewardVideoWorker", loader.getClass().getName());
        assertEquals(List.of("loaded"), events);
        // On success the loader reports itself as the loader that succeeded.
        assertSame(loader, loader.getSucceedLoader());
    }

    @Test
    public void aPositionTheNetworkCannotFillEndsInFailure() {
        // adType 9 with ad id "0" builds a KuaishouInterstitialAd, whose load fails and reports
        // exactly one "failed".
        AdLoader loader = loadPosition(9, "0");
        assertEquals("unnamed.KuaishouInterstitialAd", loader.getClass().getName());
        assertEquals(List.of("failed"), events);
    }
}
