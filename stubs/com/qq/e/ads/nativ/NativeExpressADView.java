package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import plainad.PlainAd;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.nativ.NativeExpressADView: only the members this app calls; a plain ad. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /** Renders the plain ad into this view; tapping it is a click, its close mark closes it. */
    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        PlainAd.showIn(this, "GDT express " + posId, () -> listener.onADClicked(this), () -> listener.onADClosed(this));
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure fires on every attach here, rendered or not; the real SDK reports it once, when
        // the ad is seen.
        listener.onADExposure(this);
    }

    public int getECPM() {
        return com.qq.e.comm.pi.LiteAbstractAD.PLAIN_ECPM;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        removeAllViews();
    }
}
