/*
 * Requests a Baidu feed ad sized to the screen, keeps the first response, and reports the bidding
 * result back to Baidu. loadAfterInit issues the request; on success the response is stored in
 * nativeResponse, wrapped as nativeAdData, and adListener.onAdLoaded is called, so doShow can
 * render it later. Bidding success is reported when the ad is shown, and loss is reported through
 * biddingECPMLoss. Every load or show failure records a stat with loadFailStat and then calls
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 百度信息流广告
 */

public class BaiduFeedAdLoader extends BaseAdLoader {

    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, adSource, positionConfigItem, adListener, params, adPositionId);

        // positionId is read from the base class after the super constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * Null until onNativeLoad receives a non-empty list; doShow's listener and biddingECPMLoss
     * both check for null before using it.
     */
    private NativeResponse nativeResponse;

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a banner container from params; without one, the attempt counts as a
        // failure and moves on to the next loader.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();

                        // In bidding mode, success is reported only once the ad is actually shown,
                        // and the ad's own ECPM level is passed as the winning price.
                        if (BaiduFeedAdLoader.this.isBiddingMode()) {

                            if (nativeResponse != null) {
                                String msg1 = StringDecoder.decode("") + BaiduFeedAdLoader.this.getSource().getSourceType()
                                        + StringDecoder.decode("") + positionId + StringDecoder.decode("") +
                                        nativeResponse.getECPMLevel();
                                // 通知百度平台竞价成功
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        }

                    }
                });
            }
            renderNativeView();
        } else {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778f)).build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // The SDK error code and message are joined into one failure message before
                // falling through to the next loader.
                String msg = i + StringDecoder.decode("") + s;
                String logMsg = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // An empty or null result is handled like a load failure, so loadNext still runs.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode("");
                    loadFailStat(msg);
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // parseEcpm turns Baidu's ECPM level into the numeric price this source bids
                    // with.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                // The cast assumes the SDK returns XAdNativeResponse; any other type would throw a
                // ClassCastException here.
                XAdNativeResponse vd = (XAdNativeResponse) nativeResponse;
                vd.preloadVideoMaterial();
                if (adListener != null) {
                    // Called only after nativeAdData is set, so a show triggered by this callback
                    // has data to render.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            // A no-fill result follows the same failure path as onNativeFail.
            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.decode("") + s;
                String logMsg = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader viewBiddingLossJson) {
        // The base class handling runs first; Baidu is then told the price it lost to.
        super.biddingECPMLoss(viewBiddingLossJson);
        if (nativeResponse != null) {
            // The winning ECPM is passed to biddingFail as the price that beat this ad.
            String winnerSourceOrdinal = getWinnerEcpm();
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId +
                    StringDecoder.decode("") + winnerSourceOrdinal;
            nativeResponse.biddingFail(winnerSourceOrdinal);  // 通知百度平台是价格输了
        }
    }
}
