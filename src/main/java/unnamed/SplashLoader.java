/*
 * Loads a splash ad through the com.qq.e SplashAD in two stages and passes its events to the
 * shared IAdListener. onCountdownStarted builds the SplashAD with a callback listener and only
 * fetches it. On load, the listener records the eCPM and sets adLoaded, and a later doShow places
 * the ad into the params banner container. The splashAd, adLoaded and videoFinished fields are
 * shared by the SDK callbacks and by the show, bidding and advertiser-info methods.
 * onCountdownStarted must run before doShow or extractAdvertisersJson, because both use splashAd
 * without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 开屏
 *
 */
public class SplashLoader extends GdtRewardVideoLoader {

    /**
     * Set on the first tick at or under 900 and never reset, so onVideoFinish fires at most once
     * per instance.
     */
    private boolean videoFinished;
    private SplashAD splashAd;
    /**
     * Tells onNoAD whether an error came after a successful fetch, which is reported as a show
     * failure, or before it, which is reported as a load failure followed by loadNext.
     */
    private boolean adLoaded;

    public SplashLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // 500 is the fallback code, used only when the SDK passes a null error; errMsg
                // then stays empty.
                int errCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                String noAdMessage = StringDecoder.decrypt("") + errCode + StringDecoder.decrypt("") + errMsg;
                loadSucceed = false;
                // Example: the fetch succeeded and an error then arrives at show time, so this
                // branch runs and the chain is not advanced. An error before onADLoaded takes the
                // else branch and hands over to the next source through loadNext.
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }

                    showFailStat(errCode + StringDecoder.decrypt("") + errMsg);
                } else {
                    requestReport("", 0, 3);

                    loadFailStat(errCode + StringDecoder.decrypt("") + errMsg);
                    loadNext();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADPresent() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADTick(long l) {
                // once 900 ms or less remain, report the video as finished (only once)
                if (l <= 900) {
                    // Example: ticks of 1500, 900 and 400 call onVideoFinish only at 900. If
                    // adListener is null at that tick, the flag stays false and a later tick can
                    // still report.
                    if (adListener != null && !videoFinished) {
                        String tickMessage = StringDecoder.decrypt("") + l;
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded(long l) {
                // The price is recorded before adLoaded flips and before the listener hears of the
                // load.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

        };

        // s2sToken is inherited. When it is null or empty the token-less constructor is used;
        // otherwise the token is passed along with the same 5000 value.
        if (TextUtils.isEmpty(s2sToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, s2sToken);
        }

        // Only fetches; nothing is displayed until doShow calls showAd, which lets isSupportCache
        // report true.
        splashAd.fetchAdOnly();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        showAdInContainer(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void showAdInContainer(Activity activity){
        // Example: a container that exists but is detached from the window, or an activity that is
        // finishing, makes status false and leads to onAdShowFailed and a show-fail stat instead
        // of showAd.
        boolean containerStatus = params != null && params.getBannerContainer() != null;
        boolean activityStatus = activity != null && !activity.isFinishing();
        // containerStatus is evaluated first, so short-circuiting keeps getBannerContainer() from
        // being dereferenced when it is null.
        boolean status = containerStatus && params.getBannerContainer().isAttachedToWindow() && activityStatus;
        String statusMessage = StringDecoder.decrypt("") + status;
        if (status) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decrypt("");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decrypt(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCache() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        if (splashAd != null) {
            // winEcpm is inherited and sent as is; when no ad has been created yet, the notice is
            // skipped.
            splashAd.sendWinNotification(winEcpm);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void notifyBiddingLoss(String status, int price) {
        if (splashAd != null) {
            String lossMessage = StringDecoder.decrypt("") + getSource().getSourceType() + StringDecoder.decrypt("") + positionId+ StringDecoder.decrypt("") + status + StringDecoder.decrypt("") + price;
            splashAd.sendLossNotification(price, 1, status);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any Throwable from the reflection walk reaches the caller unchanged.
        JSONObject advertisersJson = extractAdvertisersJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertisersJson;
    }

    protected JSONObject extractAdvertisersJson() throws Throwable {

            // Walks five private fields by name. The walk starts at the class two levels above
            // SplashAD's runtime class and ends on the superclass of the trace object, so any
            // change in the SDK's internal class layout breaks the chain. A null object partway
            // along throws NullPointerException at the next getClass() call.
            Object adNetworkManager = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decrypt(""));

            Object adNetworkHandler = FieldHelp.getField(adNetworkManager, adNetworkManager.getClass(), StringDecoder.decrypt(""));

            Object loadAdManager = FieldHelp.getField(adNetworkHandler, adNetworkHandler.getClass(), StringDecoder.decrypt(""));

            Object traceInfoObject = FieldHelp.getField(loadAdManager, loadAdManager.getClass(), StringDecoder.decrypt(""));

            JSONObject advertisersJson = (JSONObject) FieldHelp.getField(traceInfoObject, traceInfoObject.getClass().getSuperclass(), StringDecoder.decrypt(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return advertisersJson;
    }
}
