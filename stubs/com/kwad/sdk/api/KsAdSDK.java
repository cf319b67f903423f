package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsAdSDK: only the members this app calls; a plain ad. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    /** Starts the SDK; its load manager exists once it has an app id. */
    public static boolean init(Context context, SdkConfig config) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            return false;
        }
        loadManager = new KsLoadManager(context);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /**
     * The flag is ignored here, while the SDK turns personalised ads on or off with it.
     */
    public static void setPersonalRecommend(boolean enable) {
    }
}
