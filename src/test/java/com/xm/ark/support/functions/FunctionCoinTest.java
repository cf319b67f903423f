/*
 * Checks that FunctionCoin's coin info and withdraw list requests, with no server able to answer,
 * end in the caller's error listener with a CommonResp. setUp initialises AdSdkFacade with empty
 * params, tolerating the IllegalStateException thrown once the application is set. It then puts a
 * reflective IModuleSceneAdService proxy and IUserService.EmptyService into ModuleService's static
 * service map. await drains the main looper and polls for up to ten seconds until a listener has
 * answered, then returns the first answer.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.support.functions.common.CommonResp;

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

/**
 * FunctionCoin's requests go through CoinProvider to the coin and withdraw net controllers and Volley. The SDK's
 * hosts and paths are hidden strings (""), so no server answers: each request ends in the caller's error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionCoinTest {

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * Written by Volley's answer delivery and read by the polling loop, so a concurrent list is
     * used.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application is set before the module services start
        }
        // Private static map keyed by the interface's canonical name; entries put here replace the
        // SDK's registered services.
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        services.put(IModuleSceneAdService.class.getCanonicalName(), (IModuleService) Proxy.newProxyInstance(
                IModuleSceneAdService.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    // Methods returning a Context get the test Application; all others get the
                    // false, 0 or null defaults, and any other primitive return type would throw
                    // on the null.
                    if (type == Context.class) {
                        return RuntimeEnvironment.getApplication();
                    }
                    return type == int.class ? 0 : null;
                }));
        services.put(IUserService.class.getCanonicalName(), new IUserService.EmptyService());
    }

    /**
     * If no answer arrives within ten seconds, get(0) throws IndexOutOfBoundsException.
     */
    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answers.get(0);
    }

    @Test
    public void aCoinRequestWithNoServerEndsInTheErrorListener() throws Exception {
        // Both listeners add to the same list, so the class of the first answer tells which one
        // ran.
        FunctionCoin.getUserCoinInfo("user-1", answers::add, resp -> answers.add(resp));

        Object answer = await();
        assertEquals(CommonResp.class, answer.getClass());
        // The error listener's CommonResp carries code -1.
        assertEquals(-1, ((CommonResp) answer).getCode());
    }

    @Test
    public void aWithdrawListRequestWithNoServerEndsInTheErrorListener() throws Exception {
        FunctionCoin.getWithdrawList("user-1", answers::add, resp -> answers.add(resp));

        // For the withdraw list only the answer's class is checked, not its code.
        assertEquals(CommonResp.class, await().getClass());
    }
}
