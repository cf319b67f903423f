/*
 * Loads a splash-screen ad through KsAdSDK and relays its lifecycle to the shared IAdListener.
 * Loading starts in onCountdownStarted, which hands requestSplashAd to runWhenSdkReady.
 * requestSplashAd stores a successful result in splashAd; a failure goes to loadNext and
 * loadFailStat. doShow later builds the ad's view with addSplashView and attaches it to the
 * container from params. getAdvertisersInformation reads the loaded ad's first AdInfo by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
* 快手SDK开屏广告加载类
*/
public class KuaishouSplashAd extends KsBaseLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad, and it is only ever assigned there.
     * doShow checks it for null, but getAdvertisersInformation does not, so that method must only
     * run after a successful load.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go unchanged to KsBaseLoader, which holds the adListener and params used
     * below.
     */
    public KuaishouSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appid);
    }

    /**
     * 开屏视图添加到父容器中
     * @param activity
     * @param container
     */
    private void addSplashView(Activity activity, ViewGroup container) {
        // The SDK listener is translated into IAdListener calls. A click becomes onAdClicked and a
        // show start becomes onAdShowed. Both a normal end and a skip become onAdClosed, and a
        // show error becomes onAdShowFailed. The three download-tips dialog callbacks forward
        // nothing.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // onAdShowEnd and onSkippedAd report the same onAdClosed event, so the listener cannot
            // tell a finished ad from a skipped one.
            @Override
            public void onAdShowEnd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The SDK's error code i and text s are not passed on, because onAdShowFailed takes no
            // arguments.
            @Override
            public void onAdShowError(final int i, final String s) {
                String message = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowStart() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // If getView returns null, nothing is attached and no listener callback reports it.
        if (view != null) {
            container.addView(view);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    private void requestSplashAd() {
        // The request uses the scene built by the base class's buildSceneBuilder. It ends in one
        // of three ways: onError, a null ad, or a usable ad.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(final int i, final String s) {
                String message = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // loadNext is called before the failure is recorded. loadFailStat receives the
                // numeric code and the message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            // The request-result count i is ignored; only the load and error callbacks affect
            // state.
            @Override
            public void onRequestResult(int i) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                String message = StringDecoder.decode("") + ksSplashScreenAd;
                // A null ad takes the same path as onError, except that the recorded failure text
                // carries no SDK code.
                if (null == ksSplashScreenAd) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a doShow triggered from inside that
                // callback already sees splashAd set.
                splashAd = ksSplashScreenAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped without any callback when no ad is loaded, params is null or
        // getBannerContainer returns null.
        if (null != splashAd && null != params && null != params.getBannerContainer()) {
            addSplashView(activity, params.getBannerContainer());
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's exact runtime class, not its superclasses. A
        // missing field throws NoSuchFieldException, which leaves through the throws Throwable
        // clause.
        Class<? extends KsSplashScreenAd> aClass = splashAd.getClass();
        Field field = aClass.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);

        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry of adInfoList is returned. The result is null when the template is
        // null or the list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
    @Override
    protected void onCountdownStarted() {
        // Loading is not started directly: requestSplashAd is wrapped in a Runnable and passed to
        // runWhenSdkReady, so that base-class method decides when the request actually runs.
        runWhenSdkReady(() -> {
            requestSplashAd();
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
