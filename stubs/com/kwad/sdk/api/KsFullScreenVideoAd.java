package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsFullScreenVideoAd: only the members this app calls; a plain ad. */
public class KsFullScreenVideoAd {
    private final long posId;
    private final AdTemplate mAdTemplate = new AdTemplate();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
        mAdTemplate.adInfoList.add(new AdInfo());
    }

    /**
     * This is false only after a show here, while the SDK also checks whether the loaded ad is
     * still valid.
     */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the plain ad over the activity; the video ends at once, its close mark dismisses the page. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        PlainAd.showFullScreen(activity, "Kuaishou full-screen video " + posId,
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onPageDismiss(); });
        if (l != null) {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
