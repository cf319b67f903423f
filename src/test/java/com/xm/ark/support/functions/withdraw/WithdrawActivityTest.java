/*
 * Checks the withdraw page's button flow end to end. A click posts a WithdrawEvent with what 1 and
 * disables the button. When the request ends, a second event with what 3 arrives and the button is
 * enabled again. Before each test, two SDK services are put straight into ModuleService's static
 * service map: a proxy SDK service and IUserService's EmptyService. The test also registers itself
 * on the default EventBus to record each event's what value. The result arrives asynchronously, so
 * the test polls the main looper with a time limit.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The withdraw button sends the request through WithdrawController and WithdrawNetController (Volley). The SDK's
 * hosts and paths are hidden strings (""), so the request reaches no server: it ends in the fail event.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * A copy-on-write list, because events may be added on the thread that posts them while the
     * test thread reads the list.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // The service map is private and static, so reflection is the only way in; its entries
        // stay for the whole run in this JVM.
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        // The proxy answers every call by its return type: false for boolean, the application for
        // Context, 0 for int, and null for everything else, including void and object results.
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
        services.put(IUserService.class.getCanonicalName(), new IUserService.EmptyService());
        // Registering makes onWithdrawEvent receive every WithdrawEvent posted on the default bus
        // during the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters so the default bus keeps no reference to this test instance and sends it no
        // events from later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWithdrawEvent(WithdrawEvent event) {
        events.add(event.getWhat());
    }

    @Test
    public void theWithdrawButtonSendsTheRequestAndShowsItsEnd() throws Exception {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The first child of the content frame is the root view of the page.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The button is taken by position, as the third child of that root.
        Button button = (Button) root.getChildAt(2);

        button.performClick();
        // The first event is posted during the click itself, before any network result.
        assertEquals(Integer.valueOf(1), events.get(0));
        assertFalse(button.isEnabled());

        // Waits at most 10 seconds of wall-clock time for the second event, idling the main looper
        // so callbacks posted to it can run.
        long end = System.currentTimeMillis() + 10_000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs any work posted together with the second event, such
        // as re-enabling the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(3), events.get(1));
        assertTrue(button.isEnabled());
    }
}
