/*
 * Stress-checks AdInstallTracker under concurrent use. One thread keeps calling the private
 * saveToStorage while the test thread records up to 2000 ad clicks. The first exception thrown by
 * that worker, or by any thread without its own handler, is kept as the failure. Afterwards the
 * pending installs map is cleared on the tracker's own check thread, and the test asserts that no
 * failure was seen. The after hook resets the SDK's static init flag so that a later init runs
 * again.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.HandlerThread;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdInstallTrackerTest {

    @After
    public void resetSdkInit() throws Exception {
        Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        // The field is static, so the target object is null.
        inited.setBoolean(null, false);
    }

    @Test
    public void clicksRecordedWhileAWorkerSavesThePendingInstallsBreakNothing() throws Exception {
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(),
                    SceneAdParams.builder().enableAdClickStatisticsInstall(true).build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        AdInstallTracker tracker = AdInstallTracker.getInstance();
        // saveToStorage is private, so it is looked up once and made callable for the loop below.
        Method save = AdInstallTracker.class.getDeclaredMethod("saveToStorage");
        save.setAccessible(true);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        Thread worker = new Thread(() -> {
            try {
                while (!done.get()) {
                    save.invoke(tracker);
                }
            } catch (Throwable t) {
                // Method.invoke wraps what the method throws in an InvocationTargetException, so
                // the cause is unwrapped here. compareAndSet keeps only the first failure.
                failure.compareAndSet(null, t.getCause() != null ? t.getCause() : t);
            }
        });
        // the tracker's own check and save threads fail here too; the app's crash reporter would end the test run
        Thread.UncaughtExceptionHandler crashReporter = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is restored in finally, so later tests get their crash handling
        // back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failure.compareAndSet(null, e));
        Field pending = AdInstallTracker.class.getDeclaredField("pendingInstalls");
        pending.setAccessible(true);
        try {
            worker.start();
            // The loop stops early once any failure is recorded. Each click gets its own package
            // name, so up to 2000 separate entries build up while saves run.
            for (int i = 0; i < 2000 && failure.get() == null; i++) {
                StatisticsAdBean bean = new StatisticsAdBean();
                bean.setAdAppPackageName("com.example.clicked" + i);
                tracker.recordAdClick(AdRecord.create(bean));
            }
            // Setting done lets the worker leave its loop after its current save, and join waits
            // for that.
            done.set(true);
            worker.join();
            // cleared on the tracker's check thread, after the check that may still be walking the clicks
            Map<?, ?> installs = (Map<?, ?>) pending.get(tracker);
            Field check = AdInstallTracker.class.getDeclaredField("checkThread");
            check.setAccessible(true);
            // Posting through a Handler on the check thread's looper queues the clear behind
            // whatever that thread already has queued.
            new Handler(((HandlerThread) check.get(tracker)).getLooper()).post(installs::clear);
            Thread.sleep(500); // the clear and saves still running on the tracker's threads end first
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        }
        // Null means neither the worker nor any other thread threw during the run.
        assertNull(failure.get());
    }
}
