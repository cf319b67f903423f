/*
 * Builds an InterstitialVideoAd for GDT position "1001" and loads it through GroupLoading, once
 * with an activity context and once with the application. The listener records loaded and failed
 * events, and getSucceedLoader shows whether the group kept the loader. setUp initialises both the
 * facade and a GDTSource with the same params; after each test the facade's static init flag is
 * cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;


import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.GroupLoading;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** A GDT interstitial-video position (type 23) loads through the SDK on an activity, and fails without one. */
@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialVideoAdTest {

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
    /**
     * Created anew before each test and passed to every loader built in that test.
     */
    private GDTSource source;

    @Before
    public void setUp() {
        SceneAdParams params = SceneAdParams.builder().gdtAppId("1101").build();
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), params);
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        source = new GDTSource();
        // The source is initialised with the same params as the facade, so it sees the same GDT
        // app id.
        source.init(RuntimeEnvironment.getApplication(), params);
    }

    @After
    public void resetSdkInit() throws Exception {
        // Clears the static sInited flag by reflection, so the next test's init is not treated as
        // already done.
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    private AdLoader load(Context context) {
        AdWorkerParams params = new AdWorkerParams();
        // A type 23 item with id "7001" at eCPM 2.0 under position "1001"; the AdWorker below is
        // built for the same position.
        AdLoader loader = new InterstitialVideoAd(context, source, GroupLoading.positionItem(23, "7001", 2.0), listener,
                params, "1001");
        // Returns what loadInGroup gives back; the tests then ask that loader for
        // getSucceedLoader.
        return GroupLoading.loadInGroup(loader, new AdWorker(context, new SceneAdRequest("1001"), params, listener),
                context, listener, params);
    }

    @Test
    public void loadsOnAnActivity() {
        // setup() takes the activity to the resumed state and gives the loader a live Activity
        // context. The load is expected to report loaded and to return this same loader as the
        // successful one.
        AdLoader loader = load(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        assertEquals(List.of("loaded"), events);
        assertSame(loader, loader.getSucceedLoader());
    }

    @Test
    public void failsWithoutAnActivity() {
        // With the application context, the load reports failed and no loader succeeds.
        AdLoader loader = load(RuntimeEnvironment.getApplication());
        assertEquals(List.of("failed"), events);
        assertEquals(null, loader.getSucceedLoader());
    }
}
