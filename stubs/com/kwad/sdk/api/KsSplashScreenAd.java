package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import plainad.PlainAd;

/** Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsSplashScreenAd: only the members this app calls; a plain ad. */
public class KsSplashScreenAd {
    private final long posId;
    private final AdTemplate mAdTemplate = new AdTemplate();

    KsSplashScreenAd(long posId) {
        this.posId = posId;
        mAdTemplate.adInfoList.add(new AdInfo());
    }

    /** The plain splash view: it starts showing when attached, its close mark ends it. */
    public View getView(Activity activity, SplashScreenAdInteractionListener listener) {
        // This stub never calls onSkippedAd or onAdShowError and has no countdown, whereas the
        // real splash ends by its timer or skip button.
        View view = PlainAd.closable(activity, "Kuaishou splash " + posId, listener::onAdClicked, listener::onAdShowEnd);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
