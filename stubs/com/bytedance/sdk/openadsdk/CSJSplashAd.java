/*
 * Download, click-eye and showSplashClickEyeView calls do nothing, media extra info is always
 * empty, and the interaction type is fixed at 3.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import plainad.PlainAd;

/** Stand-in for the Pangle/CSJ (ByteDance) ad SDK class com.bytedance.sdk.openadsdk.CSJSplashAd: only the members this app calls; a plain ad. */
public class CSJSplashAd {
    private final Context context;
    private final String codeId;
    private SplashAdListener listener;
    private View splashView;

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    /** 3 = a landing page; a plain ad opens nothing. */
    public int getInteractionType() {
        return 3;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** The plain splash view; tapping it is a click, its close mark closes the splash. */
    public View getSplashView() {
        if (splashView == null) {
            splashView = PlainAd.closable(context, "CSJ splash " + codeId,
                    () -> listener.onSplashAdClick(this), () -> listener.onSplashAdClose(this, 1));
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.addView(getSplashView());
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
