/*
 * Unlike the Baidu SDK, load requests nothing and the eCPM is fixed at "100"; show works once per
 * load, and the close always reports play scale 1.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import plainad.PlainAd;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.FullScreenVideoAd: only the members this app calls; a plain ad. */
public class FullScreenVideoAd {
    private final Context context;
    private final String placeId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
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
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason) {
    }

    /** Shows the plain ad over the top activity; the video ends at once. */
    public void show() {
        Activity activity = PlainAd.activityOf(context);
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        PlainAd.showFullScreen(activity, "Baidu full-screen video " + placeId, listener::onAdClick, () -> listener.onAdClose(1f));
        listener.onAdShow();
        listener.playCompletion();
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
