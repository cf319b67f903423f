/*
 * Loads one Baidu feed ad for the configured position and wraps it for display, taking part in
 * price bidding when the loader runs in bidding mode. loadAfterInit asks the native manager for
 * feed ads. The first response is kept in nativeResponse, its ECPM level becomes this source's
 * price when bidding, and it is wrapped in a BaiduNativeAd3 before the listener hears onAdLoaded.
 * Failure, no-ad and empty-list callbacks record a reason and hand off to the next loader. doShow
 * reports a bidding win when the ad is actually displayed, and biddingECPMLoss reports a loss with
 * the winner's price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 百度信息流广告加载器
 */
public class BaiduNativeFeedAd2 extends BaseAdLoader {
    /**
     * Created once per loader instance and bound to this position; loadAfterInit reuses it for the
     * request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response from the last successful load. It stays null until onNativeLoad receives a
     * non-empty list, and both bidding reports are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, AD_LOG_TAG);
        // Reads the inherited positionId after the super call, so the base class must have set it
        // by then.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Runs when another source wins the auction. After the base handling, it passes the winner's
     * ECPM string to the Baidu response so the SDK learns the losing price; nothing is sent if no
     * ad was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader fromLoader) {
        super.biddingECPMLoss(fromLoader);
        if (nativeResponse != null) {
            String win_price = getWinnerEcpm();
            String info = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + win_price;
            // Reports the winner's price, not this ad's own level.
            nativeResponse.biddingFail(win_price);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Attaches a show listener before rendering so the win is reported at the moment of display
     * rather than at load. Without ad data no listener is set, but renderNativeView still runs.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    // Base handling runs first so the wrapped listener hears the show before the
                    // bidding report is sent.
                    super.onAdShowed();
                    if (BaiduNativeFeedAd2.this.isBiddingMode()) {
                        if (nativeResponse != null) {
                            if (Build.BRAND.equals("noah")) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            // 竞价成功在广告展示时上报
                            String win_info = StringDecoder.decode("") + BaiduNativeFeedAd2.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            // The win price sent is the ad's own ECPM level, the same string that
                            // was parsed into this source's price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Defers to the base class unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Builds a request with default parameters; no options are set.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeFail(int reason, String message) {
                        String failReason = reason + StringDecoder.decode("") + message;
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        String tag = StringDecoder.decode("") + failReason;
                        loadFailStat(failReason);
                        loadNext();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String tag = StringDecoder.decode("");
                        // Only the first response is used, even when several arrive; a null or
                        // empty list is treated as a failed load in the else branch.
                        if (list != null && list.size() != 0) {
                            nativeResponse = list.get(0);
                            if (isBiddingMode()) {
                                String ecpmLevel = nativeResponse.getECPMLevel();
                                // parseEcpm turns the SDK's ECPM level string into the numeric
                                // price this source bids with.
                                double price = parseEcpm(ecpmLevel);
                                setCurADSourceEcpmPrice(price);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                            // nativeAdData is set before onAdLoaded fires, so a listener that
                            // shows the ad at once finds it ready.
                            nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        } else {
                            // An empty result is recorded as a failure and the chain moves on, the
                            // same way as the other failure paths.
                            String failReason = StringDecoder.decode("");
                            loadFailStat(failReason);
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
                    public void onNoAd(int reason, String message) {
                        String failReason = reason + StringDecoder.decode("") + message;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String tag = StringDecoder.decode("") + failReason;
                        loadFailStat(failReason);
                        loadNext();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        String tag = StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        String tag = BaiduNativeFeedAd2.this.AD_LOG_TAG;
                        StringDecoder.decode("");

                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }

        );
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
