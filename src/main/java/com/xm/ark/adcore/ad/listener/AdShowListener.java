/*
 * Fans each ad event out to the caller's own listener first and then to the other registered
 * listeners. Every callback wraps its call in a small Event lambda and hands it to dispatch. The
 * optional AdLoader is attached afterwards through setAdLoader.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 广告回调的分发：把每个事件转给调用方的回调及另外登记的回调
 */
public abstract class AdShowListener implements IAdListenerProxy {

    private final IAdListener sourceListener;
    /**
     * The list is stored by reference, not copied, so listeners the caller adds or removes later
     * are seen on the next dispatch.
     */
    private final List<IAdListener> listeners;
    /**
     * Stays null until setAdLoader is called.
     */
    private AdLoader adLoader;

    public AdShowListener(IAdListener sourceListener, List<IAdListener> listeners) {
        this.sourceListener = sourceListener;
        this.listeners = listeners;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    @Override
    public IAdListener getSourceListener() {
        return sourceListener;
    }

    private interface Event {
        void send(IAdListener listener);
    }

    /**
     * Order is the source listener first, then the extras. Null entries and the source itself are
     * skipped so it is never called twice. For example, with extras [source, A, null] the calls go
     * to source, then A.
     */
    private void dispatch(Event event) {
        if (sourceListener != null) {
            event.send(sourceListener);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener != sourceListener) {
                    event.send(listener);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            // Listeners that only implement the older IAdListener get the no-argument failure
            // callback, so the ErrorInfo is dropped for them rather than the event.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onAdExtraReward(EmptyBean bean) {
        dispatch(l -> {
            // IAdListener has no extra-reward callback, so plain IAdListener implementations
            // simply do not receive this event.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(bean);
            }
        });
    }
}
