package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.comm.managers.GDTAdSdk: only the members this app calls; a plain ad. */
public class GDTAdSdk {
    private static final GDTAdSdk INSTANCE = new GDTAdSdk();
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdSdk getGDTAdManger() {
        return INSTANCE;
    }

    /** The bidding buyer id: here the app id the SDK was started with. */
    public String getBuyerId(Map<?, ?> extras) {
        return appId == null ? "" : appId;
    }
}
