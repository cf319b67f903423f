/*
 * Holds three preloaded ad workers and the detection item provider for the safety-detection
 * screen. loadAds creates and loads the main ad, then the result ad, then the banner. If the main
 * ad closes or fails, releaseResultAd tracks an event and destroys the result worker. If the
 * result ad closes or fails to show, resultLiveData receives true, which the fragment observes to
 * show its result layout, and the banner worker is destroyed. dismissAd destroys the main worker
 * directly.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.AnalyticsTrackerKtKt;
import unnamed.PreLoadAdWorkerFactory;
import unnamed.PreLoadCallback;

public class SafeDetectViewModel extends AbstractViewModel {
    private PreLoadAdWorker mainAdWorker;
    private PreLoadAdWorker bannerAdWorker;
    private PreLoadAdWorker resultAdWorker;
    private final DetectItemProvider detectItems = new DetectItemProvider();
    /**
     * Only ever receives true, posted when the result ad closes or fails to show.
     */
    private final LiveDecoration<Boolean> resultLiveData = new LiveDecoration<>();

    private void loadBannerAd(ViewGroup container) {
        AdWorkerParams params = new AdWorkerParams();

        params.setBannerContainer(container);
        // Each custom-style render builds a SignalPlusResultAdRender on the current top activity,
        // with the banner container as its ad container.
        params.setCusStyleRenderFactory((adClassify, token, adContainer, adOption) -> new SignalPlusResultAdRender(ActivityUtils.getTopActivity(), container));
        PreLoadCallback mPreLoadCallback = new PreLoadCallback.Builder()
                .setPlacementId(StringDecoder.decode(""))
                .setAdWorkerParams(params)
                .build();
        bannerAdWorker = PreLoadAdWorkerFactory.getInstance().createPreLoadWorker(ActivityUtils.getTopActivity(), mPreLoadCallback);
        bannerAdWorker.load();
    }

    private void loadResultAd() {
        PreLoadCallback mPreLoadCallback = new PreLoadCallback.Builder()
            .setPlacementId(StringDecoder.decode(""))
            .setAdListener(new AdEventListener() {
                @Override
                public void onAdClosed() {
                    resultLiveData.postValue(true);
                    // bannerAdWorker is set only by loadBannerAd, which loadAds calls after this
                    // worker is created, so it may still be null here.
                    if (null != bannerAdWorker) {
                        bannerAdWorker.destroy(ActivityUtils.getTopActivity());
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    resultLiveData.postValue(true);
                    if (null != bannerAdWorker) {
                        bannerAdWorker.destroy(ActivityUtils.getTopActivity());
                    }
                }
            })
            .build();
        resultAdWorker = PreLoadAdWorkerFactory.getInstance().createPreLoadWorker(ActivityUtils.getTopActivity(), mPreLoadCallback);
        resultAdWorker.load();
    }

    private void releaseResultAd() {
        // The page source and tracking event are recorded before the result worker is destroyed.
        ARouterShellActivity.pageSource = StringDecoder.decode("");
        AnalyticsTrackerKtKt.trackEvent(StringDecoder.decode(""));
        if (null != resultAdWorker) {
            resultAdWorker.destroy(ActivityUtils.getTopActivity());
        }
    }


    public void loadAds(ViewGroup container) {
        PreLoadCallback mPreLoadCallback = new PreLoadCallback.Builder()
                .setPlacementId(StringDecoder.decode(""))
                .setAdListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        releaseResultAd();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        releaseResultAd();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        releaseResultAd();
                    }

                })
                .build();
        mainAdWorker = PreLoadAdWorkerFactory.getInstance().createPreLoadWorker(ActivityUtils.getTopActivity(), mPreLoadCallback);
        mainAdWorker.load();
        // The result and banner workers are created after the main worker; the result worker must
        // exist before a main-ad callback calls releaseResultAd.
        loadResultAd();
        loadBannerAd(container);
    }

    /**
     * The fragment calls this 800 ms after its entry animation starts; the worker is null if
     * loadAds has not run yet.
     */
    public void dismissAd() {
        if (null != mainAdWorker) {
            mainAdWorker.destroy(ActivityUtils.getTopActivity());
        }
    }

    public LiveDecoration<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public DetectItemProvider getDetectItems() {
        return detectItems;
    }
}
