package com.kwad.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsLoadManager: only the members this app calls; a plain ad. */
public class KsLoadManager {
    KsLoadManager(Context context) {
    }

    /** The bidding token of a scene: here its position id. */
    public String getBidRequestToken(KsScene scene) {
        // The SDK returns an encoded bidding token rather than the bare position id.
        return String.valueOf(scene.getPosId());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlainAd.post(() -> {
            // Here a load fails only for a missing scene or a non-positive position id and
            // otherwise always fills exactly one ad, while the SDK can report no fill or return
            // several ads. The same holds for every load method below.
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            list.add(new KsFullScreenVideoAd(scene.getPosId()));
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlainAd.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            List<KsInterstitialAd> list = new ArrayList<>();
            list.add(new KsInterstitialAd(scene.getPosId()));
            listener.onInterstitialAdLoad(list);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlainAd.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlainAd.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsRewardVideoAd> list = new ArrayList<>();
            list.add(new KsRewardVideoAd(scene.getPosId()));
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        PlainAd.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFeedAd> list = new ArrayList<>();
            list.add(new KsFeedAd(scene.getPosId()));
            listener.onFeedAdLoad(list);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        PlainAd.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsDrawAd> list = new ArrayList<>();
            list.add(new KsDrawAd(scene.getPosId()));
            listener.onDrawAdLoad(list);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
