/*
 * Checks how AdPreloader handles its queue when a load ends. The before hook clears the static
 * singleton so each test gets a new instance, and the helper reads private fields by reflection.
 * The test marks position 5001 as loading, queues 5001 and 5002, and starts a load of 5000 that
 * fails. It then expects the queue to be empty: 5001 is passed over as already loading, and 5002
 * is taken next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdPreloaderTest {

    @Before
    public void resetPreloader() throws Exception {
        Field instance = AdPreloader.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(AdPreloader preloader, String name) throws Exception {
        Field field = AdPreloader.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(preloader);
    }

    /** A finished load that dequeues a position already loading goes on to the next queued request. */
    @Test
    public void finishedLoadSkipsQueuedPositionAlreadyLoading() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloader preloader = AdPreloader.getInstance();
        Set<SceneAdRequest> loading = field(preloader, "mLoadingRequests");
        Queue<SceneAdRequest> waiting = field(preloader, "waitingQueue");
        // The test relies on a new SceneAdRequest with the same id matching this entry, so that
        // the queued 5001 is seen as already loading.
        loading.add(new SceneAdRequest("5001"));
        waiting.add(new SceneAdRequest("5001"));
        waiting.add(new SceneAdRequest("5002"));

        // this position's config can't be fetched (its host is hidden), so its load ends in a failure
        preloader.loadAd(activity, new SceneAdRequest("5000"));
        // Polls for up to 100 rounds until the queue size first drops from 2. Each round advances
        // the main looper by 100 ms and sleeps 50 ms of real time for background work.
        for (int i = 0; i < 100 && waiting.size() == 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One more idle lets the step after the first dequeue run before the size is checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, waiting.size());
    }
}
