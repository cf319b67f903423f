/*
 * Wraps a Baidu RewardVideoAd as one stage of the ad loader chain. loadAfterInit builds the ad
 * with a listener, configures it and starts loading; the SDK callbacks then forward load, show,
 * click, skip, finish, close and reward events to adListener, while failures record a fail stat
 * and hand over to loadNext. doShow relies on the ad that loadAfterInit created. In bidding mode a
 * finished download stores this source's eCPM price, a shown ad reports bidding success with its
 * own level, and biddingECPMLoss reports the winner's eCPM as a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * desc : 激励视频加载器
 */
public class RewardVideoWorker extends BaseAdLoader {


    /**
     * Only hands everything to the base loader; the ad object itself is not created until
     * loadAfterInit runs.
     */
    public RewardVideoWorker(Context context, AdSource source,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams paramsBean, String traceId) {
        super(context, source, positionConfigItem, adListener, paramsBean, traceId);
    }

    /**
     * Null until loadAfterInit assigns it; doShow, the listener callbacks and biddingECPMLoss all
     * share this one instance, and the callbacks and loss report check it for null first.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    protected void doShow(final Activity activity) {
        // Assumes loadAfterInit has already run, since rewardVideoAd is null before that and this
        // call does no null check.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return true;
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {

        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            public void onRewardVerify(boolean hasVerify) {
                // onRewardFinish fires whether or not the reward was verified, while
                // onStimulateSuccess fires only when hasVerify is true; with no adListener neither
                // fires.
                String logMessage = StringDecoder.decode("") + hasVerify;
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (hasVerify) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void onAdShow() {

                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // After the show is reported, the ad's own eCPM level is passed back to the SDK as
                // the winning bid.
                if (rewardVideoAd != null) {
                    String logMessage = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled like a load failure: the stat is recorded
                // first, then loadNext moves on to the next source.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // In bidding mode the eCPM level string is parsed and stored as this source's
                // price before listeners hear that the ad is loaded.
                if (isBiddingMode()) {
                    double adPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(adPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // The SDK's load callback does not notify adListener; the loaded signal is sent only
            // once the video download succeeds.
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onAdFailed(String reason) {
                String logMessage = StringDecoder.decode("") + reason;
                // The SDK's reason string is recorded unchanged before the chain falls through to
                // the next source.
                loadFailStat(reason);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // playScale is not used; a skip is only forwarded as onSkippedVideo.
                    adListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        // All settings are applied before load() so they take effect for this request; the user id
        // and extra data come from the base class helpers built for the reward callback.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class answer unchanged.
        boolean result = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {
        }
        return result;

    }

    @Override
    protected void biddingECPMLoss(AdLoader fatherAdLoader) {
        // Base loss handling runs first; the winner's eCPM is then reported to the SDK only if an
        // ad was built, so a loader that never loaded reports nothing.
        super.biddingECPMLoss(fatherAdLoader);
        if (rewardVideoAd != null) {
            String feedEcpm = getWinnerEcpm();
            String logMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + feedEcpm;
            // 激励视频要将竞败信息上报
            rewardVideoAd.biddingFail(feedEcpm);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

}
