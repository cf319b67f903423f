/*
 * Robolectric tests of WeChat login results in WXEntryActivity. Each test starts the SDK facade,
 * puts a proxy IWeChatService into ModuleService's static map that records the second argument of
 * every notifyResult call, and only then builds the activity. One test sends a token-exchange
 * answer straight to the activity's handler. The other gives onResp a granted auth response and
 * polls the main looper until the request thread's result arrives. After each test, sInited is
 * reset so the next test can run init again.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's WeChat login screen hands the token exchange's answer to the login caller. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Clears the facade's init flag. Without this, the next test's init call would not run with a
     * fresh application and params.
     */
    @After
    public void resetSdkInit() throws Exception {
        Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * Returns the started activity. The stub is registered before the activity is built, so the
     * activity finds it in the map.
     */
    @SuppressWarnings("unchecked")
    private static WXEntryActivity startWithLoginResults(List<WxLoginResult> results) throws Exception {
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().prdid("1234").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<String, IModuleService>) services.get(null)).put(IWeChatService.class.getCanonicalName(),
                (IModuleService) Proxy.newProxyInstance(IWeChatService.class.getClassLoader(),
                        new Class<?>[]{IWeChatService.class}, (proxy, method, args) -> {
                            // notifyResult's second argument is the login result. Every other
                            // method of the proxy does nothing and returns null.
                            if (method.getName().equals("notifyResult")) {
                                results.add((WxLoginResult) args[1]);
                            }
                            return null;
                        }));
        return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    }

    @Test
    public void aRefusedTokenExchangeAnswersTheLoginCaller() throws Exception {
        List<WxLoginResult> results = new ArrayList<>();
        WXEntryActivity activity = startWithLoginResults(results);
        Field handlerField = WXEntryActivity.class.getDeclaredField("handler");
        handlerField.setAccessible(true);

        // the exchange's answer, as the request thread hands it on: its keys are hidden (""), so "" holds the error code
        Message answer = Message.obtain((Handler) handlerField.get(activity), 1);
        Bundle data = new Bundle();
        data.putString("", "{\"\":40029}");
        answer.setData(data);
        answer.sendToTarget();
        // Runs the queued message, so the result is recorded before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // The error code in the bundle's JSON is handed on unchanged as the result code.
        assertEquals(40029, results.get(0).getResultCode());
    }

    @Test
    public void aFailedTokenRequestAnswersTheLoginCaller() throws Exception {
        List<WxLoginResult> results = new ArrayList<>();
        WXEntryActivity activity = startWithLoginResults(results);
        SendAuth.Resp granted = new SendAuth.Resp();
        // ERR_OK with a code moves onResp on to the token request on its own thread.
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "code";

        // the token request's address is hidden (""), so the request thread fails to reach it
        activity.onResp(granted);
        // Polls up to 50 times at 100 ms each, about 5 s in all. Each pass idles the main looper
        // so a result posted there can run.
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        assertNull(results.get(0)); // no result: the service answers the caller with a failure
    }
}
