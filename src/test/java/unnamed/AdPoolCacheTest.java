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
import com.xm.ark.adcore.ad.loader.GroupLoading;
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
 * that position without a new load, and is no longer served once its expire time (minutes) has passed; an ad of
 * the high-eCPM pool serves another position of its type as that position's config says.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPoolCacheTest {

    private final List<String> events = new ArrayList<>();
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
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

    /** Loads a CSJ reward video through the stand-in in a group, as a preloading worker does before pooling it. */
    private AdLoader preload(String positionId, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = GroupLoading.positionItem(2, "901", ecpm);
        item.setPriorityS(priority);
        AdWorkerParams params = new AdWorkerParams();
        AdLoader loader = AdLoaderFactory2.createAdLoader(app, new CSJSource() {
            @Override
            public String getSourceType() {
                return "bmJz";
            }
        }, item, listener, params, positionId);
        loader.setCacheExpireTime(30); // minutes, as StratifyLoaderFactory sets it from the ad type config
        return GroupLoading.loadInGroup(loader, new AdWorker(app, new SceneAdRequest(positionId)), app, listener, params);
    }

    private AdLoader serve(String positionId, boolean highEcpmPool) {
        PositionConfigBean config = new PositionConfigBean();
        config.setEnableCache(true);
        config.setEnableCacheHighEcpmAdPool(highEcpmPool);
        config.setAdPositionType(9);
        AdConfigCache.savePositionConfig(positionId, config);
        AdWorker worker = new AdWorker(app, new SceneAdRequest(positionId), new AdWorkerParams(), listener);
        worker.reloadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return worker.getCurrentLoader();
    }

    @Test
    public void pooledAdServesTheNextWorkerOfItsPosition() {
        AdLoader pooled = preload("pool-1", 3.0, 1);
        AdPoolCache.getCacheManager().cacheLoader("pool-1", pooled);
        events.clear();
        assertSame(pooled, serve("pool-1", false));
        assertEquals(List.of("loaded"), events);
    }

    /** Another position's ad in the high-eCPM pool of the type (cache mode) wins over the own one if enabled. */
    @Test
    public void higherAdOfTheHighEcpmPoolServesThePositionWhenItsConfigEnablesIt() {
        AdLoader own = preload("pool-3", 3.0, 1);
        AdPoolCache.getCacheManager().cacheLoader("pool-3", own);
        AdLoader other = preload("pool-4", 8.0, 1);
        AdPoolCache.getPoolManager().cacheLoader("9", other);

        assertSame(own, serve("pool-3", false));
        assertSame(other, serve("pool-3", true));
    }

    /** Ads of the share pool with the same eCPM go by priority, whichever was pooled first. */
    @Test
    public void sharePoolAdsOfTheSameEcpmAreServedByPriority() {
        AdLoader second = preload("pool-5", 3.0, 2);
        AdLoader first = preload("pool-6", 3.0, 1);
        AdPoolCache.getStrategy().cacheLoaderWithPrefix("share", second);
        AdPoolCache.getStrategy().cacheLoaderWithPrefix("share", first);
        assertSame(first, AdPoolCache.getStrategy().getLoader("share"));
    }

    @Test
    public void expiredAdIsNotServed() {
        AdLoader pooled = preload("pool-2", 3.0, 1);
        AdPoolCache.getCacheManager().cacheLoader("pool-2", pooled);
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pool-2"));
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.MINUTES);
        assertSame(pooled, worker.pickLoader(false));

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertNull(worker.pickLoader(false));
    }
}
