/*
 * Loads a full-screen interstitial video from the GDT SDK and translates its callbacks into the
 * shared IAdListener events, inside the loader lifecycle inherited from GdtRewardVideoLoader.
 * onCountdownStarted builds the SDK listener, creates the UnifiedInterstitialAD with or without
 * s2sToken, applies mute options and starts the load. doShow then displays it. The interstitialAd
 * field is the state every later step depends on: show, bidding notifications, destroy and the
 * advertiser lookup all act on it, and all but the lookup skip quietly while it is null. A failed
 * load calls loadNext, so the next source in the chain is tried.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Reports itself as REWARD_VIDEO and as video, so the surrounding code handles this interstitial
 * the same way as a reward video.
 */
public class InterstitialVideoAd extends GdtRewardVideoLoader {

    /**
     * Created in onCountdownStarted. It stays null before the load starts, and also when no
     * Activity was available.
     */
    private UnifiedInterstitialAD interstitialAd;


    public InterstitialVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    @Override
    protected void onCountdownStarted() {
        // The SDK ad needs an Activity. Without one, the load is failed at once: control passes to
        // the next source first, then the reason is recorded, and debug builds also show a toast
        // with the sceneAdId.
        if (activity == null) {
            String logInfo = StringDecoder.decode("");
            loadNext();
            loadFailStat(logInfo);
            if (AdSdkFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + logInfo, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener gdtInterstitialVideoListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                String info = StringDecoder.decode("");
                // The price and level are stored before loadSucceed and onAdLoaded, so anything
                // reacting to the loaded event already sees this ad's ECPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only once an ad has been received. Of its
                // callbacks, only video completion reaches the outer listener, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        String info = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        String info = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String info = StringDecoder.decode("") + l;
                    }

                    @Override
                    public void onVideoStart() {
                        String info = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        String info = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        String info = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String info = StringDecoder.decode("") +
                                (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "");
                    }

                    @Override
                    public void onVideoPageOpen() {
                        String info = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        String info = StringDecoder.decode("");
                    }
                });
            }

            @Override
            public void onADExposure() {
                String info = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                String info = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                String info = StringDecoder.decode("");
                if (adListener != null) {
                    // The interstitial SDK has no separate reward callback, so each close reports
                    // the reward as finished just before the close itself.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                String info = StringDecoder.decode("");
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }


            @Override
            public void onVideoCached() {
                String info = StringDecoder.decode("");
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports the failed request with status 3, then moves on to the next source, then
                // records "code + separator + message". This assumes adError is non-null.
                requestReport("", 0, 3);
                String logInfo = StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }


        };
        // With no s2sToken the plain three-argument constructor is used. Otherwise the
        // five-argument form receives null and the token.
        if (TextUtils.isEmpty(s2sToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtInterstitialVideoListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtInterstitialVideoListener, null, s2sToken);
        }

        // Options must be set before loadFullScreenAD so that they apply to this load.
        applyVideoOption();

        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    private void applyVideoOption() {
        if (interstitialAd == null) {
            return;
        }
        // A mutedConfig of 0 leaves the SDK defaults untouched. A value of 1 mutes both autoplay
        // and the detail page. Any other value, for example 2, builds an option with isSilent
        // false, so both play with sound.
        if (mutedConfig != 0) {
            boolean isSilent = false;
            if (mutedConfig == 1) {
                isSilent = true;
            }
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(isSilent).setDetailPageMuted(isSilent).build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if called before a load has created the ad.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }


    @Override
    public void destroy() {
        // The base cleanup runs first. The SDK ad is then released only if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void notifyBiddingLoss(String winPrice, int winPriceType) {
        if (interstitialAd != null) {

            String info = StringDecoder.decode("") + getSource().getSourceType() +
                    StringDecoder.decode("") + positionId + StringDecoder.decode("") + winPrice + StringDecoder.decode("") + winPriceType;

            // The argument order is winPriceType, then the fixed value 1, then winPrice. A loss is
            // sent only for an ad that was actually created.
            interstitialAd.sendLossNotification(winPriceType, 1, winPrice);
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null) {
            // Reports the stored winning ECPM to the SDK for this ad.
            interstitialAd.sendWinNotification(winEcpm);
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the same JSONObject as getAdvertiserJson, and passes on any failure from it.
        return getAdvertiserJson();
    }

    // Walks the SDK's private fields by reflection down to the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable {
        // The first hop reads from the class two levels above the ad's runtime class. The middle
        // hops use each object's own class. The final hop reads from the adapter's superclass. A
        // null object at any hop, including an ad that was never loaded, throws from getClass up
        // to the caller.
        Object litePopup = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object interstitialAd2 = FieldHelp.getField(litePopup, litePopup.getClass(), StringDecoder.decode(""));
        Object base = FieldHelp.getField(interstitialAd2, interstitialAd2.getClass(), StringDecoder.decode(""));
        Object appAdapter = FieldHelp.getField(base, base.getClass(), StringDecoder.decode(""));

        // If the final field holds something other than a JSONObject, the cast raises
        // ClassCastException.
        return (JSONObject) FieldHelp.getField(appAdapter, appAdapter.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
