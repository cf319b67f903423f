package com.baidu.mobads.sdk.api;


/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.ExpressInterstitialListener: only the members this app calls; a plain ad. */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);

    void onNoAd(int code, String msg);

    void onADExposed();

    void onADExposureFailed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onLpClosed();
}
