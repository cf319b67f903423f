/*
 * Drives AdCacheMonitor's high-eCPM recycle and checks that its listener list holds up across
 * threads. The first test saves a global config with recycle on and an eCPM line of 2.0 for two
 * position types. It then initialises AdSdkFacade, pools loaders at 3.0, 5.0 and 1.0, and advances
 * the main looper a minute at a time to see which reports arrive. The second test registers and
 * unregisters listeners on the main thread while another thread calls notifyListeners, and fails
 * on any throwable. The @After method clears AdSdkFacade's static init flag so a later init runs
 * again.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.csjcore.CSJSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdConfigCache;
import unnamed.AdLoaderFactory2;
import unnamed.AdPoolCache;

/**
 * The high-eCPM recycle: with the global config's recycle on, the monitor that AdSdkFacade.init starts ticks every
 * minute and reports to its listeners, per ad type, the highest-eCPM ad of the high-eCPM pool that has waited the
 * configured time and reaches the type's eCPM line; a reported ad is used and is not reported again.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheMonitorTest {

    /**
     * TYPE gets two ads above its line; LOW_TYPE gets one ad below its line, so no report should
     * come from it.
     */
    private static final int TYPE = 7;
    private static final int LOW_TYPE = 8;

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * The ad id is "90" plus the whole eCPM (3.0 gives "903"), so each cached ad has its own id;
     * the loader is pooled under the type's string form.
     */
    private void cacheInHighEcpmPool(int type, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(2);
        item.setAdId("90" + (int) ecpm);
        item.setThirdEcpm(ecpm);
        item.setAdPositionType(type);
        AdLoader loader = AdLoaderFactory2.createAdLoader(app, new CSJSource() {
            @Override
            public String getSourceType() {
                return "bmJz";
            }
        }, item, new AdEventListener(), new AdWorkerParams(), "recycle");
        AdPoolCache.getPoolManager().cacheLoader(String.valueOf(type), loader);
    }

    /**
     * Advances 61 seconds, just past one tick, then alternates 50 ms sleeps with idling 20 times
     * (about one second) so a report posted back from the other thread gets run.
     */
    private static void waitMinute() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50); // the dispatch runs on the global work thread, the report comes back to the main one
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void everyMinuteTheBestWaitingAdPerTypeIsReportedOnce() throws InterruptedException {
        GlobalConfigBean global = new GlobalConfigBean();
        global.configs = List.of(new GlobalConfigBean.PositionAdTypeConfig());
        global.adFrequencyConfig = new GlobalConfigBean.PositionStrategy();
        global.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        global.adFrequencyConfig.highPriceCacheTime = 1;
        GlobalConfigBean.PositionEcpm line = new GlobalConfigBean.PositionEcpm();
        line.positionType = TYPE;
        line.ecpm = 2.0;
        GlobalConfigBean.PositionEcpm lowLine = new GlobalConfigBean.PositionEcpm();
        lowLine.positionType = LOW_TYPE;
        lowLine.ecpm = 2.0;
        // Both types share the 2.0 line: 3.0 and 5.0 reach it for TYPE, while 1.0 falls short for
        // LOW_TYPE.
        global.adFrequencyConfig.highPriceUnShowRecycleFields = List.of(line, lowLine);
        AdConfigCache.saveGlobalConfig(global);
        try {
            AdSdkFacade.init(app, SceneAdParams.builder().csjAppId("5000001").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }

        List<String> shown = new ArrayList<>();
        // Each report is recorded as "type:ecpm", so one list comparison checks count, order and
        // values.
        AdCacheMonitor.register(null, (positionType, ecpm) -> shown.add(positionType + ":" + ecpm));
        cacheInHighEcpmPool(TYPE, 3.0);
        cacheInHighEcpmPool(TYPE, 5.0);
        cacheInHighEcpmPool(LOW_TYPE, 1.0);

        waitMinute();
        // After the first minute, only the higher of TYPE's two ads (5.0) has been reported, and
        // LOW_TYPE's 1.0 ad has not.
        assertEquals(List.of(TYPE + ":5.0"), shown);
        waitMinute();
        // After a second minute the list is unchanged: the 5.0 ad is not reported again and no
        // other ad is reported in its place.
        assertEquals(List.of(TYPE + ":5.0"), shown);
    }

    @Test
    public void listenersComingAndGoingOnTheMainThreadWhileTheWorkerNotifiesBreakNothing() throws Exception {
        // Sets the monitor's static registered flag directly instead of calling AdSdkFacade.init
        // as the first test does.
        java.lang.reflect.Field registered = AdCacheMonitor.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(null, true);
        GlobalConfigBean global = new GlobalConfigBean();
        global.configs = List.of(new GlobalConfigBean.PositionAdTypeConfig());
        global.adFrequencyConfig = new GlobalConfigBean.PositionStrategy();
        global.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        AdConfigCache.saveGlobalConfig(global);
        // This listener stays registered the whole time, so the list that notifyListeners walks is
        // never empty while the others come and go.
        AdShowListener stay = (positionType, ecpm) -> { };
        AdCacheMonitor.register(null, stay);

        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // An exception on this thread would not fail the test by itself, so any Throwable is
        // stored in failure for the main thread to assert on.
        Thread worker = new Thread(() -> {
            try {
                for (int i = 0; i < 3000 && !done.get(); i++) {
                    AdCacheMonitor.notifyListeners(TYPE, 1.0);
                }
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        // Stops early once the worker has failed; each round adds and removes a new listener, then
        // idles the looper so anything posted to the main thread runs between rounds.
        for (int i = 0; i < 3000 && failure.get() == null; i++) {
            AdShowListener passing = (positionType, ecpm) -> { };
            AdCacheMonitor.register(null, passing);
            AdCacheMonitor.unregister(passing);
            shadowOf(Looper.getMainLooper()).idle();
        }
        done.set(true);
        // Waits for the worker to end so that failure holds its final value when it is checked.
        worker.join();
        // register is static, so stay would otherwise remain in the monitor for later tests.
        AdCacheMonitor.unregister(stay);
        assertNull(failure.get());
    }
}
