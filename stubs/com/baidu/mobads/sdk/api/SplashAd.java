/*
 * Unlike the Baidu SDK, load requests nothing and ignores its request parameters; eCPM is fixed at
 * "100", and destroy only clears readiness.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import plainad.PlainAd;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.SplashAd: only the members this app calls; a plain ad. */
public class SplashAd {
    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private boolean ready;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onAdFailed("no ad");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason) {
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        PlainAd.showIn(container, "Baidu splash " + placeId, listener::onAdClick, listener::onAdDismissed);
        listener.onAdPresent();
    }

    public void destroy() {
        ready = false;
    }
}
