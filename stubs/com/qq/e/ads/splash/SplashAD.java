package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.pi.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import plainad.PlainAd;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.splash.SplashAD: only the members this app calls; a plain ad. */
public class SplashAD extends LiteAbstractAD {
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * Context, fetchDelay and token go unused in this stub, while the GDT SDK uses fetchDelay as
     * the timeout for the fetch.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    /** Shows the plain splash in the container; closing it dismisses the splash. */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        PlainAd.showIn(container, "GDT splash " + posId, listener::onADClicked, listener::onADDismissed);
        listener.onADPresent();
        listener.onADExposure();
    }
}
