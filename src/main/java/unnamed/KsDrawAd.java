/*
 * Loads one KsAdSDK Draw video ad when the base loader's countdown starts and, when shown, adds
 * its view to the banner container from the ad worker params. SDK callbacks drive the flow: an
 * error or an empty result calls loadNext and records a load failure. A good result stores the
 * first ad, wires click, show and video-end events to adListener, and only then reports
 * onAdLoaded. doShow depends on the drawAd set by that load, so calling it earlier does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 快手 Draw 视频信息流：展示时把视频视图放进调用方给的容器
 */
public class KsDrawAd extends KsBaseLoader {

    private com.kwad.sdk.api.KsDrawAd drawAd;

    public KsDrawAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        // The load call is wrapped in runWhenSdkReady, which decides when it runs, and the scene
        // comes from the base class's buildSceneBuilder.
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(),
                new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // loadNext comes before loadFailStat, so the next source is requested
                        // before the failure is recorded.
                        loadNext();
                        loadFailStat(code, msg);
                    }

                    @Override
                    public void onDrawAdLoad(List<com.kwad.sdk.api.KsDrawAd> ads) {
                        // Only the first ad is used, and a null list, an empty list or a null
                        // first item counts as a failure with an empty reason.
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                            loadNext();
                            loadFailStat("");
                            return;
                        }
                        drawAd = ads.get(0);
                        // The listener is attached before onAdLoaded, so a show triggered from
                        // that callback already reports its events.
                        drawAd.setAdInteractionListener(new com.kwad.sdk.api.KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            // Play start and play errors are not forwarded; onAdShowed comes from
                            // onAdShow instead.
                            @Override
                            public void onVideoPlayStart() {
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                            }
                        });
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }));
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns quietly when nothing has loaded or no container was given, so showing before a
        // successful load adds nothing.
        if (drawAd == null || params == null || params.getBannerContainer() == null) {
            return;
        }
        ViewGroup container = params.getBannerContainer();
        // Falls back to the container's context when no activity is passed.
        View view = drawAd.getDrawView(activity != null ? activity : container.getContext());
        // A view that already has a parent is not added again, so a second doShow does nothing
        // instead of making addView throw IllegalStateException.
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
