/*
 * Loads one Baidu feed ad and shows it through the shared native rendering path. Loading keeps the
 * first NativeResponse and, in bidding mode, records its eCPM level as this source's price. It
 * then wraps the response as nativeAdData and notifies the listener. Null, empty or failed loads
 * are counted with loadFailStat, and control passes to loadNext. nativeResponse is set during
 * loading and read again at show time and on a bidding loss, so both of those steps act only after
 * a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduFeedAd extends BaseAdLoader {

    /**
     * 百度信息流实例
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * 百度广告
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(@NonNull Context context, @NonNull AdSource adSource, @NonNull PositionConfigBean.PositionConfigItem positionConfigItem, @Nullable IAdListener adListener, @Nullable AdWorkerParams adWorkerParams, String configPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, configPositionId);
        // positionId is read here, after the super constructor has run, so the manager is bound to
        // this loader's position.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        // The base loss handling runs first, and then Baidu is told the winner's eCPM, but only if
        // an ad was actually loaded.
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String winnerECPM = getWinnerEcpm();
            String logInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + winnerECPM;
            nativeResponse.biddingFail(winnerECPM);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If the load did not produce an ad, no show listener is attached, but rendering below
        // still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                /**
                 * 广告展示成功回调
                 */
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A bidding win is reported to Baidu with the ad's own eCPM level only when
                    // the ad is actually displayed, not when it loads.
                    if (isBiddingMode()) {
                        if (nativeResponse != null) {
                            String logInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // adStyle is set before renderNativeView is called.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters =
                new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // An empty list is treated like a failure, so the next source is tried instead of
                // waiting.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used, and any others are ignored.
                nativeResponse = list.get(0);
                //竞价逻辑
                if (isBiddingMode()) {
                    // The eCPM level string from Baidu is converted with parseEcpm before it is
                    // stored as the bidding price.
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String logInfo = i + StringDecoder.decode("") + s;
                loadFailStat(logInfo);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String logInfo = i + StringDecoder.decode("") + s;
                loadFailStat(logInfo);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            // Baidu's close callback is forwarded to the listener as an ad close.
            @Override
            public void onLpClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
