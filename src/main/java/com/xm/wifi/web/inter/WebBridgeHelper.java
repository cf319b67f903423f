/*
 * Static helpers behind a JavaScript bridge. Each reads the JSON argument a page sent, then reads
 * or writes a string in a named preference store, shows a message, opens a page, reports the
 * network type or completes a callback. JSON keys and store names are fixed strings, and stored
 * entries are namespaced by prefixing the requested name. Opening a page tries a link handler, the
 * page service's direct launch, its router shell activity and finally router navigation, in that
 * order.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsStore;
import unnamed.RouteLinkHandler;
import unnamed.MessageUtils;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeHelper {

    /**
     * optString turns a missing name into an empty string, so the lookup then uses the bare
     * prefix; the default is returned when nothing is stored.
     */
    public static String getStoredValue(JSONObject arg) {
        String name = arg.optString(StringDecoder.decode(""));
        String defValue = arg.optString(StringDecoder.decode(""), "");
        return PrefsStore.getInstance().getPrefs(StringDecoder.decode("")).getString(StringDecoder.decode("") + name, defValue);
    }

    public static void showMessage(JSONObject arg) {
        String msg = arg.optString(StringDecoder.decode(""));
        String title = arg.optString(StringDecoder.decode(""));
        // Only the message, after a fixed prefix, is shown; the title plays no part.
        MessageUtils.show(CommonApp.getInstance().getContext(), StringDecoder.decode("") + msg);
    }

    public static boolean setStoredValue(JSONObject arg) {
        String name = arg.optString(StringDecoder.decode(""));
        String value = arg.optString(StringDecoder.decode(""));

        // The whole argument is shown as text before the value is stored, and the method returns
        // true whatever the write does.
        MessageUtils.show(CommonApp.getInstance().getContext(), StringDecoder.decode("") + arg.toString());
        PrefsStore.getInstance().getPrefs(StringDecoder.decode("")).putString(StringDecoder.decode("") + name, value);
        return true;
    }

    /**
     * A null argument or an empty path returns silently, and exceptions from launching are caught
     * and printed, so the caller never sees a failure.
     */
    public static void openPage(JSONObject arg, NavCallback navCallback) {
        if (arg == null) {
            return;
        }

        String path = arg.optString(StringDecoder.decode(""));
        String target = arg.optString(StringDecoder.decode(""));
        boolean wait = arg.optBoolean(StringDecoder.decode(""));

        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            // Paths with a fixed marker go to the link handler; all others go through the page
            // service.
            if (path.contains(StringDecoder.decode(""))) {

                RouteLinkHandler.launchFromLink(path);

            } else {
                com.xm.wifi.page.IPageService shellPageService = new CommonPageService();

                if (shellPageService.doLaunch(path)) {
                    return;
                }

                if (shellPageService.checkLaunchARouterShellActivity(path)) {
                    shellPageService.launchARouterShellActivity(path);
                    return;
                }

                // optBoolean yields false when the key is missing, so navCallback is passed only
                // when the page explicitly asks to wait.
                RouteLinkHandler.navigateWithCallback(Uri.parse(path), !wait ? null : navCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getNetworkType() {

        // Stays empty when disconnected or for a type with no case below.
        String netType = "";
        if (NetworkUtils.isConnected()) {

            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();

            switch (type) {
                case NETWORK_ETHERNET:
                    netType = StringDecoder.decode("");
                    break;
                case NETWORK_WIFI:
                    netType = StringDecoder.decode("");
                    break;
                case NETWORK_4G:
                    netType = StringDecoder.decode("");
                    break;
                case NETWORK_3G:
                    netType = StringDecoder.decode("");
                    break;
                case NETWORK_2G:
                    netType = StringDecoder.decode("");
                    break;

                case NETWORK_UNKNOWN:
                    netType = StringDecoder.decode("");
                    break;
                default:
                    break;
            }
        }

        // The reply is always a one-field JSON object string, even when netType is empty.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void doNothing(Context ctx, CompletionHandler handler) {

    }


    /**
     * Completes the handler once with an empty JSON object, {}, whatever the request holds.
     */
    public static void replyEmpty(Context ctx, JSONObject jsonObject, CompletionHandler handler) {
        String reqData = jsonObject.optString(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        handler.complete(json.toString());
    }
}
