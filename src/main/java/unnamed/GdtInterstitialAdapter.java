/*
 * Wraps the GDT unified interstitial ad so the ad framework can load it, show it full screen,
 * report bidding results and release it. Loading happens in onCountdownStarted. It needs a
 * non-null activity, builds a callback listener, creates the UnifiedInterstitialAD with or without
 * s2sToken and calls loadFullScreenAD. The SDK's callbacks then either mark the load as succeeded
 * or hand off to the next source, and they forward show, click, finish and close events to
 * adListener. The interstitialAd field is shared by every other method: doShow, the bidding
 * notices and destroy skip their work while it is null, while the advertiser lookup dereferences
 * it directly and so needs a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Interstitial variant built on the reward-video loader. It overrides the load, show, bidding and
 * cleanup hooks to drive UnifiedInterstitialAD instead.
 */
public class GdtInterstitialAdapter extends GdtRewardVideoLoader {
    /**
     * Assigned by each onCountdownStarted call that has an activity, and null until then, which is
     * why most methods check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to the parent; the SDK ad object is not created here but when
     * loading starts.
     */
    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing before a load has built the ad does nothing and raises no error.
        if (interstitialAd != null) {
            // Shown in the activity given here, which need not be the one the ad was loaded with.
            interstitialAd.showFullScreenAD(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, matching the media listener below, which forwards completion as a video
        // finish.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true; the price this depends on is filled in by updateEcpmPrice when the ad is
        // received.
        return true;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK ad is released only if a load ever created it.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to the reflection walk in getAdvertiserInfo, and any failure there propagates
        // to the caller as a Throwable.
        JSONObject advertisers = getAdvertiserInfo();
        for (int i = 0; i < 10; i++) {
            ;
        }
        return advertisers;
    }

    @Override
    protected void onCountdownStarted() {
        // Without an activity the SDK object cannot be constructed, so the load fails at once
        // instead of waiting for a callback.
        if (activity == null) {
            String error = StringDecoder.decode("");
            // loadNext runs before loadFailStat, the same order onNoAD uses for an SDK-side
            // failure.
            loadNext();
            loadFailStat(error);
            // The toast appears only in debug scene mode and puts sceneAdId beside the error text.
            if (AdSdkFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning here leaves interstitialAd as it was, which may still be null.
            return;
        }
        // One listener is made per load. It reaches the ad through the outer interstitialAd field,
        // so its callbacks see the object assigned just before loadFullScreenAD.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // interstitialAd is assigned before loading starts, so it is non-null by the time
                // this callback reads the price and level.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // loadSucceed is set before onAdLoaded fires, so a listener that checks it during
                // that call already sees the success.
                loadSucceed = true;
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onVideoReady(long duration) {
                        String msg = StringDecoder.decode("") + duration;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        // Completion is forwarded as onVideoFinish; the other media callbacks only
                        // build local text.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onVideoError(com.qq.e.comm.util.AdError adError) {
                        String s = StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                            ;
                        }

                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                // The request is reported with fixed arguments before the fallback begins.
                requestReport("", 0, 3);
                // adError is dereferenced directly here and on the lines below; the recorded
                // failure text joins its code and message.
                String error = StringDecoder.decode("") + adError.getErrorMsg();
                // Hands off to the next source before recording the failure, in the same order as
                // the missing-activity path.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Exposure, not onADOpened, is what reports the ad as shown to the listener.
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                // Clicks are forwarded only when a listener is present; leaving the app is not
                // forwarded at all.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {
                    ;
                }

            }

            @Override
            public void onADLeftApplication() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // On close, onRewardFinish is sent before onAdClosed, whether or not the media
                    // listener ever reported completion.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onRenderSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onRenderFail() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };
        // With no server-to-server token the plain constructor is used; otherwise the token is
        // passed along with a null fourth argument.
        if (TextUtils.isEmpty(s2sToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, s2sToken);
        }
        // Loading is asynchronous, and the outcome arrives through onADReceive or onNoAD in the
        // listener above.
        interstitialAd.loadFullScreenAD();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null) {
            // Sends winEcpm as the winning price; this is skipped when no ad was built.
            interstitialAd.sendWinNotification(winEcpm);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    // Reads the advertiser JSON out of the SDK's internal objects via reflection.
    protected JSONObject getAdvertiserInfo() throws Throwable {
        // Walks five fields in turn. The first is looked up two superclasses above the ad's
        // runtime class and the next three on each object's own class. A null interstitialAd or a
        // null step makes the following getClass call throw NullPointerException.
        Object adBaseWrapper = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object data = FieldHelp.getField(adBaseWrapper, adBaseWrapper.getClass(), StringDecoder.decode(""));
        Object adContainer = FieldHelp.getField(data, data.getClass(), StringDecoder.decode(""));
        Object adSetting = FieldHelp.getField(adContainer, adContainer.getClass(), StringDecoder.decode(""));
        // The last field is read from the superclass of adSetting's class and cast to JSONObject,
        // which throws ClassCastException if it holds another type.
        JSONObject advertisers = (JSONObject) FieldHelp.getField(adSetting, adSetting.getClass().getSuperclass(), StringDecoder.decode(""));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return advertisers;
    }

    @Override
    protected void notifyBiddingLoss(String winSourceId, int price) {
        if (interstitialAd != null) {
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winSourceId + StringDecoder.decode("") + price;
            // Reports the loss with the winner's price and source id, with the middle argument
            // fixed at 1; nothing is sent when no ad was built.
            interstitialAd.sendLossNotification(price, 1, winSourceId);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
