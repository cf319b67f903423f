/*
 * Unlike the Baidu SDK, load sends no request and the eCPM is always "100"; show works once per
 * load, and a null activity is ignored.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import plainad.PlainAd;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.ExpressInterstitialAd: only the members this app calls; a plain ad. */
public class ExpressInterstitialAd {
    private final String placeId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onNoAd(-1, "no ad");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingFail(String reason) {
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        PlainAd.showFullScreen(activity, "Baidu interstitial " + placeId, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
