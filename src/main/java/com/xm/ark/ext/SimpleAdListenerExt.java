/*
 * Gives every IAdListener event an empty body, so a subclass overrides only the events it needs
 * and the rest are ignored. Because the class is abstract, it is used only through subclasses.
 */
package com.xm.ark.ext;

/**
 * AdWorkerExt 回调的空实现，使用方只覆写关心的事件
 */
public abstract class SimpleAdListenerExt implements IAdListenerExt {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onVideoFinish() {
    }
}
