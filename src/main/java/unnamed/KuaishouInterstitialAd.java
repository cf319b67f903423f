/*
 * Loads one interstitial ad from the ad SDK once the base loader's countdown starts and the SDK is
 * ready, then shows it on request. A successful load keeps the first returned ad and builds an
 * interaction listener that passes click, show, skip and close events to adListener. A failed or
 * empty load moves on through loadNext and records a failure stat. doShow works only after a load
 * has stored an ad. Advertiser details are read by reflection from the stored ad's template.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 插屏/插播
 */
public class KuaishouInterstitialAd extends KsBaseLoader {

    /** 插播广告 */
    private KsInterstitialAd interstitialAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same listener again
     * before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KuaishouInterstitialAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adConfig, positionConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected void onCountdownStarted() {
        // loadAd is handed to runWhenSdkReady rather than called directly, which ties the request
        // to the base loader's SDK-readiness handling.
        runWhenSdkReady(() -> loadAd());
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // The scene comes from the base class builder, so any position or request settings it
        // applies are carried into the SDK request.
        KsScene kuaiScene = buildSceneBuilder().build();
        // 获取广告管理对象
        KsLoadManager kuaishouAdManager = KsAdSDK.getLoadManager();
        // 加载插屏广告
        kuaishouAdManager.loadInterstitialAd(kuaiScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // loadNext runs before the failure stat, so the next source starts even if
                // recording the stat fails.
                loadNext();
                // The numeric error code and the SDK message are joined into one failure text.
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {
                // A null or empty result is treated as a failure, the same way as onError.
                if (ksInterstitialAds == null || ksInterstitialAds.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                interstitialAd = ksInterstitialAds.get(0);
                // 广告交互监听
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    // Page dismiss and the video playback callbacks are not forwarded, so only
                    // onAdClosed reports closing to adListener.
                    @Override
                    public void onPageDismiss() {
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onAdClosed() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so events that follow the
                // loaded callback already reach adListener.
                interstitialAd.setAdInteractionListener(interactionListener);
                if (KuaishouInterstitialAd.this.adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has been loaded or no activity is given.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // 0: not configured; 1: muted
            if (mutedConfig != 0) {
                // With mutedConfig 1 this passes false and mutes the video; any other non-zero
                // value, such as 2, turns sound on; with 0 the builder's default is kept.
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity, playConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader to the ad core as an interaction-type source.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a loaded ad, because it reads a declared field of the ad's runtime class by name
        // and lets any failure escape through the Throwable signature.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its ad info list is empty; otherwise it
        // returns only the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports eCPM calculation as supported, whatever the load state.
        return true;
    }
}
