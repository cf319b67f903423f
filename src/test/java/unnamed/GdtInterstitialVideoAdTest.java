package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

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
        source.init(RuntimeEnvironment.getApplication(), params);
    }

    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    private AdLoader load(Context context) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(23);
        item.setAdId("7001");
        item.setBestWaiting(5000);
        item.setThirdEcpm(2.0);
        AdWorkerParams params = new AdWorkerParams();
        AdLoader loader = new InterstitialVideoAd(context, source, item, listener, params, "1001");

        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(new AdWorker(context, new SceneAdRequest("1001"), params, listener));
        bundle.setListener(listener);
        bundle.setContext(context);
        bundle.setParams(params);
        AdLoaderStratifyGroup.create(bundle, loader);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void loadsOnAnActivity() {
        AdLoader loader = load(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        assertEquals(List.of("loaded"), events);
        assertSame(loader, loader.getSucceedLoader());
    }

    @Test
    public void failsWithoutAnActivity() {
        AdLoader loader = load(RuntimeEnvironment.getApplication());
        assertEquals(List.of("failed"), events);
        assertEquals(null, loader.getSucceedLoader());
    }
}
