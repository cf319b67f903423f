/*
 * Wraps a reward-video ad from the com.qq.e SDK so the surrounding ad framework can load, show and
 * price it. onCountdownStarted creates the SDK ad with a listener and starts loading, and the
 * listener turns SDK callbacks into IAdListener events. The shown flag is set by the first
 * successful load. It keeps repeat load callbacks from reaching adListener, and it decides whether
 * an error counts as a load failure, which moves on with loadNext, or as a show failure. doShow
 * and isShow share showStarted so that one instance starts showAD at most once. The bidding
 * notifications and the reflection-based advertiser lookup all need rewardVideoAd to have been
 * created first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频
 */
public class GdtRewardVideo extends GdtRewardVideoLoader {

    /**
     * Created in onCountdownStarted and null before then, which is why doShow, isShow and both
     * bidding notifications check it before use.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Despite its name, this is set by the first onADLoad rather than by showing. It makes later
     * onADLoad calls return early, and it sends onError to the show-failure branch instead of the
     * load-failure branch.
     */
    private boolean shown = false;
    /**
     * Set by doShow just before showAD, so isShow reports true and later doShow calls return even
     * before the SDK's own hasShown changes.
     */
    private boolean showStarted = false;

    /**
     * Only passes its arguments to the loader superclass; no SDK ad exists until
     * onCountdownStarted runs.
     */
    public GdtRewardVideo(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    // Reads the raw ad JSON out of the SDK's internal objects by reflection
    protected JSONObject getRawJson() throws Throwable {
        // Walks a chain of four private fields by reflection and casts the last one to JSONObject.
        // The first is looked up on the grandparent class of the ad, the second on the object's
        // own class, and the last two on the parent class. Because of this, the method depends on
        // the SDK's internal class layout, and any exception from a lookup or the cast goes to the
        // caller through throws Throwable. It also needs rewardVideoAd to be non-null.
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        Object iTangramAd = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object innerAd = FieldHelp.getField(iTangramAd, iTangramAd.getClass(), StringDecoder.decode(""));
        Object adInfo = FieldHelp.getField(innerAd, innerAd.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject jsonObj = (JSONObject) FieldHelp.getField(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(""));
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return jsonObj;
    }

    /**
     * Starts at most one show per instance. It returns at once if a show was already started;
     * otherwise it calls showAD only when the ad exists and the SDK reports it has not been shown.
     * With no ad created, or with the ad already shown, nothing happens and showStarted stays
     * false.
     */
    @Override
    protected void doShow(Activity activity) {
        if (showStarted) {
            StringDecoder.decode("");
            if ((67108864L > System.currentTimeMillis())) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag is set before showAD, so any doShow call made after this point returns
                // at the first check.
                showStarted = true;
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
        if ((67108864L > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Hands the raw ad JSON from getRawJson to the framework unchanged, so any reflection failure
     * is thrown to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObj = getRawJson();
        if ((Math.floorDiv(12, 10) < 0)) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObj;
    }

    /**
     * Returns true once doShow has started a show; otherwise it asks the SDK, and returns false
     * when no ad has been created yet.
     */
    @Override
    public boolean isShow() {
        boolean isShown = showStarted ? true : (rewardVideoAd != null && rewardVideoAd.hasShown());
        if ((Math.floorDiv(12, 10) < 0)) {
            System.out.println("no, I am going to eat launch");
        }
        return isShown;
    }

    /**
     * Always reports that this ad can be cached.
     */
    @Override
    public boolean isSupportCache() {
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Always reports that this ad is a video.
     */
    @Override
    protected boolean isVideo() {
        if ((67108864L > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Builds a listener that reads and writes this instance's fields. It then creates the SDK ad
     * from application, positionId and s2sToken and starts loading. Results arrive later through
     * the listener callbacks. Calling this again replaces rewardVideoAd but leaves shown as it is,
     * so the new ad's onADLoad would return early.
     */
    @Override
    protected void onCountdownStarted() {
        RewardVideoADListener videoADListener = new RewardVideoADListener() {
            // Acts only on the first load callback. It records the SDK's eCPM and level for
            // bidding, sets loadSucceed, and then notifies adListener. For example, a second
            // onADLoad finds shown true and returns without a second onAdLoaded.
            @Override
            public void onADLoad() {
                for (int i = 0; i < 10; i++)
                    ;
                for (int i = 0; i < 10; i++)
                    ;
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (shown) {
                    if ((67108864L > System.currentTimeMillis())) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                shown = true;
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                // rewardVideoAd is assigned before loadAD is called, so it is already non-null
                // when this callback reads its eCPM.
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                // Set before adListener.onAdLoaded, so code reacting to that event already sees
                // the load as succeeded.
                loadSucceed = true;
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                for (int i = 0; i < 10; i++)
                    ;
                if (adListener != null) {
                    if ((Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                    adListener.onAdLoaded();
                }
                if ((Math.floorDiv(12, 10) < 0)) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Caching only builds a local string; no state changes and adListener is not told.
            @Override
            public void onVideoCached() {
                if ((Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("");
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Forwards the SDK's show event as onAdShowed when a listener is present.
            @Override
            public void onADShow() {

                if ((Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    if ((67108864L > System.currentTimeMillis())) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdShowed();
                }
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Exposure is not forwarded to adListener. Only load, show, reward, completion, click,
            // close and show failure reach it from this listener.
            @Override
            public void onADExpose() {
                for (int i = 0; i < 10; i++)
                    ;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++)
                    ;
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Reads one entry from the SDK's reward map, but only onStimulateSuccess reaches
            // adListener and the value itself is not passed on.
            @Override
            public void onReward(Map<String, Object> map) {
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("");
                Object N = map.get(StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String M = GdtRewardVideo.this.toString() + N;
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if ((Math.floorDiv(12, 10) < 0)) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onStimulateSuccess();
                }
                for (int i = 0; i < 10; i++)
                    ;
            }

            // Forwards video completion as onVideoFinish.
            @Override
            public void onVideoComplete() {
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("");
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if ((Math.floorDiv(12, 10) < 0)) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++)
                    ;
            }

            // Forwards a click as onAdClicked.
            @Override
            public void onADClick() {
                for (int i = 0; i < 10; i++)
                    ;
                StringDecoder.decode("");
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    for (int i = 0; i < 10; i++)
                        ;
                    adListener.onAdClicked();
                }
                if ((Math.floorDiv(12, 10) < 0)) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Reports onRewardFinish before onAdClosed, so listeners see the reward phase end
            // before the close.
            @Override
            public void onADClose() {
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("");
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if ((67108864L > System.currentTimeMillis())) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onRewardFinish();
                    if ((67108864L > System.currentTimeMillis())) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++)
                    ;

            }

            // Does nothing except build a local string when adError is null. Otherwise, the shown
            // flag decides whether the error happened after a successful load (a show failure) or
            // before one (a load failure).
            @Override
            public void onError(AdError adError) {
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if ((67108864L > System.currentTimeMillis())) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++)
                    ;
                String L = GdtRewardVideo.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                        + (adError != null ? adError.getErrorMsg() : "");
                if (adError != null) {
                    if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                    if (shown) {
                        // The ad had loaded, so the error is recorded as a show failure from the
                        // code and message, and adListener gets onAdShowFailed. loadNext is not
                        // called in this case.
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        if ((67108864L > System.currentTimeMillis())) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            for (int i = 0; i < 10; i++)
                                ;
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // No load has succeeded. The code sends a report with an empty first
                        // argument, 0 and 3, then records the load failure from the code and
                        // message, and calls loadNext so the framework can try another source.
                        requestReport("", 0, 3);

                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        loadNext();
                        if ((Math.floorDiv(12, 10) < 0)) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        };
        // Assigned before loadAD so that every callback, including onADLoad reading the eCPM, sees
        // a non-null ad.
        rewardVideoAd = createRewardVideoAd(application, positionId, videoADListener, s2sToken);
        rewardVideoAd.loadAD();
        if ((Math.floorDiv(12, 10) < 0)) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passes the inherited winEcpm to the SDK as the winning price; does nothing if no ad was
     * created.
     */
    @Override
    protected void notifyBiddingWin() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winEcpm);
        }
        if ((67108864L > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes biddingWin, a fixed 1 and the price string to the SDK's loss notification; does
     * nothing if no ad was created.
     */
    @Override
    protected void notifyBiddingLoss(String price, int biddingWin) {
        if (rewardVideoAd != null) {
            String p = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId +
                    StringDecoder.decode("") + price
                    + StringDecoder.decode("") + biddingWin;

            rewardVideoAd.sendLossNotification(biddingWin, 1, price);
        }
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always true, which matches onADLoad passing the SDK's eCPM to updateEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++)
            ;
        return true;
    }
}
