/*
 * Interstitial loader built on the SDK's UnifiedInterstitialAD. onCountdownStarted creates and
 * loads the ad against the stored activity, and the listener maps SDK events onto the shared
 * IAdListener and the failure bookkeeping. doShow, the bidding notifications and destroy all act
 * on the same interstitialAd field once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通半屏插屏：加载后在调用方的 Activity 上弹出
 */
public class AdType11Loader extends GdtRewardVideoLoader {

    /**
     * Null until onCountdownStarted runs with an activity; every later method checks it before
     * use.
     */
    private UnifiedInterstitialAD interstitialAd;

    public AdType11Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        // The interstitial needs an Activity, so without one the load fails at once and control
        // passes to the next loader.
        if (activity == null) {
            loadNext();
            loadFailStat("");
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The price is recorded before the success flag is set and before onAdLoaded is
                // raised.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure path: report the request, hand over to the next loader, then record the
                // SDK's error code and message.
                requestReport("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        // A non-empty s2sToken goes to the five-argument constructor; a null or empty token uses
        // the three-argument one.
        interstitialAd = TextUtils.isEmpty(s2sToken)
                ? new UnifiedInterstitialAD(activity, positionId, listener)
                : new UnifiedInterstitialAD(activity, positionId, listener, null, s2sToken);
        interstitialAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Shows on the activity passed in, falling back to the one used for loading; it does
            // nothing if no load has started.
            interstitialAd.show(activity != null ? activity : this.activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null) {
            // Reports this loader's winEcpm to the SDK as the winning price.
            interstitialAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winner, int winnerPrice) {
        if (interstitialAd != null) {
            // Passes the winner's price and name to the SDK, with the fixed argument 1.
            interstitialAd.sendLossNotification(winnerPrice, 1, winner);
        }
    }
}
