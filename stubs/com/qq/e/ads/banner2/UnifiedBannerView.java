package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import plainad.PlainAd;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.banner2.UnifiedBannerView: only the members this app calls; a plain ad. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final String posId;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> extras, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The stored interval is never read, so this banner never rotates, unlike the real one.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    /** Loads a plain banner; it shows (exposure) once it is in a window. */
    public void loadAD() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            removeAllViews();
            addView(PlainAd.closable(getContext(), "GDT banner " + posId, listener::onADClicked, listener::onADClosed));
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return LiteAbstractAD.PLAIN_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    /**
     * Both bidding notices do nothing in this stub; the real SDK reports them to its server.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        removeAllViews();
    }
}
