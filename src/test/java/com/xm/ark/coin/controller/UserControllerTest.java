/*
 * Checks that a coin request through UserController, which has no server to reach, reaches the
 * caller's onFail and posts UserEvents. Before the request, setUp puts two services into
 * ModuleService's static map: a reflective proxy that answers with defaults, and
 * IUserService.EmptyService. It also registers the test on the default EventBus so onUserEvent
 * records what each posted event carries. The test then polls for up to ten seconds, draining the
 * main looper, until a callback has been recorded, and checks the callback and the event values.
 */
package com.xm.ark.coin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.UserInfoCallback;

/**
 * The coin request goes from UserController through UserNetController and Volley. The SDK's hosts and paths are
 * hidden strings (""), so the request has no server to reach: it ends in the error path, which the run checks.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    /**
     * Filled by EventBus delivery and the request callbacks and read by the wait loop, which may
     * run on different threads, so a concurrent list is used.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final List<String> failures = new CopyOnWriteArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // The private static map that ModuleService resolves services from, keyed by the
        // interface's canonical name; entries put here replace whatever the SDK registered.
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        // Every IModuleSceneAdService call gets a default: false for boolean, 0 for int, null for
        // anything else; a method returning another primitive such as long would throw, because a
        // proxy cannot return null for a primitive.
        services.put(IModuleSceneAdService.class.getCanonicalName(), (IModuleService) Proxy.newProxyInstance(
                IModuleSceneAdService.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    return type == int.class ? 0 : null;
                }));
        services.put(IUserService.class.getCanonicalName(), new IUserService.EmptyService());
        // The default EventBus is process-wide, so tearDown must unregister or this instance would
        // keep receiving events in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        // Only getWhat() is kept, so the assertions compare event codes and not event objects.
        events.add(event.getWhat());
    }

    @Test
    public void aCoinRequestThatFailsTellsTheCallerAndPostsTheFailEvent() throws Exception {
        UserController.getInstance(RuntimeEnvironment.getApplication()).requestCoins(1, 2, "extra",
                new UserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfoBean userInfo) {
                        failures.add("success");
                    }

                    @Override
                    public void onFail(String message) {
                        failures.add("fail");
                    }
                });

        // Volley delivers its answer through the main looper, which Robolectric does not run by
        // itself, so each round idles it and then sleeps briefly to let the network thread
        // progress.
        long end = System.currentTimeMillis() + 10_000;
        while (failures.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If ten seconds pass with no callback, get(0) throws IndexOutOfBoundsException rather
        // than failing the assertion.
        assertEquals("fail", failures.get(0));
        // The list holds Objects, so 11 is boxed to Integer and must equal the boxed getWhat()
        // value; the first event posted must carry 11.
        assertEquals(11, events.get(0));
        // Event 13 may come at any position after the first.
        assertTrue(events.contains(13));
    }
}
