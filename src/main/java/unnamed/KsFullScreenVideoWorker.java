/*
 * Loads and shows one full-screen video ad through KsAdSDK and passes its events on to adListener.
 * When the base loader's countdown starts, loading waits until the SDK is ready. The first ad
 * returned is kept in fullScreenAd, while an error or an empty result hands over to loadNext and
 * records the failure. doShow needs that stored ad: it attaches the event listener and plays the
 * ad in portrait. The stored ad is also read by reflection to expose its AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsBaseLoader{

    private KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionAdId) {
        super(context, adSource, positionItem, adListener, adWorkerParams, positionAdId);
    }

    @Override
    protected void onCountdownStarted() {
        // Loading is deferred through runWhenSdkReady so the load request is not issued before the
        // SDK is ready.
        runWhenSdkReady(this::loadAd);
    }

    private void loadAd() {
        // The scene comes from the base loader's builder and only build() is applied here, so any
        // position settings come from buildSceneBuilder.
        KsScene scene = buildSceneBuilder()
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // On error the next source is tried first, and then the failure is recorded with
                // the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                StringDecoder.decode("");
                // Only the first entry is kept; a null list, an empty list or a null first entry
                // counts as a failure and takes the same loadNext and loadFailStat path as
                // onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                
            }
        });
        
    }

    @Override
    protected void doShow(final Activity activity) {
        // Showing does nothing unless an ad was loaded, isAdEnable still reports it usable and an
        // Activity was given; no callback is sent when any of these fails.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The interaction listener is set before showFullScreenVideoAd so the first playback
            // events already reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // Closing the page reports onRewardFinish before onAdClosed, so listeners
                        // see the finish event first.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                    String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;

                }

                @Override
                public void onVideoPlayStart() {
                    // Playback start is the point at which the ad is reported to adListener as
                    // shown.
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's runtime class by reflection. It needs a loaded ad,
        // since a null fullScreenAd throws NullPointerException. A missing field, or a value that
        // is not an AdInfo, also throws, and every such error passes to the caller through throws
        // Throwable.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);

        return (AdInfo) field.get(fullScreenAd);
    }
}
