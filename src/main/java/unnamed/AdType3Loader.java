/*
 * Feed loader built on the SDK's NativeExpressAD. onCountdownStarted requests exactly one express
 * view at full width and automatic height. onADLoaded keeps that view and its price. Later, doShow
 * attaches the view to the banner container from params and renders it, and render and exposure
 * events then flow to IAdListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.RemoveViewWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 广点通模板信息流：加载一条模板广告，渲染后放进调用方给的容器
 */
public class AdType3Loader extends GdtRewardVideoLoader {

    /**
     * The single loaded view. It is null until onADLoaded receives a non-empty list, and it is the
     * target of the show and bidding calls.
     */
    private NativeExpressADView expressView;

    public AdType3Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onCountdownStarted() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // No fill: report the request, try the next loader, and record the SDK's error.
                requestReport("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // A null or empty list counts as a load failure, with no error details.
                if (views == null || views.isEmpty()) {
                    loadNext();
                    loadFailStat("");
                    return;
                }
                // loadAD(1) asks for one ad, so only the first view is kept.
                expressView = views.get(0);
                updateEcpmPrice(expressView.getECPM(), expressView.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Rendering happens at show time, so a render failure counts as a show failure, not a
            // load failure.
            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                showFailStat("");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };
        // FULL_WIDTH with AUTO_HEIGHT lets the view fill the container's width and size its own
        // height.
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD expressAD = TextUtils.isEmpty(s2sToken)
                ? new NativeExpressAD(application, size, positionId, listener)
                : new NativeExpressAD(application, size, positionId, listener, s2sToken);
        expressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Skipped silently unless the view, the params and a container all exist; requiring a null
        // parent also prevents adding the same view twice.
        if (expressView != null && params != null && params.getBannerContainer() != null
                && expressView.getParent() == null) {
            params.getBannerContainer().addView(expressView);
            // Registers expressView::destroy with RemoveViewWatcher, to run when the view leaves
            // the container.
            RemoveViewWatcher.watchRemoval(params.getBannerContainer(), expressView, expressView::destroy);
            // Rendering starts only after the view is attached; the result comes back through
            // onRenderSuccess or onRenderFail.
            expressView.render();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void notifyBiddingWin() {
        if (expressView != null) {
            expressView.sendWinNotification(winEcpm);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winner, int winnerPrice) {
        if (expressView != null) {
            expressView.sendLossNotification(winnerPrice, 1, winner);
        }
    }
}
