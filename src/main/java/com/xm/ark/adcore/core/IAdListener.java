/*
 * Callback contract for one ad's lifecycle, from load through show, click, close, reward and video
 * outcomes.
 */
package com.xm.ark.adcore.core;

/**
 * 广告事件回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onVideoFinish();
}
