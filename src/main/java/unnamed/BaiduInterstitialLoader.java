/*
 * Adapts the SDK's express interstitial ad to the BaseAdLoader lifecycle. loadAfterInit creates
 * the ad for the inherited application and positionId, registers a listener and starts loading.
 * The listener forwards exposure, click and close to adListener, records failures with
 * loadFailStat before calling loadNext, and signals a successful load from onVideoDownloadSuccess,
 * which first stores the price in bidding mode. doShow displays the ad only when the SDK reports
 * it ready, and biddingECPMLoss passes the winner's price back to the ad. Both act on the
 * expressAd field, so they have something to work on only after loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

public class BaiduInterstitialLoader extends BaseAdLoader {
    /**
     * Stays null until loadAfterInit runs and is replaced on every load, which is why doShow and
     * biddingECPMLoss check it before use.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Only stores state through BaseAdLoader; the SDK ad object is created later, in
     * loadAfterInit.
     */
    public BaiduInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base bookkeeping runs first; then the SDK ad is told it lost, with the eCPM from
        // getWinnerEcpm.
        super.biddingECPMLoss(adLoader);
        // If loading never started there is no ad to notify, so only the base handling applies.
        if (this.expressAd != null) {
            this.expressAd.biddingFail(getWinnerEcpm());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing ad and an ad that is not ready both become a show failure with code -100, and
        // show is never called on them.
        if (this.expressAd == null || !this.expressAd.isReady()) {
            onAdShowFailed(new ErrorInfo(-100, StringDecoder.decode("")));
        } else {
            this.expressAd.show(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the BaseAdLoader answer unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Built from the application and positionId fields inherited from BaseAdLoader, not from
        // the context passed to the constructor.
        this.expressAd = new ExpressInterstitialAd(this.application, this.positionId);
        // The listener is registered before load() is called, so callbacks from this load reach
        // it.
        this.expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Exposure is reported to adListener as a show, and the null check skips reporting
                // when no listener was supplied.
                if (BaiduInterstitialLoader.this.adListener != null) {
                    for (int i = 0; i < 10; i++) {
                    }
                    BaiduInterstitialLoader.this.adListener.onAdShowed();
                }
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure uses the same -100 code as the not-ready case in doShow.
                BaiduInterstitialLoader.this.onAdShowFailed(new ErrorInfo(-100, StringDecoder.decode("")));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                // A click is forwarded to adListener only when a listener exists.
                if (BaiduInterstitialLoader.this.adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    BaiduInterstitialLoader.this.adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // A close is forwarded to adListener only when a listener exists.
                if (BaiduInterstitialLoader.this.adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    BaiduInterstitialLoader.this.adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(int i, String str) {
                for (int i2 = 0; i2 < 10; i2++) {
                }
                StringDecoder.decode("");
                // Records the SDK error code and message first; loadNext then hands over to the
                // next source, and onNoAd performs the same two steps.
                BaiduInterstitialLoader.this.loadFailStat(i, str);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                BaiduInterstitialLoader.this.loadNext();
                for (int i3 = 0; i3 < 10; i3++) {
                }
                for (int i4 = 0; i4 < 10; i4++) {
                }
            }

            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                // "No ad" is handled exactly like a load failure: record the statistics, then move
                // on with loadNext.
                BaiduInterstitialLoader.this.loadFailStat(i, str);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                BaiduInterstitialLoader.this.loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the SDK's eCPM level is converted by parseEcpm and stored before
                // adListener hears of the load, so the price is set when onAdLoaded fires.
                if (BaiduInterstitialLoader.this.isBiddingMode()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    BaiduInterstitialLoader.this.setCurADSourceEcpmPrice(BaiduInterstitialLoader.this.parseEcpm(BaiduInterstitialLoader.this.expressAd.getECPMLevel()));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (BaiduInterstitialLoader.this.adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // This is the only callback in the listener that reports a successful load to
                    // adListener.
                    BaiduInterstitialLoader.this.adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // Loading starts only after the listener is in place; all results arrive through the
        // callbacks above.
        this.expressAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
