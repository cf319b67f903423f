/*
 * Checks that a Kuaishou splash loaded through the ad SDK reports a show failure to its listener.
 * A Robolectric shadow replaces KsSplashScreenAd.getView, returns no view and keeps the
 * interaction listener it was given in a static field. The test loads the splash in a group, shows
 * it, then calls onAdShowError on the captured listener. It expects the events loaded and then
 * show failed. Setup initializes the facade and the Kuaishou source with the same params, and
 * teardown resets the init flag and the captured listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.GroupLoading;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A Kuaishou splash loaded through the SDK reports what happens while it is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KuaishouSplashAdTest.ShadowKsSplashScreenAd.class)
public class KuaishouSplashAdTest {

    /** Keeps the interaction listener the splash view was asked with, so the SDK's show error can be sent to it. */
    @Implements(value = KsSplashScreenAd.class, isInAndroidSdk = false)
    public static class ShadowKsSplashScreenAd {
        /**
         * Static because Robolectric creates the shadow instances itself. It is null until getView
         * runs, so the later onAdShowError call throws NullPointerException if show never reached
         * getView.
         */
        static KsSplashScreenAd.SplashScreenAdInteractionListener interaction;

        @Implementation
        protected View getView(Activity activity, KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
            interaction = listener;
            return null;
        }
    }

    /**
     * Records callback names in order for the final equality check, so an extra or missing
     * callback fails the test.
     */
    private final List<String> events = new ArrayList<>();
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdShowFailed() {
            events.add("show failed");
        }
    };
    private Activity activity;
    private KuaiShouSource source;

    @Before
    public void setUp() {
        // One params object is used both for the facade's init and for the source's own init.
        SceneAdParams params = SceneAdParams.builder().kuaiShouAppId("9001").appName("app").build();
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), params);
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        source = new KuaiShouSource();
        source.init(RuntimeEnvironment.getApplication(), params);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSdkInit() throws Exception {
        Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
        // Clearing the static listener keeps one test's capture from carrying into the next.
        ShadowKsSplashScreenAd.interaction = null;
    }

    @Test
    public void aSplashTheSdkCannotShowReportsTheShowFailure() {
        AdWorkerParams params = new AdWorkerParams();
        // The worker params carry a FrameLayout of the activity as the banner container.
        params.setBannerContainer(new FrameLayout(activity));
        KuaishouSplashAd splash = new KuaishouSplashAd(activity, source, GroupLoading.positionItem(7, "4001", 2.0),
                listener, params, "1001") {
            @Override
            protected AdSourceType getAdSourceType() {
                // the source type's name is hidden here, so the type map cannot tell a splash
                return AdSourceType.SPLASH;
            }
        };
        // The loaded event is expected from this load, before show is called.
        AdLoader loader = GroupLoading.loadInGroup(splash, new AdWorker(activity, new SceneAdRequest("1001"), params,
                listener), activity, listener, params);
        loader.show(activity);

        // Calling the captured listener delivers the error as if the Kuaishou SDK had failed to
        // render, with code 1 and a free-text message.
        ShadowKsSplashScreenAd.interaction.onAdShowError(1, "render failed");

        assertEquals(List.of("loaded", "show failed"), events);
    }
}
