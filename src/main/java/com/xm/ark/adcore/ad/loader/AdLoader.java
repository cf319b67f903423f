/*
 * Base class for one ad-source loader: it turns a position config item into load, show and
 * statistics behaviour, and leaves the real SDK request (loadAfterInit) and the real display
 * (doShow) to subclasses. The flow is load() arming a main-thread timeout and asking
 * AnalyticsBridge whether to request; the AdListenerWrapper then receives SDK callbacks and
 * reports success to the parent stratify group, while loadNext reports failure. Loaders form a
 * chain through nextLoader and can be parked in pools via toCache() and revived with toEntity()
 * before show(). Two bit sets, loadingStatus for bidding state and mode for cache origin, plus
 * several once-only flags, are shared by all of these paths.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.xm.ark.adcore.ad.controller.RemoveViewWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.AdInfoBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamEncoder;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.install.FirstLaunchRecorder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AdInstallTracker;
import unnamed.AdPoolCache;
import unnamed.AdRecord;
import unnamed.AdReportDispatcher;
import unnamed.AdShowSessionCache;
import unnamed.AdStatisticsReporter2;
import unnamed.AnalyticsBridge;

/**
 * <p>AD 加载基类，封装基类加载逻辑，子类实现具体请求</p>
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Bit flags kept in loadingStatus; STATUS_NONE (1) is the start value, and the others are ORed
     * in, so each has its own bit.
     */
    protected static final int BIDDING_STATUS_SUCCESS = 4;
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;
    protected static final int BIDDING_STATUS_LOSS = 8;
    protected static final int STATUS_NONE = 1;

    /**
     * Bit flags for the mode field, which records where this loader came from. The two pool flags
     * are made mutually exclusive by their setters.
     */
    private static final int MODE_CACHE = 2;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;

    /**
     * Compared against the config property by equality, so a loader is bidding or multilevel,
     * never both.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * show() reports this code through onAdShowFailed both when the loader was already shown and
     * when it never loaded, unless a cached loader can hand the show to its group.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;
    // 为向原始 SDK 请求超时
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    // 默认失败码
    public static final int FAILED_DEFAULT = -500;
    // 没有该 sdk 的渠道号
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;

    // 最大加载次数
    private static final int ERROR_THRESHOLD = 1;

    /**
     * Replaced in setParentAdLoaderStratifyGroup with the group's tag plus the source type.
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");

    protected int adType;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /**
     * Config property from the position item; isBiddingMode and isMultilevelMode compare it to
     * PROPERTY_IS_BIDDING_MODE and PROPERTY_IS_MULTILEVEL_MODE.
     */
    protected final int property;

    protected String productADId;
    protected String sceneAdId;

    /**
     * Random UUID made once per loader in the constructor, so every request, fill, show and click
     * event this loader sends to StatsReporter shares one id.
     */
    private String mCsjCallbackId;
    /**
     * 虚拟广告位 id
     */
    protected String vAdPosId;
    protected int adStyle;
    protected String positionId;
    /**
     * Delay in milliseconds used by load() and startCountTime() before the timeout fires and the
     * loader gives up.
     */
    @Keep
    protected long bestWaiting;

    private int errorClickRate;
    private int maxCountDownTime;
    protected int positionType;
    private int weightL;
    private int priorityS;
    /**
     * Key passed to AdShowCounter on show, but only when needRecordShowCount was set to true.
     */
    private final String recordShowCountKey;

    private boolean isWriteLog;
    // 标记是否加载成功
    protected boolean loadSucceed;
    private long adLoadedTakeTime;

    private AdSource source;

    /**
     * Set by both loadNext (failure) and onAdLoaded (success), so it means a result of either kind
     * arrived.
     */
    protected boolean mHasLoadResult;

    protected boolean enablePutSharePool;
    private String mSessionId;
    private boolean parentHasProcess;

    protected int randomCsjSeqId;
    /**
     * Bound to the main looper, so timeout callbacks run on the UI thread;
     * resetLoadAdTimeOutHandler clears every pending callback on it, not only the timeout.
     */
    private final Handler timeOutHandler;
    protected String targetCSJPrimeId;

    private AbstractAdStratifyGroup parentAdLoaderStratifyGroup;

    protected NativeInteractionDialog mNativeInteractionDialog;
    protected NativeAd<?> nativeAdData;

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }
    protected Application application;
    protected Context context;
    protected String portionId;
    protected String portionId2;
    protected boolean hasCallBackADLoadORADFailed;

    /**
     * Bit set for bidding state; starts at STATUS_NONE and is edited only through addLoadMode and
     * removeLoadMode.
     */
    protected int loadingStatus = STATUS_NONE;
    /**
     * Once the timeout sets this, onAdLoaded and onAdFailed return early and loadNext,
     * loadFailStat and showFailStat become no-ops.
     */
    protected boolean isTimeOut;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    /**
     * 广告源返回 ecpm 价格
     */
    protected Double curADSourceEcpmPrice;

    protected Double thirdEcpm;
    /**
     * Third-party eCPM times 100000, sent with the StatsReporter ad events; for example an eCPM of
     * 1.5 becomes 150000.0, and a missing eCPM becomes 0.
     */
    private Double mEcpmPrice;
    /**
     * Raised from outside through addCacheQuoteCount; checkPushCache only takes its share-pool
     * early return when this is above 1.
     */
    private int cacheQuoteCount;
    protected SceneAdRequest mSceneAdRequest;
    protected StatisticsAdBean mStatisticsAdBean;
    private AdInfoBean mAdInfo;
    private AdSourceRegistry.AdInfo2 mVersionInfo;
    /**
     * Neighbours in a loader chain; getSucceedLoader walks nextLoader, and destroy() destroys
     * nextLoader recursively.
     */
    private AdLoader preLoader;
    private AdLoader nextLoader;
    protected final int mutedConfig;
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Counts real load attempts; with ERROR_THRESHOLD at 1, a second load() call goes straight to
     * loadNext.
     */
    private int tryLoadCount = 0;
    /**
     * Once-only guards: loadNext, showFailStat and loadFailStat each act at most one time per
     * loader.
     */
    private boolean hadCallLoadNext;
    private boolean hadShowFailStat;
    private boolean hasCallLoadFailStat;
    protected boolean mIsClose;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /**
     * Bit set over the MODE_* flags; starts at 0, so a fresh loader reports false for isCache and
     * every pool check.
     */
    private int mode = 0;
    /**
     * Minus one means no override; show(activity, style) stores the requested style here.
     */
    private int mSpecifyAdStyle = -1;
    private int mCurrentIndex;
    private boolean needRecordShowCount;
    /**
     * Defaults to 30 minutes, which is 1,800,000 ms.
     */
    private long cacheExpireTime = TimeUnit.MINUTES.toMillis(30);
    protected long cacheTime;
    private AdWorker showCacheAdWorker;
    private String sessionId;
    /**
     * Set on the first successful show(); a later show() then takes the already-shown branch
     * instead of showing again.
     */
    private boolean hasTransferShow;
    private int impressionOrder;

    private long mRequestConfigTimeCost;

    /**
     * Always false at this level; subclasses may override it.
     */
    public boolean isShow() {
        return false;
    }

    /**
     * Called from onAdLoaded; reports a source request with code 200 and an ad_fill event carrying
     * mEcpmPrice, and does nothing if there is no source.
     */
    protected void doAdLoadStatistics() {
        if (null == getSource()) {
            return;
        }

        AdStatisticsReporter2.reportSourceRequest(mStatisticsAdBean, 200, "");
        StatsReporter.getInstance(application)
                .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_fill,
                    getSource().getSourceType(), mEcpmPrice, null);
    }

    /**
     * Copies advertiser, title, description, icon and only the first image URL from the native ad
     * into the statistics bean; skipped when the loaded ad has no native data.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Refreshes the shared AdInfoBean each call: the live source eCPM replaces the configured one
     * only when the SDK has reported a price, and the source type falls back to the resolver.
     */
    public AdInfoBean getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    protected void doAdClickStatistics(SceneAdRequest request) {
        doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        doAdShowStatistics(request, positionId, getSource().getSourceType());
    }

    /**
     * Reports a request event, then an impression only when a target worker is set, then an
     * ad_show event. Any exception is caught and printed so statistics never break the show flow.
     */
    protected void doAdShowStatistics(SceneAdRequest request, String positionId, String sourceId) {
        if (getSource() == null) {
            return;
        }

        try {
            StatsReporter.getInstance(application).reportAdRequest(request, sourceId, positionId, adStyle, getExtraStatistics(),
                    getTransparentStatistics());

            // Impression type depends on whether the worker was transferred; the order comes from
            // setImpressionOrder.
            if (mTargetWorker != null) {
                String imType = StringDecoder.decode(mTargetWorker.isTransferred() ? "" : "");
                int imOrder = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(imType);
                mStatisticsAdBean.setImpressionOrder(imOrder);
                AdStatisticsReporter2.reportImpression(mStatisticsAdBean, 200, "");
            }

            StatsReporter.getInstance(application)
                    .reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum$Operate.ad_show,
                        getSource().getSourceType(), mEcpmPrice, (null != nativeAdData ? nativeAdData.getTitle() : null));
            if (AdSdkFacade.isEnabled()) {
                StatsReporter.getInstance(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of doAdShowStatistics: it adds the worker's request count and position
     * name for this sessionId before the click event, and exceptions are caught and printed.
     */
    protected void doAdClickStatistics(SceneAdRequest request, String positionId, String sourceId) {
        if (getSource() == null) {
            return;
        }

        try {
            StatsReporter.getInstance(application).reportAdResponse(request, sourceId, positionId, adStyle, getExtraStatistics(),
                    getTransparentStatistics());
            if (mTargetWorker != null) {
                StatisticsAdBean bean = AdLoader.this.getStatisticsAdBean();
                bean.setUnitRequestNum(AdLoader.this.mTargetWorker.getRequestCount(AdLoader.this.sessionId));
                bean.setUnitRequestType(AdLoader.this.mTargetWorker.getStatPositionName(AdLoader.this.sessionId));
                AdStatisticsReporter2.reportAdClickEvent(mStatisticsAdBean);
            }
            StatsReporter.getInstance(application)
                    .reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum$Operate.ad_click,
                        getSource().getSourceType(), mEcpmPrice, (null != nativeAdData ? nativeAdData.getTitle() : null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one video state event merged with the transparent statistics map; keys from
     * getTransparentStatistics overwrite the state entry if they collide.
     */
    private void doVideoAdStatistics(String state) {
        if (getSource() == null) {
            return;
        }

        try {
            Map<String, Object> statistics = new HashMap<>();
            statistics.put(StringDecoder.decode(""), state);
            if (getTransparentStatistics() != null) {
                statistics.putAll(getTransparentStatistics());
            }
            StatsReporter.getInstance(application)
                    .reportAdEvent(sceneAdId, getSource().getSourceType(), positionId, adStyle, statistics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the subclass's getAdSourceType when it returns one and otherwise asks
     * AdSourceTypeResolver, so callers get a type even from subclasses that do not override it.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {

            adSourceType = AdSourceTypeResolver.resolveSourceType(this);

        }
        return adSourceType;
    }

    /**
     * True only for REWARD_VIDEO and FULL_VIDEO; the listener wrapper uses it to decide whether to
     * send video statistics.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO ||
            getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * <p>如果子类没有覆盖 {@link  #getAdSourceType ()}, 那么这里将启用默认检查</p>
     */
    private void assertAdSourceType() {
        // Resolves the type the same way as getAdSourceTypeSafe, but fails fast in the constructor
        // when the result is OTHER.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {

            adSourceType = AdSourceTypeResolver.resolveSourceType(this);

        }
        // Thrown during construction, so a loader whose type resolves to OTHER is never created.
        if (adSourceType == AdSourceType.OTHER) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Returns the id split on a decoded separator only when it yields more than one part;
     * otherwise the result is the id itself and an empty second id. An empty or null id gives that
     * two-element default too.
     */
    protected String[] getConfigAdIds(String positionId) {
        String[] ids = new String[]{positionId, ""};
        if (!TextUtils.isEmpty(positionId)) {
            if (positionId.contains(StringDecoder.decode(""))) {
                String[] split = positionId.split(StringDecoder.decode(""));
                if (split.length > 1) {
                    ids = split;
                }
            }
        }
        return ids;
    }

    /**
     * <p>广告加载状态设置方法</p>
     */
    protected void addLoadMode(int mode) {
        // ORs the bits in; for example loadingStatus 1 with mode 2 becomes 3.
        int flag = this.loadingStatus | mode;
        loadingStatus = flag;
    }

    /**
     * <p>广告加载状态清除方法</p>
     */
    protected void removeLoadMode(int mode) {
        int flag = this.loadingStatus & (~mode);
        loadingStatus = flag;
    }

    /**
     * <p>广告加载状态查询方法</p>
     */
    protected boolean hasLoadMode(int mode) {
        // True only when every bit of mode is set, so passing a combined mask asks for all of its
        // flags at once.
        return (loadingStatus & mode) == mode;
    }

    /**
     * Same bit logic as the load-mode helpers, applied to the separate mode field.
     */
    private void addMode(int mode) {
        this.mode = this.mode | mode;
    }

    private void removeMode(int mode) {
        this.mode = this.mode & (~mode);
    }

    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Clears MODE_NORMAL and sets MODE_CACHE; called only from toCache().
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);

    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Clears the share-pool flag first so a loader belongs to one pool at a time.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    /**
     * Mirror of setHighEcpmPoolCache, clearing the high-eCPM flag.
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * False here, so the S2S branches in loadNext, onAdLoaded and getSucceedLoaderConsiderS2S only
     * run in subclasses that return true.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * Copies the config item into fields, fills the statistics and info beans, and creates a fresh
     * session id; the listener is always wrapped in AdListenerWrapper so SDK callbacks pass
     * through this class first.
     */
    public AdLoader(Context context, AdSource adSource,
                    final PositionConfigBean.PositionConfigItem bean,
                    IAdListener listener, @Nullable AdWorkerParams params,
                    String sceneAdId) {
        this.property = bean.getProperty();
        this.application = AdSdkFacade.getApplication();
        this.context = context;
        this.source = adSource;
        this.adType = bean.getAdType();
        adListener = new AdListenerWrapper(listener);
        this.params = params;
        this.productADId = bean.getAdProductID();
        this.sceneAdId = sceneAdId;

        this.vAdPosId = bean.getVAdPosId();
        this.adStyle = bean.getAdStyle();
        this.errorClickRate = bean.getErrorClickRate();
        this.maxCountDownTime = bean.getScreenAdCountDown();
        this.positionId = bean.getAdId();
        this.bestWaiting = bean.getBestWaiting();
        this.positionType = bean.getAdPositionType();
        this.recordShowCountKey = bean.getRecordShowCountKey();
        this.enablePutSharePool = bean.isOpenShare();
        String[] portionId = getConfigAdIds(bean.getAdId());
        this.portionId = portionId[0];
        this.portionId2 = portionId[1];
        this.mRequestConfigTimeCost = 0;
        // Example: a third eCPM of 2.0 gives mEcpmPrice 200000.0; a null third eCPM gives 0.
        this.mEcpmPrice =
            (bean.getThirdEcpm() == null ? 0d : bean.getThirdEcpm().doubleValue()) * 100000;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        // thirdEcpm falls back to the reveal eCPM only when the third eCPM is missing or zero.
        this.thirdEcpm = bean.getThirdEcpm() == null ? 0d : bean.getThirdEcpm();
        if (thirdEcpm == 0) {
            thirdEcpm = bean.getRevealEcpm();
        }
        this.priorityS = bean.getPriorityS();
        this.weightL = bean.getWeightL();
        // Created before assertAdSourceType so the final field is set even though the check may
        // throw.
        this.timeOutHandler = new Handler(Looper.getMainLooper());

        // Runs after the fields are set because the resolver receives this loader and may read
        // them.
        assertAdSourceType();
        // 广告统计bean 初始化
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(productADId);

        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setOpenShare(enablePutSharePool);

        mStatisticsAdBean.setAdPosDbId(bean.getCpAdPosId());
        mStatisticsAdBean.setvAdPosId(bean.getVAdPosId());
        mStatisticsAdBean.setvAdPosName(bean.getVadPosName());
        mStatisticsAdBean.setAdPosName(bean.getAdPosName());
        mStatisticsAdBean.setAdPositionType(bean.getAdPositionType());
        mStatisticsAdBean.setAdPositionTypeName(bean.getAdPositionTypeName());
        // 广告平台 id
        mStatisticsAdBean.setSourceId(adSource.getSourceType());
        // 广告位 id
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setMediation(StringDecoder.decode("").toString());
        mStatisticsAdBean.setMediationId(sceneAdId);
        // A priority of 0 is reported as a decoded default text instead of the number.
        mStatisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        mStatisticsAdBean.setWeight(bean.getWeightL());
        mStatisticsAdBean.setAdType(adType);
        // Non-positive styles are reported as an empty string.
        mStatisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");

        mStatisticsAdBean.setAdMode(StringDecoder.decode(TextUtils.equals(adSource.getRealSourceType(),
                StringDecoder.decode("")) ? "" : ""));
        mStatisticsAdBean.setAdEcpm(bean.getThirdEcpm() == null ? 0d : bean.getThirdEcpm());
        // Bidding and multilevel loaders start with reveal eCPM 0 because their price comes later
        // from setCurADSourceEcpmPrice.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            mStatisticsAdBean.setAdEcpmReveal(0d);
        } else {
            mStatisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }

        mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        mStatisticsAdBean.setStgId(bean.getStgId());
        mStatisticsAdBean.setStgName(bean.getStgName());

        mStatisticsAdBean.setCrowdId(bean.getCrowdId());
        mStatisticsAdBean.setAdModule(bean.getModuleId());
        mStatisticsAdBean.setAdModuleName(bean.getModuleName());
        mStatisticsAdBean.setAdStyleName(bean.getAdTypeName());
        mStatisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        mStatisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());

        mStatisticsAdBean.setEcpmLimit(bean.getEcpmLimit());
        mStatisticsAdBean.setShowLimit(bean.getMaxShowCount());
        if (params != null) {
            mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }

        // One session id per loader, shared by the statistics bean, the info bean, the transparent
        // statistics and the reward callback data.
        mSessionId = AdStatisticsReporter2.generateSessionId();
        mStatisticsAdBean.setSourceSessionId(mSessionId);
        mAdInfo = new AdInfoBean();
        mAdInfo.setSourceType(adSource.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(bean.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);

        mutedConfig = bean.getMuted();
    }

    /**
     * <p>检查并且初始化自身创建的广告源</p>
     */
    private void checkAndInit() {
        // Falls back to the SDK application when the loader's context was cleared by toCache or
        // destroy.
        Context appContext = context != null ? context.getApplicationContext() : AdSdkFacade.getApplication();
        if (source != null && !source.isReady()) {
            // Locks on the source type string so loaders of the same source initialise it once;
            // the second isReady check skips init for a thread that waited while another finished
            // it.
            synchronized (source.getSourceType()) {
                // double check
                if (!source.isReady()) {
                    String initParamsLog = source.getSourceType() + StringDecoder.decode("");

                    source.init(appContext, AdSdkFacade.getSceneParams());

                    initParamsLog = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }

    public void setNeedRecordShowCount(boolean need) {
        this.needRecordShowCount = need;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    /**
     * Binary text of loadingStatus; for example status 3 gives "11".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    /**
     * Applies the whole position config to the statistics bean and records whether the config came
     * from local cache.
     */
    public void setLimitConfig(PositionConfigBean data) {
        AdStatisticsReporter2.applyPositionConfig(mStatisticsAdBean, data);
        mStatisticsAdBean.setUseLocalStg(data.isCache());
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    /**
     * <p>执行广告加载请求</p>
     */
    public void load() {
        // Cached loaders never request again; they are reported as finished and failed straight
        // away.
        if (!isCache()) {
            // With ERROR_THRESHOLD at 1, only the first call sends a real request.
            if (tryLoadCount >= ERROR_THRESHOLD) {
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                return;
            }
            // 超时设定
            timeOutHandler.postDelayed(() -> {
                // Timeout body, posted for bestWaiting ms: records the timeout code, gives up on
                // this loader and reports the failure.
                AnalyticsBridge.recordValue(sessionId, positionId,
                    source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                // Set last on purpose: loadNext and loadFailStat both return early once isTimeOut
                // is true, so setting it first would suppress them.
                isTimeOut = true;
            }, bestWaiting);
            mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
            // A non-zero status from AnalyticsBridge blocks the request; the last flag says
            // whether the configured eCPM is 0.
            int status = AnalyticsBridge.queryStatus(positionId, source.getSourceType(),
                    mStatisticsAdBean.getCrowdId(), property == PROPERTY_IS_BIDDING_MODE ||
                            property == PROPERTY_IS_MULTILEVEL_MODE,
                            mStatisticsAdBean.getAdEcpm() == 0d);
            // The blocked path still reaches loadNext, which also cancels the timeout posted
            // above, so the loader finishes only once.
            if (status != 0) {
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter2.reportAdRequest(mStatisticsAdBean, status);
                loadNext();
                return;
            }
            // The source must be initialised before the subclass sends its SDK request.
            checkAndInit();
            loadAfterInit();
            AnalyticsBridge.recordEvent(sessionId, positionId, source.getSourceType());
            if (source != null) {
                StatsReporter.getInstance(application)
                        .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
            }
            // Counted after the request starts, so a failure thrown earlier leaves the count
            // unchanged.
            tryLoadCount++;
        } else {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        }
    }

    /**
     * 加载广告，子类实现广告加载封装
     */
    protected abstract void loadAfterInit();

    protected void biddingECPMWin(@Nullable AdLoader loser) {
        String failedMsg = StringDecoder.decode("")
                        +  getSource().getSourceType() + StringDecoder.decode("")
                        + positionId + StringDecoder.decode("") + this.getEcpmByProperty();
        if (loser != null) {
            failedMsg += StringDecoder.decode("")
                    + loser.getSource().getSourceType() + StringDecoder.decode("")
                    + loser.getPositionId() + StringDecoder.decode("") + loser.getEcpmByProperty();
        } else {
            failedMsg += StringDecoder.decode("");
        }
    }

    protected void biddingECPMLoss(AdLoader win) {
        String failedMsg = StringDecoder.decode("") +  getSource().getSourceType() + StringDecoder.decode("")
                + positionId + StringDecoder.decode("") +  getEcpmByProperty();
        failedMsg += StringDecoder.decode("") + win.getSource().getSourceType() + StringDecoder.decode("")
                + win.getPositionId() + StringDecoder.decode("") + win.getEcpmByProperty();
    }

    /**
     * Marks that the S2S price arrived and, when the parent is a bidding controller, tells it this
     * loader is processed so the bidding round can continue.
     */
    protected void biddingS2SGetPriceSuccess() {

        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AbstractAdStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof AbstractBiddingAdController) {
            ((AbstractBiddingAdController) group).onLoaderProcessed(this);
        }
    }

    /**
     * Hook for subclasses, called from loadNext when an S2S bidding loader finishes without an ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * <p>通知基类广告加载 加载结束！</p>
     */
    protected void loadNext() {
        // Runs once and never after a timeout, so the parent group gets at most one onLoaderFailed
        // per loader.
        if (!isTimeOut && !hadCallLoadNext) {
            hadCallLoadNext = true;
            mHasLoadResult = true;
            // s2s 竞价模式下记录未加载到广告
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                biddingS2sHadLoadGetNoAD = true;
                biddingS2sHadLoadGetNoAD();
            }
            // Cancels the pending timeout so it cannot fire after the failure was already
            // reported.
            resetLoadAdTimeOutHandler();

            // Hands control back to the group, which decides the next loader to try.
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.onLoaderFailed(AdLoader.this);
            }

        }
    }

    /**
     * Removes every callback and message on the handler, including ones posted by startCountTime.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Parses a failure text into a code and message and reports it once. Without a recognised
     * separator the whole text is the message and the code stays FAILED_DEFAULT (-500).
     */
    protected void loadFailStat(String std) {
        String log = getSource().getSourceType() + StringDecoder.decode("")
                + positionId + StringDecoder.decode("") + std;
        // The once-flag is set before the null-source check, so a call with no source also uses up
        // the single report.
        if (!isTimeOut && !hasCallLoadFailStat) {
            hasCallLoadFailStat = true;
            if (getSource() == null) {
                return;
            }
            int code = FAILED_DEFAULT;
            String msg;
            if (TextUtils.isEmpty(std)) {
                msg = "";
            } else {
                // Two formats are accepted: text that starts with a decoded marker, whose code is
                // taken from that marker plus the second part, and text with a separator after
                // position 0, whose code is the first part.
                boolean startWithS = std.startsWith(StringDecoder.decode(""));
                if (startWithS || std.indexOf(StringDecoder.decode("")) > 0) {
                    String[] split = std.split(StringDecoder.decode(""));
                    try {
                        if (startWithS) {
                            // A non-numeric part throws inside the try and leaves the code at
                            // FAILED_DEFAULT.
                            code = Integer.valueOf(StringDecoder.decode("") + split[1]);
                        } else {
                            code = Integer.valueOf(split[0]);
                        }
                    } catch (Exception ignore) {
                    }

                    // The message is the last segment, so a message that itself contains the
                    // separator keeps only its final piece.
                    if (split.length > 1) {
                        msg = split[split.length - 1];
                    } else {
                        msg = "";
                    }
                } else {
                    msg = std;
                }
            }
            // Refreshes position and fill data before the report so the failure is filed under the
            // real worker's ids.
            fillRealStatistics();
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter2.reportSourceRequest(mStatisticsAdBean, code, msg);
            AnalyticsBridge.recordValue(sessionId, positionId, getSource().getSourceType(), code, msg);
        }
    }

    /**
     * Joins code and message with a decoded separator into the text form parsed by
     * loadFailStat(String).
     */
    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + StringDecoder.decode("") + msg);
    }

    /**
     * Rewrites the statistics bean to describe the worker that actually uses this loader: the
     * show-cache worker if set, else the target worker. Its params also replace this loader's
     * params.
     */
    private void fillRealStatistics() {
        // 真实广告统计数据填充（转移数据和动态替换数据）
        AdWorker cacheAdWorker = getShowCacheAdWorker();
        String productId = null;
        String virtualAdPosId = null;
        // The cache worker takes priority, so a pooled loader reports the position that is showing
        // it, not the one that loaded it.
        if (cacheAdWorker != null) {
            if (cacheAdWorker.getParams() != null) {
                params = cacheAdWorker.getParams();
                // 获取事件参数对象
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            virtualAdPosId = cacheAdWorker.getVirtualAdPosId();
            productId = cacheAdWorker.getProductId();
            mStatisticsAdBean.setLoadMode(cacheAdWorker.getLoadModeBinary());

        } else {
            AdWorker targetWorker = getTargetWorker();
            if (targetWorker != null) {
                virtualAdPosId = targetWorker.getVirtualAdPosId();
                productId = targetWorker.getProductId();
                if (targetWorker.getParams() != null) {
                    params = targetWorker.getParams();
                    // 获取事件参数对象
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }

        String reqSessionId = StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId();
        String sceneAdPosId = mStatisticsAdBean.getAdPosId();
        // A null product id, when neither worker is set, is still passed on; the bean's position
        // id is overwritten with it either way.
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(productId);
        // The original scene position is kept in sceneAdPosId and stored as the fill position when
        // a config is found.
        mStatisticsAdBean.setAdPosId(productId);
        if (configBean != null) {
            mStatisticsAdBean.setAdPosName(configBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(configBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(configBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(configBean.getVadPosName());
            mStatisticsAdBean.setFillAdpos(sceneAdPosId);

            // Fill type: share-pool loaders are normal when the scene id matches the product id, a
            // virtual-position fill when the virtual ids match, and a share-pool fill otherwise.
            // High-eCPM loaders always use the high-eCPM type.
            if (isAdCodeSharePoolCache()) {
                int fillType;
                if (sceneAdId.equals(productId)) {
                    fillType = StatisticsAdBean.FILL_TYPE_NORMAL;
                } else {
                    if (vAdPosId != null && vAdPosId.equals(virtualAdPosId)) {
                        fillType = StatisticsAdBean.FILL_TYPE_V_AD_POS;
                    } else {
                        fillType = StatisticsAdBean.FILL_TYPE_AD_SHARE_POOL;
                    }
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_HIGH_ECPM_POOL);
            } else {
                // 普通情况
                if (vAdPosId != null && !sceneAdId.equals(productId)) {
                    // Only in the normal mode: a virtual position id plus a different product id
                    // means the ad was filled through the virtual position.
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_V_AD_POS);
                } else {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_NORMAL);
                }
            }
        }

        // 修复请求时与展现时广告样式不一致情况
        fixCacheAdStyle();
    }

    /**
     * 修复缓存中广告样式
     */
    private void fixCacheAdStyle() {
        // Takes the style of the first ad config of the cache worker's position, or else of the
        // first bid config; with no cache worker the style stays -1 and nothing changes.
        AdWorker cacheAdWorker = getShowCacheAdWorker();
        int cacheAdStyle = -1;
        String productId = "";
        if (cacheAdWorker != null) {
            productId = cacheAdWorker.getProductId();
            PositionConfigBean configBean = AdConfigCache.getPositionConfig(productId);
            if (configBean != null) {
                if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
                    cacheAdStyle = configBean.getAdConfig().get(0).getAdStyle();
                } else if (configBean.getBidConfigs() != null && configBean.getBidConfigs().size() > 0) {
                    cacheAdStyle = configBean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }

        // Only positive styles override, so a loader with no cached config keeps its own adStyle.
        if (cacheAdStyle > 0) {
            String styleLog = StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                    + adStyle + StringDecoder.decode("")
                    + productId + StringDecoder.decode("") + cacheAdStyle;

            // Both the reported style and the field used for rendering are replaced.
            mStatisticsAdBean.setAdStyle(String.valueOf(cacheAdStyle));
            adStyle = cacheAdStyle;
        }
    }

    /**
     * <p>释放广告加载资源方法</p>
     */
    public void destroy() {
        String msg = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            // 释放可能存在的 int dialog 资源
            if (mNativeInteractionDialog != null) {
                msg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception ignore) {

        }

        // Drops the context and detaches listeners so SDK callbacks after destroy reach nobody.
        context = null;
        if (adListener instanceof AdListenerWrapper) {
            AdListenerWrapper wrapper = (AdListenerWrapper) adListener;
            wrapper.sourceListener = null;
        }
        if (null != nativeAdData) {
            nativeAdData.setAdListener(null);
        }

        // Destroys the rest of the chain recursively, so destroying the head frees every later
        // loader.
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        params = null;

        // removeObserver is inherited and is also called from onAdClosed.
        removeObserver();
    }

    /**
     * <p>清理广告 listener</p>
     */
    public void disconnect() {
        // Detaches listeners like destroy() but keeps the context, params and chain.
        if (adListener instanceof AdListenerWrapper) {
            AdListenerWrapper wrapper = (AdListenerWrapper) adListener;
            wrapper.sourceListener = null;
        }
        if (null != nativeAdData) {
            nativeAdData.setAdListener(null);
        }
    }

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    /**
     * <p>返回当前正在加载广告位类型</p>
     */
    public int getPositionType() {
        return positionType;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public AdSource getSource() {
        return source;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    /**
     * Recursive walk down nextLoader; returns the first loader marked loadSucceed, or null at the
     * end of the chain.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    /**
     * Same walk, but an S2S bidding loader also counts once its price arrived and it was not
     * marked as having no ad.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        // s2s 竞价已获取价格且未确认无广告时也视为成功
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    /**
     * Must be called after construction with a non-null group, because it reads the group's log
     * tag.
     */
    public void setParentAdLoaderStratifyGroup(
            AbstractAdStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        AD_LOG_TAG = parentAdLoaderStratifyGroup.workerLogTag + StringDecoder.decode("") + source.getSourceType();
    }

    public AbstractAdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    /**
     * Prefers the price the SDK reported; falls back to the configured thirdEcpm, then 0.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }

        return curADSourceEcpmPrice;
    }

    /**
     * 根据广告 Property 返回对应的 eCPM 值
     */
    public double getEcpmByProperty() {
        // Bidding and multilevel loaders only count the SDK-reported price, so they rank at 0
        // until setCurADSourceEcpmPrice is called; others use the configured eCPM.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        }

        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected void onLoadAdFailed(String msg) {
        String log = AdLoader.class.getSimpleName() + StringDecoder.decode("")
                + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + msg;
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 获取原始 SDK 序列版本号
     */
    protected int getThridPartAdSdkVc() {
        // Uses the source's own version code when positive and otherwise the registry entry, which
        // is loaded once and shared with getThridPartAdSdkVn.
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }

        // Lazy single lookup; a null result is looked up again on the next call.
        if (mVersionInfo == null) {
            mVersionInfo = AdSourceRegistry.loadAdInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getTargetCode() : 0;
    }

    /**
     * 获取原始 SDK 版本号
     */
    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSourceRegistry.loadAdInfo(source.getSourceType());
        }

        return mVersionInfo != null ? mVersionInfo.getTargetName() : StringDecoder.decode("");
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public int getIndex() {
        return getWeightL();
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Reports one show failure per loader, parsed like loadFailStat, with the impression type and
     * order attached.
     */
    protected void showFailStat(String std) {
        // The once-flag is set before the worker and source checks, so a call with neither uses up
        // the single report.
        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null || getSource() == null) {
            return;
        }

        int code = FAILED_DEFAULT;
        String msg;
        if (TextUtils.isEmpty(std)) {
            msg = "";
        } else {
            boolean startWithS = std.startsWith(StringDecoder.decode(""));
            if (startWithS || std.indexOf(StringDecoder.decode("")) > 0) {
                String[] split = std.split(StringDecoder.decode(""));
                try {
                    if (startWithS) {
                        code = Integer.valueOf(StringDecoder.decode("") + split[1]);
                    } else {
                        code = Integer.valueOf(split[0]);
                    }
                } catch (Exception ignore) {
                }
                if (split.length > 1) {
                    msg = split[split.length - 1];
                } else {
                    msg = "";
                }
            } else {
                msg = std;
            }
        }

        // Only reached with a target worker, so isTransferred is safe to call here.
        String impressionType = StringDecoder.decode(mTargetWorker.isTransferred() ? "" : "");
        int impressionOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(impressionType);
        mStatisticsAdBean.setImpressionOrder(impressionOrder);

        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter2.reportImpression(mStatisticsAdBean, code, msg);
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    /**
     * <p>是否支持预加载模式</p>
     */
    public boolean isSupportPreLoad() {
        // Follows isSupportCache; subclasses that turn off caching also turn off preloading.
        if (!isSupportCache()) {
            return false;
        }

        return true;
    }


    /**
     * Common fields sent with every request, click and video event: SDK version, the 1-based
     * index, eCPM, session id, position type and source type.
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> statistics = new HashMap<>();
        statistics.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        statistics.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // mCurrentIndex is 0-based, so the first loader is reported as 1.
        statistics.put(StringDecoder.decode(""), mCurrentIndex + 1);

        if (curADSourceEcpmPrice != null) {
            statistics.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            statistics.put(StringDecoder.decode(""), thirdEcpm);
        }
        statistics.put(StringDecoder.decode(""), mSessionId);
        statistics.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());

        AdSourceType type = getAdSourceTypeSafe();
        if (type != null) {
            statistics.put(StringDecoder.decode(""), type.getType());
        }

        return statistics;
    }

    /**
     * <p>提供给子类补充统计数据，或者子类进行事件统计</p>
     */
    protected Map<String, Object> getExtraStatistics() {
        // Native ad fields are added only when native data exists; one fixed entry is always
        // present.
        Map<String, Object> analytics = new HashMap<>();
        if (nativeAdData != null) {
            analytics.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            analytics.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        analytics.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return analytics;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * Unwraps the caller's listener; null after toCache, destroy or disconnect cleared it.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Listeners that support it receive the ErrorInfo; others get the no-argument callback.
     */
    protected void onAdShowFailed(ErrorInfo info) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(info);
        } else {
            adListener.onAdShowFailed();
        }
    }

    public void show(Activity myActivity) {
        show(myActivity, -1);
    }

    /**
     * Show entry point. Statistics are refreshed first, the style override lasts only for this
     * call, and the first call on a loaded loader pools it, runs preDoShow, doShow and postDoShow,
     * then checks whether the cache needs refilling.
     */
    public void show(Activity myActivity, int adStyle) {
        mSpecifyAdStyle = adStyle;
        fillRealStatistics();
        // 展示期间临时使用指定样式，结束后还原
        int originAdStyle = this.adStyle;
        // Zero counts as an override; only the default -1 keeps the configured style.
        if (mSpecifyAdStyle >= 0) {
            this.adStyle = mSpecifyAdStyle;
        }

        if (AdLoader.this.loadSucceed) {
            // A loader is shown at most once. A cached loader hands the request to its group,
            // passing the style argument as given, which may be -1.
            if (hasTransferShow) {
                String eventMsg =
                        AdLoader.this.toString() + StringDecoder.decode("")
                        + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(myActivity, adStyle);
                } else {
                    ErrorInfo info = new ErrorInfo();
                    info.setCode(FAILED_AD_HAS_SHOW);
                    info.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(info);
                }
            } else {
                // Set before doShow so a second call during or after the show takes the
                // already-shown branch.
                hasTransferShow = true;
                String currentPositionKey = null;
                if (mTargetWorker != null) {
                    currentPositionKey = mTargetWorker.getCurrentPositionKey();
                    // The loader is stored under the worker's current position key in the pool
                    // matching its mode; without a target worker it is stored nowhere and
                    // checkPushCache gets a null key.
                    if (isHighEcpmPoolCache()) {
                        AdPoolCache.getPoolManager().storeLoader(currentPositionKey,
                                AdLoader.this);
                    } else if (isAdCodeSharePoolCache()) {
                        AdPoolCache.getStrategy().putLoader(currentPositionKey, AdLoader.this);
                    } else {
                        AdPoolCache.getCacheManager().putLoader(currentPositionKey,
                                AdLoader.this);
                    }

                    String eventMsg = AdLoader.this.toString()
                            + StringDecoder.decode("") + productADId
                            + StringDecoder.decode("") + sceneAdId
                            + StringDecoder.decode("") + positionId;
                    if (parentAdLoaderStratifyGroup != null) {
                        eventMsg =
                                parentAdLoaderStratifyGroup.logPrefix
                                        +
                                        StringDecoder.decode("")
                                + positionId;
                    } else {
                        eventMsg =
                                StringDecoder.decode("")
                                + positionId;
                    }
                }

                preDoShow(myActivity);
                doShow(myActivity);
                // postDoShow only runs when params exist; it receives the banner container and the
                // BANNER and FEED types.
                if (params != null) {
                    postDoShow(params.getBannerContainer(),
                            positionType,
                            new AdSourceType[] {AdSourceType.BANNER, AdSourceType.FEED});
                }

                // Runs after the show so refill checks see the pool state with this loader already
                // taken out.
                checkPushCache(currentPositionKey);
            }
        } else {
            String eventMsg = AdLoader.this.toString() + StringDecoder.decode("")
                    + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
            // A loader that never loaded can still succeed when it is a cache entry whose group
            // can show another ad; otherwise the caller gets FAILED_AD_HAS_SHOW.
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(myActivity, adStyle);
            } else {
                ErrorInfo info = new ErrorInfo();
                info.setCode(FAILED_AD_HAS_SHOW);
                info.setMessage(StringDecoder.decode(""));
                onAdShowFailed(info);
            }
        }
        // No branch returns early, so the original style is restored after every path, including
        // the failure ones.
        this.adStyle = originAdStyle;
    }

    /**
     * Sits between the SDK callbacks and the caller's listener: it updates loader state and
     * statistics first, then forwards. toCache and destroy clear sourceListener, which silences
     * the forwarding.
     */
    private class AdListenerWrapper implements IAdListenerProxy {

        /**
         * Caller's listener; cleared in place instead of replacing the wrapper, because the native
         * ad still holds this wrapper.
         */
        IAdListener sourceListener;

        AdListenerWrapper(IAdListener listener) {
            this.sourceListener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return sourceListener;
        }

        @Override
        public void onAdLoaded() {
            String eventMsg =
                    StringDecoder.decode("")
                    + sceneAdId +
                    StringDecoder.decode("") + positionId + StringDecoder.decode("");

            // A late success after the timeout is dropped, since the group already moved on
            // through loadNext.
            if (isTimeOut) {
                return;
            }

            AnalyticsBridge.recordValue(sessionId, positionId, getSource().getSourceType(), 200, "");
            // 取消 timeout callback
            resetLoadAdTimeOutHandler();
            // Set before statistics and the parent notice so anything they call sees the loader as
            // loaded.
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());

            doAdLoadStatistics();
            String adResultTip = AdLoader.this.toString() + StringDecoder.decode("")
                    + productADId + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + adLoadedTakeTime;
            // 同步 s2s 结果
            if (isBiddingMode() && isBiddingModeS2s()) {
                // Flips the S2S flags so a later no-ad flag does not override a real fill.
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            // Success goes to the group; the caller's listener is not called from here.
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.postLoadSucceed(AdLoader.this);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + msg;

            // Ignored after timeout, like onAdLoaded.
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();

            // A failure is logged and forwarded only; loadNext and loadFailStat are left to the
            // subclass.
            onLoadAdFailed(msg);

            if (sourceListener != null) {
                sourceListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {

            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }

            // 首次点击统计
            if (!mIsClick) {
                // First-click work runs once: saving the launch time, checking whether the
                // advertised app is installed, and click statistics.
                FirstLaunchRecorder.saveLaunchTime(AdSdkFacade.getApplication());
                String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
                if (!TextUtils.isEmpty(adAppPackageName)
                        && com.blankj.utilcode.util.AppUtils.isAppInstalled(adAppPackageName)) {
                    mStatisticsAdBean.setInstall(true);
                }
                doAdClickStatistics(mSceneAdRequest);
            }

            //点击上报
            AdInstallTracker.getInstance().recordAdClick(AdRecord.create(mStatisticsAdBean));

            // The install tracker above records every click, while this flag limits only the
            // first-click block.
            mIsClick = true;
        }

        @Override
        public void onAdClosed() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");

            // Close statistics need a target worker; the observer is removed after forwarding the
            // close.
            mIsClose = true;
            if (mTargetWorker != null) {
                // 广告关闭 统计
                StatisticsAdBean bean = AdLoader.this.getStatisticsAdBean();
                bean.setUnitRequestNum(AdLoader.this.mTargetWorker.getRequestCount(AdLoader.this.sessionId));
                bean.setUnitRequestType(AdLoader.this.mTargetWorker.getStatPositionName(AdLoader.this.sessionId));
                AdStatisticsReporter2.reportAdClose(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }

            // Same observer removal as destroy(), so a closed ad stops receiving lifecycle events.
            removeObserver();
        }

        @Override
        public void onAdExtraReward(EmptyBean bean) {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // Reward events are reported only with a target worker, and forwarded only to
            // listeners of type IAdListener2.
            if (mTargetWorker != null) {
                StatisticsAdBean adBean = AdLoader.this.getStatisticsAdBean();
                adBean.setUnitRequestNum(AdLoader.this.mTargetWorker.getRequestCount(AdLoader.this.sessionId));
                adBean.setUnitRequestType(AdLoader.this.mTargetWorker.getStatPositionName(AdLoader.this.sessionId));
                AdStatisticsReporter2.reportAdReward(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener).onAdExtraReward(bean);
                }
            }

        }

        @Override
        public void onSkippedVideo() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }

            doVideoAdStatistics(StringDecoder.decode(""));
        }

        @Override
        public void onVideoFinish() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }

            // 视频 相关
            if (isVideo()) {
                // Video finish statistics are sent only for reward and full-screen video types.
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onAdShowed() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // Only the first onAdShowed counts; SDKs that call it twice do not double the
            // impression.
            if(mIsNotifyShowEvent){
                return;
            }
            // The impression is recorded before the counts are read, so today's and total counts
            // include this show.
            AdShowCounter.getInstance().recordImpression(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdShowCounter.getInstance().getPositionCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdShowCounter.getInstance().getPositionTypeCount(positionType));
            AdReportDispatcher.getInstance().dispatch(AdLoader.this);
            // 展示计数统计
            if (needRecordShowCount) {
                // The string count is kept only when needRecordShowCount was set, for example by
                // the caller of setNeedRecordShowCount.
                AdShowCounter.getInstance().recordStringCount(recordShowCountKey);
            } else {
                String countLog = StringDecoder.decode("") + recordShowCountKey;
            }

            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // Stores the bean under this loader's session id so later events of the same session
            // can find it.
            AdShowSessionCache.getInstance().put(mSessionId, mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }

            // 视频 相关
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);
            // Set at the very end, so an exception above leaves the next onAdShowed call able to
            // retry.
            mIsNotifyShowEvent = true;
        }

        @Override
        public void onAdShowFailed() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateSuccess() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean adBean = AdLoader.this.getStatisticsAdBean();
                adBean.setUnitRequestNum(AdLoader.this.mTargetWorker.getRequestCount(AdLoader.this.sessionId));
                adBean.setUnitRequestType(AdLoader.this.mTargetWorker.getStatPositionName(AdLoader.this.sessionId));
                AdStatisticsReporter2.reportRewardShown(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }

        }

        @Override
        public void onRewardFinish() {
            String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            // 视频 相关
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            final String eventMsg =
                    getSource().getSourceType() + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorInfo.toString();

            // Listeners without the ErrorInfo overload get nothing from this variant.
            if (sourceListener != null) {
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
                }
            }
        }
    }

    /**
     * Builds the native interaction view around nativeAdData; its close dismisses the dialog
     * before forwarding, and a null activity builds the view without showing any dialog.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 nativeView = new NativeInteractionView2(application, adStyle,
                params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                // Dismisses only a showing dialog so a second close does not dismiss twice.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }) {

            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                return wrapperRender(render);
            }
        };

        nativeView.setErrorClickRate(errorClickRate);
        nativeView.setTotalCountdownTime(maxCountDownTime);
        nativeView.initView();

        // The dialog field is replaced each call; an earlier dialog is not dismissed here.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeView);

            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    protected void setAdvertisersEvent() {

    }

    /**
     * 获取原始广告源的类型
     *
     * @return AD SDK 中广告类型
     */
    @Nullable
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * A known price replaces the reported eCPM and zeroes the reveal eCPM; a null price leaves the
     * bean unchanged and resets getEcpm to the configured value.
     */
    protected void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
        if (mStatisticsAdBean != null) {
            if (null != price) {
                mStatisticsAdBean.setAdEcpm(price);
                mStatisticsAdBean.setAdEcpmReveal(0d);
            }

        }
    }

    /**
     * Renders nativeAdData into the banner container from params; with no params or no container
     * nothing happens.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null ) {
            return;
        }
        // Falls back to the application when no activity is given.
        ContextWrapper myActivity = activity != null ? activity : application;
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            INativeAdRender nativeAdRender = null;
            // A custom render factory wins; the built-in NativeAdLayFactory is used only when it
            // is absent or returns null.
            if (params.getCusStyleRenderFactory() != null) {
                nativeAdRender = params.getCusStyleRenderFactory()
                        .getNativeAdRender(adStyle, myActivity, container, nativeAdData);

            }
            if (nativeAdRender == null) {
                nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, myActivity, container,
                        nativeAdData);
            }

            INativeAdRender wrapperRender = wrapperRender(nativeAdRender);

            boolean enableNativeDownloadGuide = enableNativeDownloadGuide();
            wrapperRender.setEnableDownloadGuide(enableNativeDownloadGuide);
            wrapperRender.setWrapHeight(isWrapHeight());
            wrapperRender.setDisplayMarquee(params.isDisPlayMarquee());

            int bannerContainerWigth = container.getWidth();
            ViewGroup adContainer = wrapperRender.getAdContainer();
            ViewGroup bannerContainer = wrapperRender.getBannerContainer();

            // Copies the container width onto both render containers before layout; a width of 0,
            // as before the first layout, is skipped.
            if (bannerContainerWigth > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(bannerContainerWigth);
                bannerContainer.setLeft(0);
                bannerContainer.setRight(bannerContainerWigth);
            }
            // A view can have one parent, so the render container is detached from an earlier
            // parent before being added.
            if (adContainer.getParent() != null) {

                String removeAdViewLog = adContainer +
                        StringDecoder.decode("");
                if (adContainer.getParent() instanceof ViewGroup) {
                    removeAdViewLog = adContainer +
                            StringDecoder.decode("");
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
            }

            // Added before the data is bound, so the render fills a view already in the container.
            container.addView(adContainer);

            wrapperRender.setNativeDate(nativeAdData);
            wrapperRender.setDisplayMarquee(params.isDisPlayMarquee());
            wrapperRender.getAdContainer().setClickable(true);
            // Unregisters the native ad's views once the render container leaves the container.
            RemoveViewWatcher.watchRemoval(container, adContainer, () -> {
                nativeAdData.unRegisterView();
            });
        }

    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * True only when the subclass allows the guide and the native ad names a package that is not
     * installed.
     */
    protected boolean enableNativeDownloadGuide() {
        if (canShowFullDownloadGuide()) {
            if (null != nativeAdData
                    && !TextUtils.isEmpty(nativeAdData.getPackageName())
                    && !AppUtils
                    .isAppInstall(application, nativeAdData.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /**
     * Shows a toast only in debug builds of the SDK facade; uses the loader's context, which
     * toCache and destroy clear.
     */
    protected void debugToast(String hint) {
        if (AdSdkFacade.isDebug()) {
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restarts the timeout from now for subclasses that begin their wait later; unlike load(), it
     * does not record the timeout code.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    /**
     * <p>真正执行广告展现操作，子类需要覆写该方法进行广告展示</p>
     */
    protected abstract void doShow(@Nullable Activity activity);

    /**
     * After a show, decides whether the pool needs refilling and triggers preload or auto-bid for
     * the showing worker.
     */
    private void checkPushCache(@Nullable String showdPositionKey) {

        // A high-eCPM loader only refills its own pool, and only when the shown key has no loader
        // left.
        if (isHighEcpmPoolCache()) {
            String checkHeaderLog =
                    StringDecoder.decode("")
                    + portionId + StringDecoder.decode("");

            if (!AdPoolCache.getPoolManager().hasLoader(showdPositionKey)) {
                String whyTipLog =
                    StringDecoder.decode("")
                    + portionId + StringDecoder.decode("")
                    + showdPositionKey + StringDecoder.decode("");

                HighEcpmPositionLoader.getInstance().loadPosition(showdPositionKey);
            }
            return;
        }

        // The show-cache worker is preferred over the target worker, as in fillRealStatistics.
        AdWorker cacheAdWorker = null;
        if (getShowCacheAdWorker() != null) {
            cacheAdWorker = getShowCacheAdWorker();
        } else {
            cacheAdWorker = getTargetWorker();
        }

        if (cacheAdWorker != null) {
            AdLoader cache = AdPoolCache.getCacheManager().getCachedLoader(cacheAdWorker.getCurrentPositionKey());

            String checkHeaderLog =
                    StringDecoder.decode("") + (cache != null);
            // Refill logic runs only when the cache manager holds no loader for the worker's key.
            if (cache == null) {
                // An empty strategy pool for this key and position type tells PreLoadManager the
                // shown ad left a gap.
                if (!AdPoolCache.getStrategy().hasLoader(cacheAdWorker.getCurrentPositionKey(),
                        cacheAdWorker.getAdPositionTypeCode())) {
                    // 预加载缓存中没有存留
                    PreLoadManager.getInstance().onAdShown(parentAdLoaderStratifyGroup);
                }
                // A share-pool cache loader reused more than once triggers cached-ad handling and
                // skips auto-bid.
                if (isAdCodeSharePoolCache()) {
                    if (!AdPoolCache.getStrategy().containsLoader(
                            cacheAdWorker.getAdPositionTypeCode())) {
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                String whyTipLog =
                                        StringDecoder.decode("")
                                        + portionId + StringDecoder.decode("");

                                if (getTargetWorker() != null) {
                                    PreLoadManager.getInstance().handleCachedAd(getTargetWorker().getLoaderChain(), false);
                                } else {
                                    PreLoadManager.getInstance().handleCachedAd(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                        }
                    }
                } else if (isVADPosIdRequest()) {
                    // A virtual-position request always hands its group to cached-ad handling and
                    // skips auto-bid.
                    String whyTipLog = StringDecoder.decode("")
                                + portionId + StringDecoder.decode("");
                    PreLoadManager.getInstance().handleCachedAd(parentAdLoaderStratifyGroup, false);
                    return;
                }
            }
        }
        // Every other path with a worker ends by asking for an auto-bid.
        if (cacheAdWorker != null) {
            PreLoadManager.getInstance().tryAutoBid(cacheAdWorker);
        }
    }

    /**
     * Formats the product id and Android id with a decoded pattern for reward callbacks.
     */
    protected String makeRewardCallbackUserid() {
        return String.format(StringDecoder.decode(""), AdSdkFacade.getPrdid(),
                Machine.getAndroidId(application));
    }

    /**
     * Builds reward callback data with the SDK's param encoder when it returns non-empty text;
     * otherwise falls back to a JSON object of device ids, eCPM, position and session ids.
     */
    protected String makeRewardCallbackExtraData() {
        ParamEncoder paramEncoder = AdSdkFacade.getSceneParams().getExtraRewardParamCreator();
        if (paramEncoder != null) {
            Map<String, String> captureKv = new HashMap<>();
            captureKv.put(StringDecoder.decode(""), source.getSourceType());
            captureKv.put(StringDecoder.decode(""), sceneAdId);
            captureKv.put(StringDecoder.decode(""), positionId);
            captureKv.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            captureKv.put(StringDecoder.decode(""), mSessionId);
            String callbackString = paramEncoder.buildQuery(captureKv);
            if (!TextUtils.isEmpty(callbackString)) {
                String debug = StringDecoder.decode("")
                        + callbackString;
                return callbackString;
            }
        }

        // JSONException from put is caught and turns into a decoded default string.
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            dataObj.put(StringDecoder.decode(""), AdSdkFacade.getMdidInfo().getCdid());
            dataObj.put(StringDecoder.decode(""), getEcpm());
            dataObj.put(StringDecoder.decode(""), positionId);
            dataObj.put(StringDecoder.decode(""), positionType);
            dataObj.put(StringDecoder.decode(""), mSessionId);
            dataObj.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            return dataObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    /**
     * Prepares the loader for pooling: it drops the context, listeners, parent group and params so
     * the pool holds no activity, then marks it as a cache loader.
     */
    public AdLoader toCache() {
        context = null;

        if (null != nativeAdData) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            AdListenerWrapper wrapper = (AdListenerWrapper) adListener;
            wrapper.sourceListener = null;
        }

        // Cleared here and rebuilt by toEntity, which wraps the next caller's listener.
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        // After this, load() refuses to request and show() may delegate to a parent group, which
        // is now null until a new one is set.
        setIsCache();

        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        // Bidding takes priority over cache mode, which takes priority over transfer, when the
        // strategy type is chosen.
        if (mTargetWorker != null) {
            if (mTargetWorker.isBidding()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isTransferred()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }

        return this;
    }

    @Nullable
    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * Revives a pooled loader for a new request: it records the request id, then, only for cache
     * or virtual-position loaders, attaches the new context, listener, params and show-cache
     * worker.
     */
    public AdLoader toEntity(@Nullable Context context,
                             @Nullable AdWorker showCacheAdWorker, AdWorkerParams params,
                             final String id,
                             final IAdListener2 listener) {
        String idDebug = StringDecoder.decode("") + id +
                StringDecoder.decode("") + sessionId;
        getStatisticsAdBean().setReqSessionId(id);
        // Normal loaders only get the request id and keep their own listener and params.
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        // 还原缓存广告对应的 adListener 对象
        AdListenerWrapper subListener = new AdListenerWrapper(listener);
        // A new wrapper is made and given to the native ad too, so SDK callbacks reach the new
        // caller.
        adListener = subListener;
        if (null != nativeAdData) {
            nativeAdData.setAdListener(subListener);
        }
        this.params = params;

        this.showCacheAdWorker = showCacheAdWorker;

        // The pool's position id is recorded only for high-eCPM loaders with a show-cache worker.
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            getStatisticsAdBean().setAdpoolAdposId(showCacheAdWorker.getProductId());
        }

        return this;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    /**
     * The worker must be non-null; its mode sets the strategy type, and the load mode and reported
     * flag are taken for the given session id, which is not stored in the sessionId field.
     */
    public void setTargetWorker(AdWorker t, String sessionId) {
        this.mTargetWorker = t;
        if (t.isBidding()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isCacheMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }

        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadModeBinary());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isReported(sessionId));
    }

    @Nullable
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params ;
    }

}
