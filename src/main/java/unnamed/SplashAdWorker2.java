/*
 * Loads and shows a Baidu splash ad for one position, passing its events to the shared IAdListener
 * held by BaseAdLoader. loadAfterInit builds the request from the screen size, creates the
 * SplashAd with an inline callback listener and starts loading. On cache success the listener
 * records the ECPM in bidding mode and reports the ad as loaded. On failure it records stats and
 * calls loadNext. doShow and the bidding and destroy methods all act on the splashAd field, which
 * only loadAfterInit assigns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class SplashAdWorker2 extends BaseAdLoader {

    public SplashAdWorker2(Context context, AdSource adNetWorkSlot, PositionConfigBean.PositionConfigItem sceneAdIds, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(context, adNetWorkSlot, sceneAdIds, adListener, params, logTag);
    }


    @Override
    protected void loadAfterInit() {
        // Width and height come from the current configuration in dp, so the request matches the
        // screen size at load time.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp).setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode("")).build();
        // The application context is passed to the SDK, not the possibly Activity-scoped field
        // value.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");

                if (isBiddingMode()) {
                    // Only in bidding mode is the SDK's ECPM level string parsed into a price and
                    // stored as this source's current price.
                    double finalEcpmPrice = parseEcpm(splashAd.getECPMLevel());


                    setCurADSourceEcpmPrice(finalEcpmPrice);
                }

                // The listener may be null, so every callback checks it before forwarding an
                // event.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Cache failure sends nothing to the listener; only onAdFailed below records a failure
            // and moves on.
            @Override
            public void onAdCacheFailed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    String vendor = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId + StringDecoder.decode("") + splashAd.getECPMLevel();

                    // Once the ad is presented, its own ECPM level is reported back to the SDK as
                    // the winning bid.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                String tag = StringDecoder.decode("") + errMsg;
                // The failure is recorded for this source and loading continues through loadNext,
                // without calling adListener directly.
                loadFailStat(errMsg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Closing the landing page forwards no event to the listener.
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLoaded() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        // Results arrive later through the callbacks above, which is why splashAd must already be
        // assigned before load is called.
        splashAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container, only a debug toast is shown and no show call or listener event
        // happens.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Assumes loadAfterInit has already run, since splashAd is not null-checked here.
        splashAd.show(params.getBannerContainer());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Null until loadAfterInit creates the ad; the bidding and destroy paths check for null before
     * use.
     */
    private SplashAd splashAd;

    /**
     * After the base class handles the loss, the SDK is told the winning ECPM so it can register
     * the lost bid.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {

        super.biddingECPMLoss(loader);
        if (splashAd != null) {
            String lossNormEcpm = getWinnerEcpm();
            String vendor = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossNormEcpm;

            splashAd.biddingFail(lossNormEcpm);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Adds no rule of its own and returns the base class answer unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }
        return isSupportCalculateECPM;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was ever created, so destroy
        // before load is harmless.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
