/*
 * Loads a Baidu native feed ad for one position and exposes it through the shared base-loader
 * flow. loadAfterInit requests feed ads, keeps the first response, wraps it as video or plain
 * native data, then signals onAdLoaded; a failure is recorded and the next loader is tried. doShow
 * later attaches a show listener and renders the stored data. In bidding mode the loaded
 * response's ECPM level sets this source's price, and that same response is told whether it won or
 * lost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduNativeFeedAd extends BaseAdLoader {

    private BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first response of the last non-empty load and stays null until then; doShow and
     * biddingECPMLoss only report bidding results through it when it is set.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSource adPosition, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String unitId) {
        super(context, adPosition, positionConfigItem, listener, adWorkerParams, unitId);

        // positionId is the inherited field, so it can only be read here after the super
        // constructor has run.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The request uses default parameters and the result arrives later through this listener
        // rather than as a return value.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // Only the first response is kept, and any others are ignored; a null or empty
                // list is treated as a load failure and handled like onNativeFail.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // The SDK gives the ECPM level as a string, so parseEcpm turns it into the
                        // numeric price recorded for bidding comparison.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // Style type 37 takes the video path, which also needs the context and starts
                    // fetching the video before the ad is shown.
                    if (nativeResponse.getStyleType() == 37) { // 视频样式
                        StringDecoder.decode("");
                        nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                        // 预加载视频
                        XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                        xAdNativeResponse.preloadVideoMaterial();
                    } else {
                        StringDecoder.decode("");
                        nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                    }
                    // onAdLoaded fires only after nativeAdData is assigned, so a caller reacting
                    // to it can already show the ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    // The failure is recorded before loadNext so the stat belongs to this source,
                    // not the one tried next.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // The failure code joins the numeric reason and the SDK message, so both reach
                // loadFailStat in one string.
                String code = reason + StringDecoder.decode("") + message;
                String failMessage = StringDecoder.decode("") + code;
                loadFailStat(code);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // A no-fill is handled exactly like a load error: stat, then fall through to the
                // next loader.
                String code = reason + StringDecoder.decode("") + message;
                String failMessage = StringDecoder.decode("") + code;
                loadFailStat(code);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The show listener is attached only when a load succeeded; the wrapper forwards events to
        // adListener and adds the bidding report.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode()) {
                        if (nativeResponse != null) {
                            String code = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            // On display in bidding mode the response reports its own ECPM level
                            // as the winning price back to the SDK.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }

        // adStyle is assigned before renderNativeView so the render step sees the feed style
        // value.
        adStyle = 2;
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling runs first, then the winner's ECPM from getWinnerEcpm is passed to
        // the SDK as the loss reason, only when a response was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String lossReason = getWinnerEcpm();
            String code = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason;
            nativeResponse.biddingFail(lossReason);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Declares this loader as a feed source, matching the loadFeedAd request made during
        // loading.
        AdSourceType type = AdSourceType.FEED;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation support is taken unchanged from the base loader.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return supportCalculateECPM;
    }
}
