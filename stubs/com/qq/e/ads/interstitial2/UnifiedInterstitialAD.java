package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import plainad.PlainAd;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.interstitial2.UnifiedInterstitialAD: only the members this app calls; a plain ad. */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extras, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Does nothing in this stub; the real ad applies the mute settings.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        // Any nonempty posId loads here, while the real SDK requests an ad over the network and
        // can fail for other reasons.
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    /** Loads the half-screen ad: the same plain ad as the full-screen one. */
    public void loadAD() {
        loadFullScreenAD();
    }

    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    /** Shows the plain ad over the activity; its video "plays" to the end at once. */
    public void showFullScreenAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlainAd.showFullScreen(activity, "GDT interstitial " + posId, listener::onADClicked, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoPageClose();
            }
            listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
    }

    public void destroy() {
        loaded = false;
    }
}
