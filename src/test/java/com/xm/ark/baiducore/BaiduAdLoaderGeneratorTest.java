/*
 * Builds Baidu loaders with baiduAdLoaderGenerator from config items and runs each inside a
 * SequentialStratifyGroup. The group's listener records onAdLoaded and onAdFailed as strings in
 * events. setUp creates an activity, clears ModuleService's static service map and initialises
 * AdSdkFacade with a Baidu app id; resetSdkInit clears the static init flag after each test. The
 * cases are a reward video load, a no-fill failure, and a bidding feed's eCPM.
 */
package com.xm.ark.baiducore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderBundle;
import com.xm.ark.adcore.ad.loader.SequentialStratifyGroup;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.RewardVideoAdSource;

/**
 * The Baidu generator builds a position's loader by its ad type; the loader loads through the Baidu stand-in inside
 * a waterfall group, and the group's listener hears the load or the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderGeneratorTest {

    /**
     * Asserts compare the whole list as a string, so an extra, missing or repeated callback fails
     * the test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One listener is handed to the worker, the loader and the group bundle, so events records
     * callbacks from all of them.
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
    private Activity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // module services that an earlier test put in the static map: the SDK starts its own for this app
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<String, IModuleService>) services.get(null)).clear();
        try {
            AdSdkFacade.init(activity.getApplication(), SceneAdParams.builder().baiduAppId("b01").appName("app").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application is set before the module services start
        }
    }

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * The bidding test passes property 5 and the others pass 1; revealEcpm 0.5 and best-waiting
     * 5000 ms are the same for every item.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setProperty(property);
        item.setBestWaiting(5000);
        item.setRevealEcpm(0.5);
        return item;
    }

    /**
     * The loader is appended to a sequential group, performShow starts the group, and the main
     * looper is drained so callbacks have reached events before the loader is returned.
     */
    private AdLoader loadInGroup(PositionConfigBean.PositionConfigItem item) {
        AdWorkerParams params = new AdWorkerParams();
        // The worker is never loaded here; it only fills the bundle.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("1001"), params, listener);
        AdLoader loader = new baiduAdLoaderGenerator().createLoader(activity, new baiduSource(), item, listener,
                params, "1001");
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(worker);
        bundle.setSlotId("1001");
        bundle.setListener(listener);
        bundle.setContext(activity);
        bundle.setParams(params);
        bundle.setName("1001");
        SequentialStratifyGroup group = new SequentialStratifyGroup(bundle);
        group.setLastLoadTime(5000);
        group.appendLoader(loader);
        group.performShow();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void rewardFullVideoLoadsThroughTheStandIn() {
        AdLoader loader = loadInGroup(item("7001", 11, 1));
        // Ad type 11 with property 1 gives a RewardVideoAdSource loader.
        assertTrue(loader instanceof RewardVideoAdSource);
        assertEquals("[loaded]", events.toString());
    }

    /** The network answers "no ad": the loader reports the failure and the group, with no next group, fails. */
    @Test
    public void noFillEndsInOnAdFailed() {
        // The type and property match the reward case and only the ad id differs, so the id alone
        // decides the failure.
        loadInGroup(item("", 11, 1));
        // A single failure with no load before it.
        assertEquals("[failed]", events.toString());
    }

    /** In bidding mode the loader's eCPM is the network's price level (fen) in yuan. */
    @Test
    public void biddingFeedTakesTheNetworksPrice() {
        AdLoader loader = loadInGroup(item("7001", 13, 5));
        assertEquals("[loaded]", events.toString());
        // Fen to yuan divides by 100, so 1.0 here means a price level of 100 fen.
        assertEquals(1.0, loader.getEcpm(), 0.0001);
    }
}
