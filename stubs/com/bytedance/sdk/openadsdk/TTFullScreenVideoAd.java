package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import plainad.PlainAd;

/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: only the members this app calls; a plain ad. */
public class TTFullScreenVideoAd {
    private final Context context;
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, while the SDK reports app-download progress to it for
     * download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** Shows the plain ad over the activity; the video ends at once, the close mark closes it. */
    public void showFullScreenVideoAd(Activity activity) {
        Activity target = activity != null ? activity : PlainAd.activityOf(context);
        if (shown || target == null) {
            return;
        }
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        PlainAd.showFullScreen(target, "CSJ full-screen video " + codeId,
                () -> { if (l != null) l.onAdVideoBarClick(); },
                () -> { if (l != null) l.onAdClose(); });
        if (l != null) {
            l.onAdShow();
            l.onVideoComplete();
        }
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
