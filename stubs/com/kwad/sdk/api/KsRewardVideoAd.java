package com.kwad.sdk.api;

import android.app.Activity;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsRewardVideoAd: only the members this app calls; a plain ad. */
public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the plain ad over the activity; the video ends at once and the reward is verified. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The config argument is ignored in this stub, while the real SDK applies its settings,
        // such as sound, to playback.
        if (shown || activity == null) {
            return;
        }
        shown = true;
        RewardAdInteractionListener l = listener;
        PlainAd.showFullScreen(activity, "Kuaishou reward video " + posId,
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onPageDismiss(); });
        if (l != null) {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
