/*
 * Loads one KsAdSDK template feed ad through loadConfigFeedAd when the base loader's countdown
 * starts, then on show places its view in the banner container from the params. Failures and empty
 * results call loadNext and then record a load failure. Success keeps the first ad, forwards
 * click, show and dislike events to adListener, and reports onAdLoaded last. KsBannerLoader and
 * KsMirrorLoader reuse this class unchanged.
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
 * 快手模板信息流：加载一条信息流广告，展示时把它的视图放进调用方给的容器
 */
public class KsFeedAd extends KsBaseLoader {

    private com.kwad.sdk.api.KsFeedAd feedAd;

    public KsFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadConfigFeedAd(buildSceneBuilder().build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Moves on to the next source first, then records the code and the
                        // message.
                        loadNext();
                        loadFailStat(code, msg);
                    }

                    @Override
                    public void onFeedAdLoad(List<com.kwad.sdk.api.KsFeedAd> ads) {
                        // A null list, an empty list and a null first element all take the failure
                        // path with an empty reason, and any ads beyond the first are ignored.
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                            loadNext();
                            loadFailStat("");
                            return;
                        }
                        feedAd = ads.get(0);
                        feedAd.setAdInteractionListener(new com.kwad.sdk.api.KsFeedAd.AdInteractionListener() {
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

                            // A dislike is reported as onAdClosed, but the view is not removed
                            // here, so the container still holds it.
                            @Override
                            public void onDislikeClicked() {
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }
                        });
                        // onAdLoaded comes after the listener is set, so events from a show
                        // started in response to it are forwarded.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }));
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing until a load has succeeded and a container has been given.
        if (feedAd == null || params == null || params.getBannerContainer() == null) {
            return;
        }
        ViewGroup container = params.getBannerContainer();
        View view = feedAd.getFeedView(activity != null ? activity : container.getContext());
        // Skips a view that is already attached anywhere, because addView on a child with a parent
        // throws IllegalStateException, so a second call adds nothing.
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
