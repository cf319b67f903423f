package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * CommonWebViewActivity hangs SceneSdkBaseWebInterface on its web view: a call from the page (DSBridge's "call")
 * runs the bridge's Java method and answers the page; "close" closes the page. The page's intent keys are hidden
 * (""), so the run hands its extras under "" (a color: the status-bar color reads that key too, and the default
 * color is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // stats the page reports go to a cache whose SQL is hidden: its failure stays on its own thread
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().prdid("1234").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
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
                    if (type == Context.class) {
                        return RuntimeEnvironment.getApplication();
                    }
                    return type == int.class ? 0 : null;
                }));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Test
    public void aBridgeCallFromThePageRunsItsJavaMethodAndCloseClosesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        // every string extra of the page reads key "": the status-bar color must parse, so "" carries a color
        intent.putExtra("", "#FFFFFF");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        DWebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();

        JSONObject answer = new JSONObject(webView.call("getSceneSDKStatusString", "{\"data\":{}}"));
        assertEquals(0, answer.getInt("code"));
        JSONObject status = new JSONObject(answer.getString("data"));
        assertEquals("1234", status.getString("prdid"));
        assertTrue(status.getBoolean("inited"));

        // the back route (BaseActivity) reads key "" too: the page hands it to the launcher, then finishes 0.5 s later
        webView.call("close", "{\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSilentBindWithoutWeChatUserInfoAnswersOnceAndBindsNothing() throws Exception {
        List<String> userServiceCalls = new ArrayList<>();
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        IModuleService userService = services.put(IUserService.class.getCanonicalName(),
                (IModuleService) Proxy.newProxyInstance(IUserService.class.getClassLoader(),
                        new Class<?>[]{IUserService.class}, (proxy, method, args) -> {
                            userServiceCalls.add(method.getName());
                            return method.getReturnType() == boolean.class ? false : null;
                        }));
        List<Object> answers = new ArrayList<>();
        new SceneSdkBaseWebInterface(RuntimeEnvironment.getApplication(), null, null)
                .tryBindWxSilent(new JSONObject(), new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answers.add(retValue);
                    }

                    @Override
                    public void complete() {
                        answers.add(null);
                    }

                    @Override
                    public void setProgressData(Object value) {
                    }
                });

        services.put(IUserService.class.getCanonicalName(), userService);
        assertEquals(1, answers.size());
        assertFalse(userServiceCalls.contains("bindWeChatInfoToAccount"));
    }
}
