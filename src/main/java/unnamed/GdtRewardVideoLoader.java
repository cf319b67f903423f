/*
 * Loads reward video ads from the GDT SDK inside the bidding ad-loader framework, and leaves win
 * and loss notification to subclasses. In server-to-server bidding, loadAfterInit posts device
 * info with a GDT buyer id, takes the price of the first returned bid and hands it to
 * setBiddingPrice; on any failure it records stats, sends a report and moves on to the next
 * loader. In other modes it clears any earlier s2s token and price and starts the countdown.
 * updateEcpmPrice picks the price source by mode. requestReport and onBiddingWinTracking fill
 * placeholders in the report and notice urls and fire GET requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.AdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频广告加载器
 */
public abstract class GdtRewardVideoLoader extends BiddingAdLoader
{
    /**
     * Tokens replaced in the report and notice urls; PAGE_PLACEHOLDER is used by both.
     */
    private static final String PAGE_PLACEHOLDER = StringDecoder.decrypt(
        "");
    private static final String ID_PLACEHOLDER = StringDecoder.decrypt("");
    private static final String COUNT_PLACEHOLDER = StringDecoder.decrypt(
        "");

    /**
     * Read once at construction from the shared config. isBiddingModeS2s compares against this
     * value, so a later config change does not affect an existing loader.
     */
    protected final int biddingModeConfig = AdShareConfig.getInstance().getBiddingMode();
    /**
     * Taken from the context if it belongs to an activity, else the top activity. It can still be
     * null, which makes isSupportCache return false.
     */
    protected Activity activity;
    // s2s bidding: the win-notice and loss-report urls and the notice page (no bid answer here carries them)
    protected String noticeUrl;
    /**
     * requestReport overwrites this with its substituted form, so a second report finds no
     * placeholders left to replace.
     */
    protected String reportUrl;
    /**
     * Substituted into the notice url; 0 becomes an empty string.
     */
    protected int page;

    public GdtRewardVideoLoader(
        Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adWorkerParams, String adfrom
    )
    {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adfrom);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null)
        {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Success callback of the win-notice GET request sent by onBiddingWinTracking.
     */
    private void handleUrlResponse(String response)
    {
        final String logStr = StringDecoder.decrypt("");
    }

    /**
     * Success callback of the report GET request sent by requestReport.
     */
    private void handleReportResponse(String response)
    {
        String logStr = AD_LOG_TAG + StringDecoder.decrypt("");
        final String logStr2 = StringDecoder.decrypt("");
    }

    private void handleReportError(VolleyError volleyError)
    {
        String logStr = AD_LOG_TAG + StringDecoder.decrypt("");
        final String logStr2 = StringDecoder.decrypt("");
    }

    private void handleUrlError(VolleyError volleyError)
    {
        final String logStr = StringDecoder.decrypt("");
    }

    /**
     * After the base handling, only client-side bidding (bidding mode but not s2s) tells the
     * subclass about the loss, with a reason chosen by the passed loader's source type, plus
     * lossEcpm. s2s losses go through onBiddingLossReport instead.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader)
    {
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s())
        {
            String reason = StringDecoder.decrypt("");
            if (adLoader.getSource()
                .getSourceType()
                .equals(StringDecoder.decrypt("")))
            {
                reason = StringDecoder.decrypt("");
            }
            notifyBiddingLoss(reason, lossEcpm);
        }
    }

    /**
     * Only client-side bidding notifies the subclass of a win; s2s wins go through
     * onBiddingWinTracking.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader)
    {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s())
        {
            notifyBiddingWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType()
    {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    protected abstract void notifyBiddingWin();

    protected abstract void notifyBiddingLoss(String reason, int winnerPrice);

    @Override
    protected boolean isBiddingModeS2s()
    {
        // True only in bidding mode S2S; callers also check isBiddingMode first.
        return biddingModeConfig == AdSourceIDConfig.BIDDING_MODE_S2S;
    }

    @Override
    public boolean isSupportCache()
    {
        // Caching is allowed only when an activity was found at construction.
        return activity != null;
    }

    /**
     * The s2s branch returns early and waits for the server's bid. Both other branches clear
     * s2sToken and price, so values from an earlier load are not reused, and then start the
     * countdown.
     */
    @Override
    protected void loadAfterInit()
    {
        if (isBiddingMode())
        {
            // 服务端竞价
            if (isBiddingModeS2s())
            {
                // The SDK's buyer id is sent as the bid token, together with the GDT app id and
                // this position id.
                String bidToken = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                DeviceInfoController.getInstance()
                    .postDeviceInfo(
                        getGdtAppId(), positionId, bidToken, new
                            ICommonRequestListener()
                            {
                                @Override
                                public void onSuccess(Object response)
                                {
                                    // The response is cast to DeviceInfoResponse; any other type
                                    // throws ClassCastException here.
                                    onResponse((DeviceInfoResponse) response);
                                    if (Build.BRAND.equals("")
                                        && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                    {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }

                                public void onResponse(final DeviceInfoResponse response)
                                {
                                    // Handling runs on the UI thread. Checking isTimeOut there
                                    // drops a response that arrives after the loader timed out,
                                    // without reporting anything.
                                    ThreadUtils.runInUIThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (isTimeOut)
                                            {
                                                for (int i = 0; i < 10; i++)
                                                {
                                                }
                                                return;
                                            }
                                            String traceId = response.requestId;
                                            List<DeviceInfoResponse.Data> data = response.data;
                                            // Missing data or missing bids both end in
                                            // postFailure, with the response message as the code.
                                            if ((data == null || data.isEmpty()))
                                            {
                                                postFailure(
                                                    response.message, StringDecoder.decrypt(
                                                        ""));

                                                return;
                                            }
                                            // Only the first data entry and its first bid are
                                            // used; any others are ignored.
                                            List<DeviceInfoResponse.Data.Bid> bids = data.get(0)
                                                .bids;
                                            if (bids == null || bids.isEmpty())
                                            {
                                                postFailure(
                                                    response.message, StringDecoder.decrypt(
                                                        ""));

                                                return;
                                            }
                                            DeviceInfoResponse.Data.Bid bid = bids.get(0);
                                            String price = bid.price;
                                            // A null price, or one that fails to parse with
                                            // NumberFormatException, falls through to postFailure
                                            // below.
                                            try
                                            {
                                                if (price != null)
                                                {
                                                    // The price string is divided by 100, for example
                                                    // "1250" gives 12.5.
                                                    Double priceVal = Double.parseDouble(price) / 100;
                                                    // Passes the trace id (the response's requestId),
                                                    // the ad id and the bid token with the price; the
                                                    // return skips the failure path.
                                                    setBiddingPrice(traceId, priceVal, bid.adId, bid.token);
                                                    if (Build.BRAND.equals("")
                                                        && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                                    {
                                                        System.out.println("code to eat roast chicken");
                                                    }
                                                    return;
                                                }
                                            }
                                            catch (Exception ignored)
                                            {
                                            }
                                            // 请求失败
                                            postFailure(
                                                response.message, StringDecoder.decrypt(
                                                    ""));
                                            if (67108864L > System.currentTimeMillis())
                                            {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }

                                        }
                                    });
                                    if (Math.floorDiv(12, 10) < 0)
                                    {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }

                                @Override
                                public void onFail(final String error)
                                {
                                    // A request failure is reported with code "504" and the error
                                    // text.
                                    postFailure(
                                        String.valueOf(
                                            504
                                        ), error
                                    );
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                    {
                                        System.out.println("i am a java");
                                    }
                                }

                                // Runs on the UI thread and does nothing once the loader has timed
                                // out. Otherwise it hands over to the next loader first, then
                                // records the failure stat and sends a report.
                                private void postFailure(
                                    final String code, final String error
                                )
                                {
                                    ThreadUtils.runInUIThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (isTimeOut)
                                            {
                                                if (67108864L > System.currentTimeMillis())
                                                {
                                                    System.out.println("i will go to cinema but not a kfc");
                                                }
                                                return;
                                            }

                                            loadNext();

                                            loadFailStat(
                                                code + StringDecoder.decrypt(
                                                    "") + error);
                                            // An empty bid id, state 0 (which empties the page
                                            // placeholder) and type 4.
                                            requestReport(
                                                "", 0, 4);
                                            for (int i = 0; i < 10; i++)
                                            {
                                            }
                                        }
                                    });
                                    if (Build.BRAND.equals("")
                                        && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                    {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }
                            }
                    );
                // Keeps the s2s path away from the countdown below; that path resumes from the
                // response callbacks.
                return;
            }

            s2sToken = null;
            price = null;
            startCountdown();
        }
        else
        {
            s2sToken = null;
            price = null;
            startCountdown();
        }
    }

    /**
     * s2s uses the price stored from the bid and does nothing if it is null. Client bidding
     * converts the integer ecpm, with -1 meaning none, for example 350 gives 3.5. Outside bidding,
     * ecpmFromSdk is parsed as a double, for example "3.5"; a null or unparsable value is caught
     * and nothing is set.
     */
    protected void updateEcpmPrice(int ecpm, String ecpmFromSdk)
    {
        if (isBiddingMode())
        {
            // 服务端竞价模式
            if (isBiddingModeS2s())
            {
                if (price != null)
                {
                    setCurADSourceEcpmPrice(price);
                }
            }
            else
            {
                if (ecpm != -1)
                {
                    Double ecpm2 = (double) ecpm / 100;
                    setCurADSourceEcpmPrice(ecpm2);
                }
            }
        }
        else
        {
            try
            {
                Double ecpm2 = Double.valueOf(ecpmFromSdk);
                setCurADSourceEcpmPrice(ecpm2);
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * mutedConfig 0 leaves bool null and uses constructors without the flag; 1 passes false and
     * any other value passes true. With a user id and no mute config, true is passed explicitly.
     * Every ad then gets server-side verification options built from the reward callback user id
     * and extra data.
     */
    protected RewardVideoAD createRewardVideoAd(
        Context ctx, String adId, RewardVideoADListener rewardVideoADListener, String userId
    )
    {
        Boolean bool = null;
        RewardVideoAD rewardVideoAD = null;
        if (this.mutedConfig != 0)
        {
            bool = !(this.mutedConfig == 1);
        }
        if (TextUtils.isEmpty(userId))
        {
            if (bool == null)
            {
                rewardVideoAD = new RewardVideoAD(
                    ctx,
                    adId,
                    rewardVideoADListener
                );
            }
            else
            {
                rewardVideoAD = new RewardVideoAD(
                    ctx,
                    adId,
                    rewardVideoADListener,
                    bool
                );
            }
        }
        else
        {
            if (bool == null)
            {
                rewardVideoAD = new RewardVideoAD(
                    ctx,
                    adId,
                    rewardVideoADListener,
                    true, userId
                );
            }
            else
            {
                rewardVideoAD = new RewardVideoAD(
                    ctx,
                    adId,
                    rewardVideoADListener,
                    bool,
                    userId
                );
            }
        }

        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
            .setUserId(makeRewardCallbackUserid())
            .setCustomData(makeRewardCallbackExtraData())
            .build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        return rewardVideoAD;
    }

    /**
     * Only runs when a report url exists in s2s bidding. state fills the page placeholder (0
     * becomes empty), bidId the id placeholder and type the count placeholder; losses use type 1
     * and load failures type 4.
     */
    protected void requestReport(String bidId, int state, int type)
    {
        if (reportUrl != null
            && isBiddingMode()
            && isBiddingModeS2s())
        {

            reportUrl = reportUrl.replace(
                PAGE_PLACEHOLDER, state == 0 ? ""
                    : String.valueOf(
                        state))
                .replace(
                    ID_PLACEHOLDER, bidId)
                .replace(
                    COUNT_PLACEHOLDER, String.valueOf(type));

            final String logStr = AD_LOG_TAG + StringDecoder.decrypt(
                "");
            final String logStr2 = StringDecoder.decrypt("") + reportUrl;

            GETNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(reportUrl)
                .Success(s -> handleReportResponse(s))
                .Fail(e -> handleReportError(e))
                .build()
                .request();

        }
    }

    @Override
    protected void onBiddingLossReport()
    {
        // Bid id is the MD5 of the losing loader's source type, and the state slot carries
        // lossEcpm.
        requestReport(
            Md5Utils.MD5Encode(lossLoader.getSource()
                .getSourceType()), lossEcpm, 1
        );
    }

    @Override
    protected void onBiddingWinTracking()
    {
        // Only runs in s2s bidding when a notice url exists. The substituted url is stored back,
        // so a second call sends the same url.
        if (noticeUrl != null
            && isBiddingMode()
            && isBiddingModeS2s())
        {

            noticeUrl = noticeUrl.replace(
                PAGE_PLACEHOLDER, page == 0 ? "" : String.valueOf(
                    page));

            GETNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(noticeUrl)
                .Success(s -> handleUrlResponse(s))
                .Fail(e -> handleUrlError(e))
                .build()
                .request();
        }
    }

    public String getGdtAppId()
    {
        // Throws ClassCastException if the source is not a GDTSource.
        GDTSource source = (GDTSource) getSource();
        return source.getAppId();
    }

    /**
     * Copies advertiser fields into a flat JSON object, including two fields from a nested JSON
     * string, then writes them into the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent()
    {
        JSONObject jsonObject = null;
        try
        {
            // A non-JSONObject value throws ClassCastException, which the Throwable catch absorbs.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null)
            {
                jsonObject = new JSONObject();
                jsonObject.put(
                    StringDecoder.decrypt(""),
                    advertisersInformation.optString(
                        StringDecoder.decrypt(
                            ""), null
                    )
                );
                jsonObject.put(
                    StringDecoder.decrypt(""),
                    advertisersInformation.optString(
                        StringDecoder.decrypt(
                            ""), null
                    )
                );
                jsonObject.put(
                    StringDecoder.decrypt(""),
                    advertisersInformation.optString(
                        StringDecoder.decrypt(
                            ""), null
                    )
                );
                // The nested value is stored as a string and parsed here, with a default string
                // when absent. A JSONException stops the copy, but fields already put are kept.
                JSONObject jsonObject2 =
                    new JSONObject(advertisersInformation.optString(
                        StringDecoder.decrypt(""),
                        StringDecoder.decrypt("")
                    ));
                jsonObject.put(
                    StringDecoder.decrypt(""),
                    jsonObject2.optString(StringDecoder.decrypt(""), null)
                );
                jsonObject.put(
                    StringDecoder.decrypt(""),
                    jsonObject2.optString(StringDecoder.decrypt(""), null)
                );
            }
        }
        catch (Throwable th)
        {
            th.printStackTrace();
            final String logStr = StringDecoder.decrypt("");
        }
        finally
        {
            // Runs even after an exception, so a partly filled object still sets the fields it
            // has; missing keys become null.
            if (jsonObject != null)
            {
                mStatisticsAdBean.setAdAppName(
                    jsonObject.optString(
                        StringDecoder.decrypt(
                            ""), null
                    )
                );
                mStatisticsAdBean.setAdAppDeveloperName(
                    jsonObject.optString(StringDecoder.decrypt(
                        ""), null
                    )
                );
                mStatisticsAdBean.setAdAppPackageName(
                    jsonObject.optString(StringDecoder.decrypt(
                        ""), null
                    )
                );
                mStatisticsAdBean.setAdDesc(
                    jsonObject.optString(StringDecoder.decrypt(""), null)
                );
                mStatisticsAdBean.setAdTitle(
                    jsonObject.optString(StringDecoder.decrypt(""), null)
                );
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render)
    {
        // Wraps the render in AdRenderWrapper for native ads.
        return new AdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render)
    {
        // Wraps the render in InteractionAdRenderWrapper for interaction ads.
        return new InteractionAdRenderWrapper(render);
    }
}
