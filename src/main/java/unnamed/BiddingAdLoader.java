/*
 * Loads an ad either directly or after a server-side price bid. In bidding mode, loadAfterInit
 * asks the bid URL through RemoteRequestController. handleBidResponse turns a response with a
 * non-empty adm and a numeric price into onS2sBidSuccess, and every failure goes through
 * postLoadFailure to the next loader. The adm is kept in bidId, has the winning price written into
 * it in onCountdownStarted, and is attached to the request slot by buildAdSlot. Win and loss
 * notice URL lists travel as JSON strings and are parsed back and requested with GET on win, on
 * no-ad and on loss, while setAdvertisersEvent and setRequestIds copy ad details into
 * mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;

/**
 * 服务端 cpm 竞价广告加载逻辑
 */
public abstract class BiddingAdLoader extends com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader {

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bizTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bizTag);
    }

    /**
     * 获取请求服务端竞价的地址
     */
    protected abstract String getBidUrl();
    
    /**
     * 是否开启渲染控制
     */
    protected boolean renderControl = false;
    /**
     * 服务端竞价返回的 adm
     */
    protected String bidId;
    
    @Override
    protected void loadAfterInit() {
        // In bidding mode the price is fetched from the server first; otherwise loadAd runs at
        // once without a bid.
        if (isBiddingMode()) {
            // An empty bid URL fails at once with status 504, so no request is sent.
            if (TextUtils.isEmpty(getBidUrl())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // The callback may arrive off the UI thread, so the response is handed to the UI
            // thread before it is read.
            RemoteRequestController.getInstance().request2(getBidUrl(), sceneAdId, positionId, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object bean) {
                    // The cast relies on request2 delivering a BidResponseBean for this listener.
                    BidResponseBean bidDto = (BidResponseBean) bean;
                    ThreadUtils.runInUIThread(() -> handleBidResponse(bidDto));
                }

                @Override
                public void onFail(String msg) {
                    // A transport failure reuses status 504 together with the listener's message.
                    postLoadFailure(String.valueOf(504), msg);
                }
            });
        } else {
            loadAd();
        }
    }

    /**
     * Runs on the UI thread and does nothing once the loader has timed out, so a late response can
     * neither win nor report a failure.
     */
    private void handleBidResponse(BidResponseBean bidDto) {
        if (isTimeOut) return;

        // The assignment stores adm in bidId even when it is empty, so a failed bid also replaces
        // any earlier adm. A non-empty adm only wins if price parses as a double: price "12.5"
        // gives 12.5, while a null or non-numeric price throws, the exception is swallowed, and
        // control falls through to the failure report below.
        if (!TextUtils.isEmpty(bidId = bidDto.adm)) {
            try {
                double price = Double.parseDouble(bidDto.price);
                List<String> winNoticeUrl = bidDto.winNoticeUrl;
                List<String> lossNoticeUrl = bidDto.lossNoticeUrl;
                // The notice URL lists are serialised to JSON strings for the superclass, which
                // later exposes them as winNoticeUrls and lossNoticeUrls.
                onS2sBidSuccess(bidId, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                return;
            } catch (Exception ignored) {
            }
        }

        // The failure report uses the server's own statusCode and desc, with a fixed fallback text
        // when desc is empty.
        String statusCode = bidDto.statusCode;
        String desc = bidDto.desc;
        postLoadFailure(statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc);
    }

    /**
     * Posted to the UI thread and skipped after a timeout. loadNext runs first, then the failure
     * statistic joining status code and description, then the loss report.
     */
    private void postLoadFailure(String statusCode, String desc) {
        ThreadUtils.runInUIThread(() -> {
            if (isTimeOut) return;

            loadNext();
            loadFailStat(statusCode + StringDecoder.decode("") + desc);
            onBiddingLossReport();
        });
    }

    @Override
    protected void onCountdownStarted() {
        // winEcpm is divided by 1000 and then by 100: winEcpm 150000 gives cpmPrice 150.0 and
        // ecpmMax 1.5, and that text replaces every occurrence of a fixed substring in bidId
        // before the superclass starts the countdown. bidId must already hold an adm here, because
        // replace on a null bidId throws NullPointerException.
        double cpmPrice = (double) winEcpm / 1000;
        double ecpmMax = cpmPrice / 100;
        bidId = bidId.replace(StringDecoder.decode(""), String.valueOf(ecpmMax));
        super.onCountdownStarted();
    }

    /**
     * When targetCSJPrimeId is set, the builder gets it as prime rit and randomCsjSeqId as load
     * sequence. Otherwise the builder is left unchanged.
     */
    protected void applyCsjPrimeConfig(AdSlot.Builder builder) {
        if (!TextUtils.isEmpty(targetCSJPrimeId)) {
            String tag = StringDecoder.decode("") + positionId + StringDecoder.decode("") + targetCSJPrimeId + StringDecoder.decode("") + randomCsjSeqId;
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            String tag = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        }
    }

    /**
     * Win notices are sent only when winNoticeUrls is set and bidding mode is on. Each URL in the
     * parsed list gets its own GET request, and a value that parses to null ends the method
     * without any request.
     */
    @Override
    protected void onBiddingWinTracking() {
        if (winNoticeUrls != null) {
            if (isBiddingMode()) {
                List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
                if (urls == null) return;

                for (String url : urls) {
                    GETNetRequest.requestBuilder(com.xm.ark.adcore.core.AdSdkFacade.getApplication())
                            .Url(url)
                            .Success(this::onPreloadSuccess)
                            .Fail(this::onPreloadFail)
                            .build().request();
                }
            }
        }
    }

    private void onPreloadSuccess(String s) {
        StringDecoder.decode("");
    }

    private void onPreloadFail(VolleyError volleyError) {
        StringDecoder.decode("");
    }


    /**
     * After the superclass handles the no-ad case, each loss notice URL has one fixed substring
     * replaced and is requested with GET. No bidding-mode check is made here, and the method stops
     * without requests if the list parses to null.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls == null) return;

        for (String url : urls) {
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            String tag = AD_LOG_TAG + StringDecoder.decode("");
            String s = StringDecoder.decode("") + url;
            GETNetRequest.requestBuilder(com.xm.ark.adcore.core.AdSdkFacade.getApplication())
                    .Url(url)
                    .Success(this::onBiddingSuccess)
                    .Fail(this::onBidRequestFail)
                    .build().request();
        }
    }

    private void onBidRequestFail(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBiddingSuccess(String s) {
        String tag = AD_LOG_TAG+ StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Loss notices are sent only when lossNoticeUrls is set and bidding mode is on.
     */
    @Override
    protected void onBiddingLossReport() {
        if (lossNoticeUrls != null) {
            if (isBiddingMode()) {

                String platform;

                // 根据广告源类型确定上报的平台标识
                AdLoader loader = this.lossLoader;
                // The platform label is picked from lossLoader's source type among six fixed
                // values. With no lossLoader or an unmatched type it is the empty string, so the
                // last replacement below removes the marker.
                if (loader != null) {
                    AdSource source = loader.getSource();
                    String sourceType = source.getSourceType();
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else if (sourceType.equals(StringDecoder.decode(""))) {
                        platform = StringDecoder.decode("");
                    } else {
                        platform = "";
                    }
                } else {
                    platform = "";
                }
                List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
                if (urls == null) return;

                // Each URL is requested separately. The replacements apply in order: a fixed
                // substring first, then lossEcpm as text, then the platform label.
                for (String url : urls) {
                    // 替换通知地址中的占位符
                    url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""), String.valueOf(lossEcpm))
                            .replace(StringDecoder.decode(""), platform);
                    String tag = AD_LOG_TAG + StringDecoder.decode("");
                    String s = StringDecoder.decode("") + lossEcpm + StringDecoder.decode("") + platform;
                    GETNetRequest.requestBuilder(com.xm.ark.adcore.core.AdSdkFacade.getApplication())
                            .Url(url)
                            .Success(this::onBidResponse)
                            .Fail(this::onBidLoadFail)
                            .build().request();
                }
            }
        }
    }

    private void onBidResponse(String s) {
        String tag = AD_LOG_TAG+ StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBidLoadFail(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Asks the TTAdSdk ad manager for an ad-native object bound to this loader's context.
     */
    protected TTAdNative createTtAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Builds a slot for positionId asking for one ad, sized to the app screen in pixels for images
     * and in dp for express views. Prime config, render control and the bid adm are then applied
     * in that order. For splash ads with a laid-out container, the container's size replaces the
     * screen size; a 1080x1920 px container passes 1080x1920 for images and px2dp of each side for
     * express views.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();    // 屏幕宽
        int screenHeight = ScreenUtils.getAppScreenHeight();  // 屏幕高

        // 默认按屏幕尺寸构建参数
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)       // 是否支持DeepLink
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())      // 用户id
                .setMediaExtra(makeRewardCallbackExtraData()) // 附加参数
                .setOrientation(TTAdConstant.VERTICAL);     // 期望视频的播放方向

        // 配置穿山甲 prime rit 及加载序号
        applyCsjPrimeConfig(builder);

        // 按需开启渲染控制
        if (renderControl) builder.supportRenderControl();

        // 服务端竞价返回的 adm
        if (!TextUtils.isEmpty(bidId)) builder.withBid(bidId);

        // 开屏专属广告大小
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // A container that has not been laid out yet reports 0 width or height, so the
                // screen size is set again in that case.
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }


    /**
     * Reads the platform data, which must be an org.json JSONObject or the cast throws. When it
     * has a given key, that key's string is parsed as JSON and two more platform fields are copied
     * into it. Any Throwable is caught, and if getReflectionTarget is non-null its class name is
     * recorded. The finally block fills app name, developer, package, description and title only
     * when an object was produced, even if a later put failed.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject advertiserInfo = null;
        try {
            JSONObject platformData = (JSONObject) getAdvertisersInformation();
            if (null != platformData) {
                if (platformData.has(StringDecoder.decode(""))) {
                    String cache = platformData.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                    // If the cached string is not valid JSON, the constructor throws,
                    // advertiserInfo stays null, and the finally block records nothing.
                    advertiserInfo = new JSONObject(cache);
                    advertiserInfo.put(StringDecoder.decode(""), platformData.optString(StringDecoder.decode(""), null));
                    advertiserInfo.put(StringDecoder.decode(""), platformData.optString(StringDecoder.decode(""), null));
                }
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            if (null != getReflectionTarget()) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            if (advertiserInfo != null) {
                mStatisticsAdBean.setAdAppName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertiserInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * Copies the two request ids only when they are present as Strings. A null map or non-String
     * values leave the statistics unchanged.
     */
    protected void setRequestIds(Map<String, Object> map) {
        if (map != null) {
            Object placementRequestId = map.get(StringDecoder.decode(""));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }

            Object csjRequestId = map.get(StringDecoder.decode(""));
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name on failure unless a subclass
     * overrides this.
     */
    protected Object getReflectionTarget() {
        return null;
    }

    /**
     * Returns true for every loader built on this class unless a subclass overrides it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
