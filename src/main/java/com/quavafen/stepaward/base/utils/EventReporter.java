/*
 * Builds JSON event payloads and passes them as a string to AdSdkFacade.openLaunchPage. Each
 * payload puts a fixed event name beside a params object holding an is-new flag, content, a URL
 * and a false flag. reportAppStart and reportAppEnd go through reportEventDefault, which turns a
 * decoded path into a URL with NetworkUtils2.buildApiUrl. reportEventWithFlag builds its URL with
 * getNetworkPrefix instead.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.NetworkCheck;
import com.xm.ark.adcore.core.AdSdkFacade;
import unnamed.ExternalConfigReader;

public class EventReporter {

    /**
     * JSON keys shared by all three report builders, so every payload has the same shape.
     */
    private static final String keyEvent = StringDecoder.decode("");
    private static final String keyParams = StringDecoder.decode("");
    private static final String keyIsNew = StringDecoder.decode("");
    private static final String keyContent = StringDecoder.decode("");
    private static final String keyEncoded = StringDecoder.decode("");
    private static final String keyFlag = StringDecoder.decode("");

    /**
     * Top-level event value written into every payload.
     */
    private static final String eventName = StringDecoder.decode("");
    private static final String eventSuffix = StringDecoder.decode("");

    public static void reportAppStart(Context context) {
        reportEventDefault(context, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    /**
     * Chooses a base URL and appends host to it. When NetworkCheck is enabled, a non-empty
     * external second value comes first; otherwise net mode 0 selects the default base URL and any
     * other mode the alternate one. When disabled, the alternate base URL is always used. For
     * example, mode 0 with host "/a" gives the default base followed by "/a".
     */
    public static String getNetworkPrefix(String host) {
        String result = "";
        if(NetworkCheck.getEnabled()){
            String secondkey = ExternalConfigReader.getSecondValue();
            if (!secondkey.isEmpty()) {
                for (int i = 0; i < 10; i++) {
                }
                return secondkey + host;
            }
            if (ProviderRouter.getInstance().getProductService().getNetMode() == 0) {
                result = ProviderRouter.getInstance().getProductService().getDefaultBaseUrl() + host;
            } else {
                result = ProviderRouter.getInstance().getProductService().getAlternateBaseUrl() + host;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
        }else{
            result = ProviderRouter.getInstance().getProductService().getAlternateBaseUrl() + host;
            for (int i = 0; i < 10; i++) {
            }
        }
        return result;
    }

    /**
     * 上报事件包含content字段
     */
    public static void reportEventWithContent(Context context, String url, boolean isNew, String content) {

        try {
            JSONObject params = new JSONObject();
            // isNew and content come from the caller here, while the other two builders fix them
            // to true and "".
            params.put(keyIsNew, isNew);
            params.put(keyContent, content);
            params.put(keyEncoded, NetworkUtils2.buildApiUrl(url));
            params.put(keyFlag, false);

            JSONObject json = new JSONObject();
            json.put(keyEvent, eventName);
            json.put(keyParams, params);

            // Reached only if every put succeeded. A JSONException is printed and nothing is sent.
            AdSdkFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 事件上报(默认参数)
     */
    public static void reportEventDefault(Context context, String url) {

        try {
            JSONObject params = new JSONObject();
            params.put(keyIsNew, true);
            params.put(keyContent, "");
            // The caller's path is expanded into a full API URL before it goes into the payload.
            params.put(keyEncoded, NetworkUtils2.buildApiUrl(url));
            params.put(keyFlag, false);

            JSONObject json = new JSONObject();
            json.put(keyEvent, eventName);
            json.put(keyParams, params);

            AdSdkFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    public static void reportAppEnd(Context context) {
        reportEventDefault(context, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 特殊上报带flag的事件
     */
    public static void reportEventWithFlag(Context context, String prefix, boolean flag) {

        try {
            JSONObject params = new JSONObject();
            params.put(keyIsNew, true);
            params.put(keyContent, "");
            // An extra decoded key carries the caller's flag. Only this builder adds it.
            params.put(StringDecoder.decode(""), flag);
            // Uses getNetworkPrefix, so the URL follows external config and the net mode rather
            // than buildApiUrl.
            params.put(keyEncoded, getNetworkPrefix(prefix));
            params.put(keyFlag, false);

            JSONObject json = new JSONObject();
            json.put(keyEvent, eventName);
            json.put(keyParams, params);

            AdSdkFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
