/*
 * Rewarded-video loader built on the SDK's ExpressRewardVideoAD. onCountdownStarted builds and
 * loads the ad with the application context. The listener forwards load, show, reward, click,
 * completion and close events to IAdListener. The loaded flag lets one error callback serve both
 * the load phase and the show phase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 广点通模板激励视频
 */
public class AdType13Loader extends GdtRewardVideoLoader {

    private ExpressRewardVideoAD rewardVideoAd;
    /**
     * Set on a successful load; it decides whether onError counts as a show failure or a load
     * failure.
     */
    private boolean loaded;

    public AdType13Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        // Built on the application context, so unlike the interstitial, this load does not need an
        // activity.
        rewardVideoAd = new ExpressRewardVideoAD(application, positionId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // Marked as loaded before the price and the success callback, so any later error
                // is handled as a show-time error.
                loaded = true;
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onClose() {
                // The order is fixed: reward finish is reported first, then the close.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // After a successful load, an error means the show failed: it is recorded and the
                // listener is told, and no other loader is tried.
                if (loaded) {
                    showFailStat(adError.getErrorMsg());
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                } else {
                    // Before a load completes, an error is a load failure: report the request,
                    // record the code and message, then move to the next loader.
                    requestReport("", 0, 3);
                    loadFailStat(adError.getErrorCode(), adError.getErrorMsg());
                    loadNext();
                }
            }
        });
        rewardVideoAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // hasShown blocks a second showing of the same ad; the stored activity is used when none
        // is passed in.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
            rewardVideoAd.showAD(activity != null ? activity : this.activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK object is released.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winner, int winnerPrice) {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendLossNotification(winnerPrice, 1, winner);
        }
    }
}
