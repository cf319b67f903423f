package com.baidu.mobads.sdk.api;


/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.SplashInteractionListener: only the members this app calls; a plain ad. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
