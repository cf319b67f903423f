/*
 * Runs a local HttpServer on a free port to serve the ad bean, has HdAdManager load it, and waits
 * on the main looper for onAdLoaded. It then binds the ad's click to a SceneGifView and clicks it.
 * The test checks that the click started the main page given in SceneAdParams, that the listener
 * heard the click, and that the server got a request on the click callback path. The server
 * records every request path, so the callback is found by waiting for "/click".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hudong (GIF) ad: its data comes from a server that the run gives HdAdManager, the page shows it in a
 * SceneGifView and the click hands the ad's jump protocol to LaunchHelper. The server answers the ad bean under ""
 * (the key is hidden); the jump protocol carries the start-up flag, so LaunchHelper opens the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class HdAdManagerTest {

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * Set as mainActivityClass in setUp; the click is expected to start this class.
     */
    public static class MainPage extends Activity {
    }

    private HttpServer server;
    /**
     * CopyOnWriteArrayList, because the server's handler thread writes these lists while the test
     * thread reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try {
            AdSdkFacade.init(app, SceneAdParams.builder().mainActivityClass(MainPage.class).build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        // Port 0 lets the system pick a free port; url() reads the real port back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same ad bean. The path is logged first, so the test can see the
        // click callback arrive.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            JSONObject bean = new JSONObject();
            try {
                bean.put("image", "http://127.0.0.1/ad.gif");
                bean.put("jumpProtocol", "{\"\":{\"\":true}}");
                // The callback URL points back at this server, so a click shows up here as a
                // request on "/click".
                bean.put("clickCallbackUrl", url("/click"));
                // The bean goes into the reply as a JSON string under the key, not as a nested
                // object.
                byte[] body = new JSONObject().put("", bean.toString()).toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                // If building the reply fails, the server answers 500 with no body (length -1).
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void theGifAdLoadsAndItsClickGoesThroughLaunchHelper() throws Exception {
        HdAdManager.getInstance(app).loadAd(url("/ad"), new HdAdListener() {
            @Override
            public void onAdLoaded(HdAdData adData) {
                events.add(adData);
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }
        });
        // Loading runs off the test thread. The loop idles the main looper so that posted
        // callbacks run, and polls every 20 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If no event arrived in time, get(0) throws and fails the test.
        HdAdData adData = (HdAdData) events.get(0);
        assertEquals("http://127.0.0.1/ad.gif", adData.getImage());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built on an activity context, and its image URL is set from the loaded data
        // before the click listener is bound.
        SceneGifView gifView = new SceneGifView(page);
        gifView.setImageUrl(adData.getImage());
        adData.bindClickListener(gifView);
        gifView.performClick();

        // getNextStartedActivity gives the intent that the click started on the application; its
        // component must be MainPage.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainPage.class.getName(), started.getComponent().getClassName());
        assertTrue(events.contains("click"));
        // The click callback request is sent asynchronously, so the test polls the recorded paths
        // for up to 10 more seconds.
        end = System.currentTimeMillis() + 10_000;
        while (!requests.contains("/click") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(requests.contains("/click"));
    }
}
