/*
 * Requests a Baidu feed ad through BaiduNativeManager and keeps the first NativeResponse returned.
 * It wraps that response in a video or plain NativeAd for the base loader to show, and reports
 * bidding results back to Baidu. loadAfterInit starts the request. The FeedAdListener callbacks
 * then either fill nativeResponse and nativeAdData and notify adListener, or record a failure and
 * call loadNext. doShow reports a bidding win once the ad is shown, and biddingECPMLoss reports a
 * loss with the winner's price. Both reports depend on nativeResponse, which is set only after a
 * successful onNativeLoad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
 *
 */
public class BaiduFeedAdLoader2 extends BaseAdLoader {
    /**
     * Created once in the constructor and reused by every loadFeedAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First ad from the latest non-empty onNativeLoad; it stays null until then, so the win and
     * loss reports are skipped.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdSource sourceObj, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceObj, configItem, adListener, adWorkerParams, positionId);
        // Uses the positionId field filled in by the super constructor, so this line must stay
        // after the super call.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        // The base loss handling runs first; Baidu is told of the loss only when an ad response
        // exists.
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            // 竞价失败 返回实际竞价
            String winnerECPM = getWinnerEcpm();
            String sb = StringDecoder.decode("") + getSource().getSourceType() +
                    StringDecoder.decode("") + positionId +
                    StringDecoder.decode("") + winnerECPM;
            nativeResponse.biddingFail(winnerECPM);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The result comes entirely from the base class.
        boolean ret = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    @Override
    protected void doShow(Activity activity) {

        // nativeAdData is set only by onNativeLoad; if no ad has loaded, no show listener is
        // attached, but renderNativeView is still called.
        NativeAd nativeAd = nativeAdData;
        if (nativeAd != null) {
            nativeAd.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The base listener's show handling runs before the bidding report.
                    super.onAdShowed();
                    // A win is reported only in bidding mode and only when a response exists, at
                    // the ECPM level Baidu itself returned for that response.
                    if (isBiddingMode()) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (nativeResponse != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            String sb = StringDecoder.decode("") +
                                    getSource().getSourceType() +
                                    StringDecoder.decode("") +
                                    positionId +
                                    StringDecoder.decode("") +
                                    nativeResponse.getECPMLevel();
                            // 上报竞胜价格
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            });
        }
        renderNativeView();

        for (int i = 0; i < 10; ++i) {
            // do nothing
        }
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        //开发者可根据格式需要设置期望的宽, 单位像素(px）
        int expectWidthPx = 0;
        AdWorkerParams params = this.params;
        if (params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                // An Android view's width is 0 until it is laid out. For example, a laid-out
                // container 1080 px wide leads to setWidth(1080), while one not yet measured
                // leaves the width unset.
                expectWidthPx = viewGroup.getWidth();
            }
        }
        if (expectWidthPx > 0) {
            builder.setWidth(expectWidthPx);
        }
        // The outcome arrives through this listener. Every failure path records a stat and then
        // calls loadNext so the next source can be tried.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int errorCode, String message) {

                //广告加载失败
                String loadFailMsg = errorCode
                        + StringDecoder.decode("")
                        + message;

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String dataMsg = StringDecoder.decode("")
                        + loadFailMsg;

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                // The failure is recorded for this source before loadNext hands control to the
                // next one.
                loadFailStat(loadFailMsg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> feedNativeResponse) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String dataMsg = StringDecoder.decode("");
                // A null list and an empty list are both handled by the failure branch below.
                if (feedNativeResponse != null && feedNativeResponse.size() != 0) {
                    // Only the first ad is used; any further responses in the list are ignored.
                    nativeResponse = feedNativeResponse.get(0);

                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    if (isBiddingMode()) {
                        // In bidding mode, the price string from Baidu is turned into a number by
                        // parseEcpm and stored as this source's current price.
                        double newEcpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(newEcpm);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    // Style type 37 is handled as video. It is wrapped in BaiduNativeAd2, which
                    // also takes the context, and its video material is preloaded right away.
                    if (nativeResponse.getStyleType() == 37) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        String videoMsg = StringDecoder.decode("");
                        //视频广告
                        nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        String feedMsg = StringDecoder.decode("");
                        // Every other style is wrapped in BaiduNativeAd, built from the response
                        // and listener only.
                        nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // If adListener is null, no load event is sent, but nativeAdData is still set
                    // for doShow.
                    if (adListener != null) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    // An empty result is handled like a load failure: a stat with a decoded
                    // message is recorded, then the next source is tried.
                    String loadFailMsg = StringDecoder.decode("");
                    loadFailStat(loadFailMsg);
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    loadNext();
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String dataMsg = StringDecoder.decode("");
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {

                //广告加载失败
                String loadFailMsg = errorCode
                        + StringDecoder.decode("")
                        + message;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String dataMsg = StringDecoder.decode("")
                        + loadFailMsg;
                loadFailStat(loadFailMsg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String dataMsg = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                String dataMsg = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
