package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderBundle;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A position's loaded ad put in its pool (as a preloading AdWorker does on onAdLoaded) serves the next AdWorker of
 * that position without a new load, and is no longer served once its expire time (minutes) has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPoolCacheTest {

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

    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /** Loads a CSJ reward video through the stand-in, as the preloading worker's group does. */
    private AdLoader preload(String positionId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(2);
        item.setAdId("901");
        item.setBestWaiting(5000);
        item.setThirdEcpm(3.0);
        item.setPriorityS(1);
        AdWorkerParams params = new AdWorkerParams();
        AdLoader loader = AdLoaderFactory2.createAdLoader(app, new CSJSource() {
            @Override
            public String getSourceType() {
                return "bmJz";
            }
        }, item, listener, params, positionId);
        loader.setCacheExpireTime(30); // minutes, as StratifyLoaderFactory sets it from the ad type config
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(new AdWorker(app, new SceneAdRequest(positionId)));
        bundle.setListener(listener);
        bundle.setContext(app);
        bundle.setParams(params);
        AdLoaderStratifyGroup.create(bundle, loader);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        AdPoolCache.getCacheManager().cacheLoader(positionId, loader);
        return loader;
    }

    @Test
    public void pooledAdServesTheNextWorkerOfItsPosition() {
        AdLoader pooled = preload("pool-1");
        PositionConfigBean config = new PositionConfigBean();
        config.setEnableCache(true);
        AdConfigCache.savePositionConfig("pool-1", config);
        events.clear();

        AdWorker worker = new AdWorker(app, new SceneAdRequest("pool-1"), new AdWorkerParams(), listener);
        worker.reloadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(pooled, worker.getCurrentLoader());
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void expiredAdIsNotServed() {
        AdLoader pooled = preload("pool-2");
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pool-2"));
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.MINUTES);
        assertSame(pooled, worker.pickLoader(false));

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertNull(worker.pickLoader(false));
    }
}
