/*
 * Wraps AdWorker so that, while CommonApp reports ads as disabled, loading and showing report a
 * failure to the listener instead of reaching the ad SDK. Every listener given to the worker is
 * wrapped in AdListenerProxy, which forwards each callback to it only when it is non-null. The
 * constructor hands the raw listener to super and then passes it through setAdListener, so the
 * worker ends up holding the proxy.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SafeAdWorker extends AdWorker
{

    /**
     * One message used for both disabled cases: the ErrorInfo on show and the failure string on
     * reload.
     */
    protected static final String errorMessage = StringDecoder.decode("");

    //广告监听器代理类，

    protected AdListenerProxy listenerProxy;


    public SafeAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener)
    {
        super(activity, adRequest, adWorkerParams, adListener);
        // Replaces the raw listener given to super with a proxy around it, and fills listenerProxy
        // for showAd and reloadAd.
        setAdListener(adListener);
    }


    @Override
    public void showAd(Activity activity)
    {
        if (CommonApp.getInstance().isAdDisabled())
        {
            if (listenerProxy != null)
            {
                // Uses the proxy's ErrorInfo overload, which passes the details to an IAdListener2
                // listener and falls back to the plain onAdShowFailed otherwise.
                ErrorInfo errorInfo = new ErrorInfo(4, SafeAdWorker.errorMessage);
                listenerProxy.onAdShowFailed(errorInfo);
            }
        }
        else
        {
            super.showAd(activity);
        }
    }

    @Override
    public void setAdListener(IAdListener adListener)
    {
        // Each call makes a new proxy, so listenerProxy always wraps the listener set most
        // recently.
        listenerProxy = new AdListenerProxy(adListener, this);
        super.setAdListener(listenerProxy);
    }

    @Override
    public void reloadAd()
    {

        // With ads disabled, the listener gets an ordinary onAdFailed, so callers go through their
        // normal failure path.
        if (CommonApp.getInstance().isAdDisabled())
        {
            if (listenerProxy != null)
            {
                listenerProxy.onAdFailed(SafeAdWorker.errorMessage);
            }
        }
        else
        {
            super.reloadAd();
        }
    }

    /**
     * Stays safe when the wrapped listener is null: every callback checks it before forwarding.
     */
    public static class AdListenerProxy implements IAdListener2
    {

        private final IAdListener listener;
        private final AdWorker worker;

        public AdListenerProxy(IAdListener listener, AdWorker worker)
        {
            this.listener = listener;
            this.worker = worker;
        }

        private void verifyShown()
        {
            if (worker == null)
            {
            }
        }

        private void verifyClicked()
        {
            if (worker == null)
            {
            }
        }

        @Override
        public void onAdClicked()
        {
            if (listener != null)
            {
                listener.onAdClicked();
            }
            verifyClicked();
        }

        @Override
        public void onAdClosed()
        {
            if (listener != null)
            {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s)
        {
            if (listener != null)
            {
                listener.onAdFailed(s);
            }
        }

        @Override
        public void onAdLoaded()
        {
            if (listener != null)
            {
                listener.onAdLoaded();
            }
            verifyShown();
        }

        @Override
        public void onAdShowFailed()
        {
            if (listener != null)
            {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed()
        {
            if (listener != null)
            {
                listener.onAdShowed();
            }
            verifyShown();
        }

        @Override
        public void onRewardFinish()
        {
            if (listener != null)
            {
                listener.onRewardFinish();
            }
            verifyShown();
        }

        @Override
        public void onSkippedVideo()
        {
            if (listener != null)
            {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess()
        {
            if (listener != null)
            {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish()
        {
            if (listener != null)
            {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo)
        {
            if (listener != null)
            {
                // Only IAdListener2 listeners can accept the ErrorInfo, so others get the overload
                // without arguments.
                if (listener instanceof IAdListener2)
                {
                    IAdListener2 listener2 = (IAdListener2) listener;
                    listener2.onAdShowFailed(errorInfo);
                }
                else
                {
                    listener.onAdShowFailed();
                }
            }
        }

        /**
         * Extra reward events are not forwarded to the wrapped listener.
         */
        @Override
        public void onAdExtraReward(EmptyBean arg)
        {

        }
    }
}
