/*
 * Loads one KsAdSDK rewarded video when the base loader's countdown starts and plays it in the
 * given activity on show. Load failures and empty results call loadNext and record a failure,
 * while success keeps the first ad and reports onAdLoaded. Show-time events are wired in doShow
 * just before playing: play start maps to onAdShowed, reward verification to onStimulateSuccess,
 * page dismissal to onRewardFinish and then onAdClosed, and play errors to onAdShowFailed plus a
 * show failure stat. Sound follows mutedConfig from the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 快手激励视频
 */
public class KsRewardVideoWorker extends KsBaseLoader {

    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        loadNext();
                        loadFailStat(code, msg);
                    }

                    // The ad is taken only in onRewardVideoAdLoad, and this callback does nothing.
                    @Override
                    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                        // Only the first ad is kept, and a null or empty result fails with an
                        // empty reason.
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                            loadNext();
                            loadFailStat("");
                            return;
                        }
                        rewardVideoAd = ads.get(0);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }));
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad that the SDK still reports as enabled, or without an activity,
        // nothing plays and no failure callback or stat is sent.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }
        // The listener is set again on every show, replacing any earlier one, so events go to this
        // worker's adListener.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                // Every dismissal sends onRewardFinish and then onAdClosed, always in that order.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                // The error code becomes the stat reason as text, so code 3 is recorded as "3".
                showFailStat(String.valueOf(code));
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            // onAdShowed is tied to the start of playback.
            @Override
            public void onVideoPlayStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardVerify() {
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }
        });
        // showLandscape(false) fixes playback to portrait.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // When mutedConfig is 0 the SDK's default sound is left alone, 1 turns sound off, and any
        // other value turns it on, so 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {
            config.setVideoSoundEnable(mutedConfig != 1);
        }
        rewardVideoAd.showRewardVideoAd(activity, config);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Marks this loader as a video ad for the base class.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }
}
