/*
 * Checks that the new-user dialog shows the title and exchange text from the JSON it gets in its
 * intent, and that the close button finishes it. It also checks that without any JSON the dialog
 * finishes at once. Before each test, a proxy SDK service goes into ModuleService's static map,
 * and the default uncaught-exception handler is swapped for one that records errors. After each
 * test the previous handler is put back.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.support.R;

import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;

/**
 * The dialog's intent keys are hidden strings (""), so the run hands it its bean's JSON under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {

    /**
     * Holds the handler that was in place before the test, so restoreCrashHandler can put it back.
     */
    private Thread.UncaughtExceptionHandler crashHandler;
    /**
     * Thread-safe because the handler adds to it from the thread that failed while the test thread
     * polls it.
     */
    private final List<Throwable> statCacheErrors = new CopyOnWriteArrayList<>();

    @After
    public void restoreCrashHandler() {
        // Restores the handler so the recording handler does not swallow crashes in later tests.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * BaseActivity asks the SDK service whether it runs in test mode. Until SceneAdModuleService joins the build
     * (it needs LaunchHelper), the SDK service here answers with empty values and the application.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void seedSdkService() throws Exception {
        // The close click reports a stat; the stat cache's SQL is hidden (""), so its insert fails on the cache's
        // thread, and the crash reporter would end the process: the run keeps that failure to the thread.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> statCacheErrors.add(error));
        // Reaches into ModuleService's private static map, which stays filled for the rest of the
        // run in this JVM.
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        // Every call is answered by return type: false, the application as Context, 0 for int,
        // otherwise null.
        services.put(IModuleSceneAdService.class.getCanonicalName(), (IModuleService) Proxy.newProxyInstance(
                IModuleSceneAdService.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == Context.class) {
                        return RuntimeEnvironment.getApplication();
                    }
                    return type == int.class ? 0 : null;
                }));
    }

    @Test
    public void showsTheBeansTextsAndClosesOnTheCloseButton() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjtxNewUserDialog.class);
        // The JSON carries the title, the exchange text and a reward of 3000; only the two texts
        // are asserted.
        intent.putExtra(ZjtxNewUserDialog.CONFIG_STRING,
                "{\"redpackTitle\":\"New user red packet\",\"exchange\":\"= 0.30 yuan\",\"reward\":3000}");
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();

        assertEquals("New user red packet",
                ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("= 0.30 yuan",
                ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());

        // the back-route key is the same hidden "" as the bean's: BaseActivity hands it on, then finishes 500 ms later
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_close).performClick();
        // Advancing the main looper by one second of virtual time passes the 500 ms delayed
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        // let the stat cache's insert fail here, while the run still keeps it to its thread
        for (int i = 0; i < 500 && statCacheErrors.isEmpty(); i++) {
            // Polls at most 500 times 10 ms, about 5 seconds, and stops as soon as the stat cache
            // error has been recorded.
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutABeanItClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjtxNewUserDialog.class);
        // No extra is put in this intent, so the dialog has no bean and must finish during
        // setup().
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();
        assertTrue(dialog.isFinishing());
    }
}
