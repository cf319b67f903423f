/*
 * Wraps the SDK's full-screen video ad as one ad source on top of BaseAdLoader. loadAfterInit
 * creates the ad with a listener and starts loading. The listener maps SDK events onto the shared
 * IAdListener. On a load failure or a material download failure it records the failure and calls
 * loadNext. Readiness is reported only after the video material downloads, and in bidding mode the
 * ad's eCPM is stored before that. Afterwards doShow displays the ad, while the show callback and
 * biddingECPMLoss report the auction outcome back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 *
 * 类描述：全屏视频广告封装类
 *
 */
public class AdType14Loader extends BaseAdLoader {

    /**
     * Assigned in loadAfterInit; doShow and the bidding callbacks depend on it being set, so
     * showing must follow loading.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public AdType14Loader(Context context,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams adWorkerParams,
                          String adRealPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adRealPositionId);
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                // 广告展示
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // On display the ad reports itself to the SDK as the bidding winner at its own
                // eCPM level.
                if (fullScreenVideoAd != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String s) {
                // 广告加载失败
                StringDecoder.decode("");
                // Both failure paths take the same two steps: record the reason for statistics,
                // then call loadNext.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void playCompletion() {
                // 视频播放完成
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdClose(float v) {
                // 广告关闭回调
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip(float v) {
                // 点击跳过广告回调
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            // Loading the ad data alone is not reported to adListener; readiness waits for the
            // video material in onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                // 资源被加载回调
                StringDecoder.decode("");
            }

            @Override
            public void onAdClick() {
                // 点击广告回调
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频素材下载成功
                StringDecoder.decode("");
                // In bidding mode the SDK's eCPM level is parsed into a price and stored before
                // adListener.onAdLoaded runs, so listeners reacting to the load already see the
                // price.
                if (isBiddingMode()) {
                    double ecpmPrice = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频素材下载失败
                StringDecoder.decode("");
                // No SDK message is available here, so a fixed reason string is recorded before
                // moving on with loadNext.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }
        }, false);
        fullScreenVideoAd.load();

    }


    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having created the ad; calling it before then would hit a null
        // field.
        fullScreenVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void biddingECPMLoss(AdLoader failAdLoader) {
        // After the base class handles the loss, the SDK is told it lost, passing the winning eCPM
        // from getWinnerEcpm as the reason.
        super.biddingECPMLoss(failAdLoader);
        if (fullScreenVideoAd != null) {
            String failReason = getWinnerEcpm();
            fullScreenVideoAd.biddingFail(failReason);
        }
    }
}
