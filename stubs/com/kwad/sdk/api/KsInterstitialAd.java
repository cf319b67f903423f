package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsInterstitialAd: only the members this app calls; a plain ad. */
public class KsInterstitialAd {
    private final long posId;
    private final AdTemplate mAdTemplate = new AdTemplate();
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
        mAdTemplate.adInfoList.add(new AdInfo());
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) {
            return;
        }
        AdInteractionListener l = listener;
        PlainAd.showFullScreen(activity, "Kuaishou interstitial " + posId,
                () -> { if (l != null) l.onAdClicked(); },
                () -> {
                    if (l != null) {
                        l.onAdClosed();
                        l.onPageDismiss();
                    }
                });
        // Unlike the Kuaishou SDK, this stub ignores the play config and reports show, play start
        // and play end at once, on the calling thread.
        if (l != null) {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
