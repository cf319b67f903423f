/*
 * Runs one ad position's request and show cycle. Each public entry point (reloadAd, preloadAd,
 * loadFromSharePool, setBidResult, setFallbackLoader, setHighEcpmConfig, loadPushCacheSafe) clears
 * the mode bits in stateFlags, sets its own, and calls loadAd. loadAd either reuses a loader
 * already held in one of the AdPoolCache pools (bindLoader), runs a supplied fallback
 * (startLoader), or asks PreLoadController for the position config through a WorkerAdListener.
 * That listener builds the stratified loader chain and starts it. The AdShowListener wrapper built
 * in setAdListener reports show results, stops loading on loaded or failed, and may cache the
 * loaded loader. Per-session statistics live in statCache until reportFill sends them.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.PreLoadController;
import com.xm.ark.adcore.ad.data.AdInfoBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.loader.AbstractAdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AbstractBiddingAdController;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderBundle;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.StratifyLoaderFactory;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdInfo2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfigCache;
import unnamed.AdLoaderProvider;
import unnamed.AdPoolCache;
import unnamed.AdStatisticsReporter2;

/**
 * 广告请求客户端对象
 */
public class AdWorker {
    /**
     * Handed to every AdShowListener wrapper that setAdListener builds. addListener appends here,
     * and the copy-on-write list lets that happen while another thread iterates it.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The wrapper built by setAdListener. loadAd, WorkerAdListener and the show methods all report
     * through it, so its onAdLoaded and onAdFailed overrides always run abortLoading before the
     * caller's listener is reached.
     */
    private AdShowListener adListener;
    /**
     * Set to true only in release and never cleared in this class. Once set, loadAd,
     * showAdInternal, onConfigLoaded and onConfigFailed all return early, and the wrapper's
     * onAdLoaded starts caching loaded loaders.
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    /**
     * Head of the stratified loader chain. Later groups are reached through getNextGroup.
     * bindLoader, startLoader and prepareLoader replace it; only prepareLoader releases the
     * previous chain first.
     */
    private AbstractAdStratifyGroup currentGroup;
    /**
     * The position id actually requested, reported and checked against the global close list. For
     * a shared position it is the share target that AdShareConfig maps the requested id to.
     */
    private final String productId;
    /**
     * The id the caller asked for when it is configured as a shared position; null otherwise. It
     * is passed to PreLoadController and shown in failure messages.
     */
    private final String placementId;
    /**
     * Created lazily by logLine or getLogText. It only grows in debug mode and is never trimmed.
     */
    private StringBuilder logBuilder;
    private Context context;
    private AdWorkerParams params;
    private SceneAdRequest request;
    /**
     * Copied from the position config whenever one is available. getPositionKey prefers it over
     * productId, so it decides the local cache key.
     */
    private String virtualAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * A bit set of the FLAG_* constants below. Each entry point zeroes it before adding its bits,
     * so modes do not carry over between calls. getLoadModeBinary reports it in base 2: preload
     * plus use-cache is 0x2 | 0x80 = 130, reported as "10000010".
     */
    private int stateFlags = 0;
    /**
     * The key under which a loaded loader is cached and saved. It is set from getPositionKey in
     * loadAd and onConfigLoaded, from the ad position type in cache mode, and from the winning
     * pool's key in pickCacheLoader.
     */
    protected String cacheKey;
    /**
     * Set by setBidResult. reportFill's bidding branch reads its title, name, price, url and
     * timestamp, so bidding reports need it to be non-null.
     */
    private AdInfo2 bidResult;
    /**
     * These three come from setHighEcpmConfig. onConfigResult replays highEcpmItem,
     * uptimeAtRequest becomes the session start stamp, and lastLoadTime is reported as the finish
     * time in cache mode.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long uptimeAtRequest;
    private long lastLoadTime;
    /**
     * Unlike the per-session records in statCache, this one bean is reused for every prepare, get
     * and show report. Show results are only reported once trackMPrepare has given it a session
     * id.
     */
    private final AdTrackBean statisticsBean;//单次广告请求统计数据对象
    /**
     * Set by the wrapper's onAdClosed. prepareLoader reads it to decide whether to show the debug
     * toast for an unshown ad, then clears it.
     */
    private boolean closed;
    /**
     * Uptime taken when loadAd passes its early checks. prepareLoader subtracts it to get the
     * requestTimeCost it hands to the loader factory.
     */
    private long requestStartTime;
    /**
     * Cleared when a new chain starts in onConfigLoaded and set by abortLoading. finishLoading
     * cancels the worker in AdWorkerCache only while it is still false, that is, when no loaded or
     * failed callback arrived before the timeout.
     */
    private boolean finished;
    /**
     * Each constant is a single distinct bit, so hasFlag can test one by masking and addFlag can
     * combine them with OR.
     */
    private static final int FLAG_STARTED = 0x1;
    private static final int FLAG_PRELOAD = 0x2;//预加载
    private static final int FLAG_BIDDING = 0x4;//竞价广告
    private static final int FLAG_PREFETCH = 0x8;
    private static final int FLAG_FINISH = 0x10;//已结束
    private static final int FLAG_SHAREPOOL = 0x20;
    private static final int FLAG_CACHE_MODE = 0x40;
    private static final int FLAG_USECACHE = 0x80;//本地缓存
    /**
     * Set on this worker by bindLoader. It is also set on the worker that originally loaded a
     * reused loader, marking that the ad was handed to another worker.
     */
    private boolean transferred;//已托管
    /**
     * Guards started-mode loads through compareAndSet in loadAd. abortLoading and finishLoading
     * clear it, so a second reloadAd is ignored until the first ends or times out.
     */
    private final AtomicBoolean running;//运行标志位
    /**
     * One AdStatisticsRecord per session id, created on first access by getStatHolder and never
     * removed here.
     */
    private final Map<String, AdStatisticsRecord> statCache = new ConcurrentHashMap<>();
    /**
     * Supplied by setFallbackLoader and run by startLoader only in prefetch mode, once a position
     * config is known.
     */
    private AdLoader fallbackLoader;
    /**
     * Bound to the main looper whatever thread builds the worker. It only carries the
     * finishLoading timeout, so removeCallbacksAndMessages(null) cancels exactly that timeout.
     */
    private final Handler mainHandler;
    private String tag;

    @Deprecated
    public static final String DEFAULT_TAG = StringDecoder.decode("");
    /**
     * Created on first use by getAdCache and then kept. Its kind and key are fixed by the mode and
     * cacheKey at that first call.
     */
    private AdLoaderProvider adCacheRef;

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        // Delegates with no params and no listener; setAdListener still builds a wrapper around
        // the null listener.
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener adListener) {
        // When the requested id is a share position, placementId keeps that id and productId
        // becomes its mapped target. Otherwise placementId is null and productId is the requested
        // id. The rest of the class reads only productId for config, caching and reports.
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        if (AdShareConfig.getInstance().isSharePosition(sceneAdRequest.getAdProductId())) {//共享
            placementId = sceneAdRequest.getAdProductId();
            productId = AdShareConfig.getInstance().getSharePositionId(placementId);
        } else {
            placementId = null;
            productId = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        // Called before request and tag are set, so the wrapper exists from construction and every
        // failure path can call adListener without an extra setup step.
        setAdListener(adListener);
        this.request = sceneAdRequest;
        tag = StringDecoder.decode("") + productId;
        running = new AtomicBoolean(false);
        // The bean starts with productId as its position, so prepare and get reports carry an id
        // even before any config has loaded.
        statisticsBean = new AdTrackBean();
        statisticsBean.setAdPosId(productId);
    }

    private void bindLoader(PositionConfigBean positionConfigBean, AdLoader adLoader, String sessionId) {
        // Wraps a loader that is already loaded, taken from a cache pool, into a one-loader group
        // and shows it at once. The bundle carries this worker, its listener and params, plus the
        // config's strategy id and position type.
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(this);
        bundle.setSlotId(productId);
        bundle.setListener(adListener);
        bundle.setContext(context);
        bundle.setParams(params);
        bundle.setTag(positionConfigBean.getStgId());
        bundle.setPriority(positionConfigBean.getAdPositionType());
        bundle.setName(sessionId);
        // A non-null target worker means the loader was loaded by another worker. That worker is
        // marked transferred, and the loader's statistics are re-tagged for this reuse.
        AdWorker faker = adLoader.getTargetWorker();
        if (null != faker) {
            faker.transferred = true;
            String stgFrom;
            // Bidding and cache-mode loaders keep their strategy type. Only in cache mode are the
            // module, name and position fields overwritten with this position's config, so reports
            // name the position that showed the ad. Other loaders get one of two strategy labels,
            // chosen by isLocalCacheConfig.
            if (faker.isBidding() || faker.isCacheMode()) {
                if (faker.isCacheMode()) {
                    adLoader.getStatisticsAdBean().setAdModule(positionConfigBean.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(positionConfigBean.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(positionConfigBean.getAdPosName());
                    adLoader.getStatisticsAdBean().setAdPositionType(positionConfigBean.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
                }
            } else if (positionConfigBean.isLocalCacheConfig()) {
                stgFrom = StringDecoder.decode("");
                adLoader.getStatisticsAdBean().setStgType(stgFrom);
            } else {
                stgFrom = StringDecoder.decode("");
                adLoader.getStatisticsAdBean().setStgType(stgFrom);
            }
        }
        // Replaces currentGroup without releasing the previous chain, unlike prepareLoader.
        currentGroup = AdLoaderStratifyGroup.create(bundle, adLoader);
        transferred = true;
        logLine(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        logLine(StringDecoder.decode("") + adLoader.getPriorityS());
        logLine(StringDecoder.decode("") + adLoader.getWeightL());
        logLine(StringDecoder.decode(""));
        logLine(StringDecoder.decode("") + adLoader.getPositionId());
        // Action 1 marks the tracked show as served from a reused loader; trackMPrepare sets -1
        // before each new prepare.
        statisticsBean.setAdAction(1);
        currentGroup.performShow();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void startLoader(PositionConfigBean positionConfigBean, AdLoader adLoader) {
        // Same bundle as bindLoader, but the group is named by the loader's own session id. The
        // loader's target worker and statistics are left untouched, and transferred is not set.
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(this);
        bundle.setSlotId(productId);
        bundle.setListener(adListener);
        bundle.setContext(context);
        bundle.setParams(params);
        bundle.setTag(positionConfigBean.getStgId());
        bundle.setPriority(positionConfigBean.getAdPositionType());
        bundle.setName(adLoader.getSessionId());
        currentGroup = AdLoaderStratifyGroup.create(bundle, adLoader);
        logLine(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        logLine(StringDecoder.decode("") + adLoader.getPriorityS());
        logLine(StringDecoder.decode("") + adLoader.getWeightL());
        logLine(StringDecoder.decode(""));
        logLine(StringDecoder.decode("") + adLoader.getPositionId());
        currentGroup.performShow();
        for (int i = 0; i < 10; i++) {}
    }

    private void loadAd() {
        // With the SDK not initialised, the failure goes through the wrapper, which also clears
        // the running state.
        if (!AdSdkFacade.isInited()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A released worker (see release) silently ignores any later load call.
        if (isLoading()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        //判断是否关闭广告
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        // A null global config or an empty close list means nothing is closed. Only productId, the
        // mapped id, is matched, so closing a shared position needs its target id in the list.
        List<String> closeList = globalConfigBean != null ? globalConfigBean.closePositionList : null;
        String closeListLog = StringDecoder.decode("") + GlobalConfigBean.listToString(closeList);
        if (closeList != null && closeList.size() > 0 && closeList.contains(productId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // Cache mode never fetches config here. onConfigResult replays the high-eCPM item from
        // setHighEcpmConfig; it is posted through a background executor to the UI thread, so it
        // always runs after this call returns.
        if (isCacheMode()) {
            CommonCachedExecutors.getInstance().execute(() -> postToUiThread());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Set only on the paths below. A cache-mode load keeps the earlier value (0 on a new
        // worker) when prepareLoader computes the request cost.
        requestStartTime = SystemClock.uptimeMillis();
        // The config may be null when nothing is cached yet. Each branch below then falls through
        // to a fresh config request, which receives this new session id.
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(productId);
        String sessionId = AdStatisticsReporter2.generateSessionId();
        // Only reloadAd sets FLAG_STARTED, so only a started load counts the request, checks for
        // duplicate virtual ids and running loads, and tries pool reuse.
        if (isStarted()) {
            //请求次数统计
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setAdPosId(productId);
            bean.setSessionId(sessionId);
            AdStatisticsReporter2.reportAdPosIdBase(bean);

            if (positionConfigBean != null) {
                virtualAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                fillStatisticsFromConfig(positionConfigBean);
                cacheKey = getPositionKey();
                if (!TextUtils.isEmpty(virtualAdPosId)) {
                    // When enqueue returns true the load stops here with no listener callback.
                    // Whatever AdWorkerCache does with the queued worker decides what happens
                    // next.
                    if (AdWorkerCache.getInstance().enqueue(virtualAdPosId, this)) {//将当前广告位加入调用检查，有ID重复就不再重复请求
                        String enqueuedLog = productId + " " + virtualAdPosId + StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    String runLog = productId + " " + virtualAdPosId + StringDecoder.decode("");
                }
            }
            // compareAndSet lets exactly one started load run at a time. For example, two quick
            // reloadAd calls: the first sets running to true, and the second sees true and returns
            // silently. running clears on loaded or failed (abortLoading) or when the
            // finishLoading timeout fires.
            if (!running.compareAndSet(false, true)) { // 说明仍未完成，请不要频繁调用，这里会做保护不重复请求
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // If the existing chain still has a group that has not wholly failed, and its current
            // loader has not been shown, the caller is told the ad is loaded again instead of
            // starting a new request.
            if (!isAllLoaded()) {
                AdLoader currentLoader = getCurrentLoader();
                if (null != currentLoader && !currentLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
            if (positionConfigBean != null) {
                virtualAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                // A pooled loader wins over a new request. bindLoader shows it at once, and the
                // config is then refreshed with a null listener so the next load finds it cached.
                AdLoader adLoader = pickCacheLoader(positionConfigBean);
                if (null != adLoader) {
                    bindLoader(positionConfigBean, adLoader, sessionId);
                    PreLoadController.getInstance(context).loadPositionConfig(placementId, productId, null);
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
            }
        }
        // Prefetch always returns here once a config exists. If no fallback loader was set,
        // nothing is loaded and no callback is made.
        if (isPrefetch() && null != positionConfigBean) {
            virtualAdPosId = positionConfigBean.getVAdPosId();
            adPositionType = positionConfigBean.getAdPositionType();
            adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            cacheKey = getPositionKey();
            if (fallbackLoader != null) {
                startLoader(positionConfigBean, fallbackLoader);
                String fallbackLog = productId + " " + virtualAdPosId + StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Use-cache mode (loadPushCacheSafe) only checks whether the local cache already holds a
        // loader under the position key; if so it reports loaded and starts nothing.
        if (hasCachedLoader() && null != positionConfigBean) {
            virtualAdPosId = positionConfigBean.getVAdPosId();
            String key = getPositionKey();
            if (AdPoolCache.getCacheManager().getCachedLoader(key) != null) {
                String cacheLog = productId + " " + virtualAdPosId + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        //开始请求新数据
        String requestLog = StringDecoder.decode("") + productId + StringDecoder.decode("");
        // Stamps the session's start before the config fetch. onConfigLoaded reports it as the
        // config request start, and onConfigFailed measures its elapsed time from it.
        getStatHolder(sessionId).setTimestamp(SystemClock.uptimeMillis());
        PreLoadController.getInstance(context).loadPositionConfig(placementId, productId, new WorkerAdListener(this, sessionId));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void onConfigResult() {
        // Replays the stored high-eCPM item as if it were a fresh config result, under a new
        // session whose start is uptimeAtRequest. A failed item is passed on with code -1 and its
        // own error message; with no item at all, the load fails directly.
        if (highEcpmItem != null) {
            String sessionId = AdStatisticsReporter2.generateSessionId();
            getStatHolder(sessionId).setTimestamp(uptimeAtRequest);
            if (highEcpmItem.isSuccess()) {
                new WorkerAdListener(this, sessionId).onConfigLoaded(highEcpmItem);
            } else {
                new WorkerAdListener(this, sessionId).onConfigFailed(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void fillStatisticsFromLoader(String sessionId, AdLoader adLoader) {
        // Copies request ids, source, placement and eCPM from the loader's bean into this
        // session's bean. It does nothing when onConfigLoaded has not yet stored a bean for the
        // session. The revealed eCPM comes from the loader's true eCPM.
        AdStatisticsRecord holder = getStatHolder(sessionId);
        StatisticsAdBean adBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean bean = holder.getAdBean();
        if (bean != null) {
            bean.setCsjRequestId(adBean.getCsjRequestId());
            bean.setPlacementRequestId(adBean.getPlacementRequestId());
            bean.setSourceId(adBean.getSourceId());
            bean.setPlacementId(adBean.getPlacementId());
            bean.setAdEcpm(adBean.getAdEcpm());
            bean.setAdEcpmReveal(adBean.getTrueEcpm());
            bean.setOpenShare(adBean.isOpenShare());
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void prepareLoader(String sessionId, PositionConfigBean positionConfigBean) {
        // A config with no ad items builds nothing and leaves currentGroup as it was.
        // onConfigLoaded only treats a null group as a failure.
        if (null == positionConfigBean.getAdConfig()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The old chain is released before a new one replaces it. In debug mode a toast flags a
        // loaded ad that was replaced without being shown or closed, and closed is cleared for the
        // new chain.
        if (null != currentGroup) {
            if (AdSdkFacade.isDebugMode()) {
                AdLoader currentLoader = getCurrentLoader();
                if (null != currentLoader && !currentLoader.isHasTransferShow() && !closed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            closed = false;
            currentGroup.releaseAll();
        }
        // Time from loadAd's early checks to now, passed on as requestTimeCost.
        long ms = SystemClock.uptimeMillis() - requestStartTime;
        // Preload, bidding, share-pool and cache modes build the chain as a preload; only started
        // and prefetch loads build it for direct use. loadPushCacheSafe counts as a preload
        // because it also sets FLAG_PRELOAD.
        boolean cacheMode = isPreloading() || isBidding() || isFromSharePool() || isCacheMode();
        StratifyLoaderFactory.BuildParams buildParams = new StratifyLoaderFactory.BuildParams();
        buildParams.sceneId = sessionId;
        buildParams.preLoad = cacheMode;
        buildParams.context = context;
        buildParams.adWorker = this;
        buildParams.positionConfig = positionConfigBean;
        buildParams.sceneAdRequest = request;
        buildParams.requestTimeCost = ms;
        // The factory may return null; onConfigLoaded checks for that right after this call.
        currentGroup = StratifyLoaderFactory.buildStratifyLoader(buildParams);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 使用缓存的广告
     */
    private AdLoader pickCacheLoader(PositionConfigBean positionConfigBean) {
        // Looks at three sources: the high-eCPM pool keyed by ad position type (if enabled in
        // config), the strategy share pool keyed by type code, and the local cache keyed by
        // position key (if enabled). getAdPositionTypeText and getAdPositionTypeCode both return
        // the position type as a string, so ecpmKey and codeKey are always equal.
        String cacheKey = getPositionKey();
        String ecpmKey = getAdPositionTypeText();
        String codeKey = getAdPositionTypeCode();
        AdLoader ecpmLoader;
        if (positionConfigBean.isEnableCacheHighEcpmAdPool()) {//开启了高价返代码共享池
            StringDecoder.decode("");
            ecpmLoader = AdPoolCache.getPoolManager().getLoader(ecpmKey);
            if (ecpmLoader != null) {
                String positionLog = StringDecoder.decode("") + ecpmLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + ecpmLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                // An empty high-eCPM pool triggers a background preload for this type, so a later
                // call can find one; this call goes on without it.
                HighEcpmPositionLoader.getInstance().preloadPosition(ecpmKey);//加载一份
            }
        } else {
            StringDecoder.decode("");
            ecpmLoader = null;
        }
        AdLoader sharePoolLoader = AdPoolCache.getStrategy().findLoader(codeKey);
        boolean contains = AdPoolCache.getStrategy().hasLoader(cacheKey, codeKey);
        if (sharePoolLoader != null) {
            String positionLog = StringDecoder.decode("") + sharePoolLoader.getPositionId();
            String ecpmLog = StringDecoder.decode("") + sharePoolLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }

        AdLoader adLoader;
        if (positionConfigBean.isEnableCache()) { //开启本地缓存
            StringDecoder.decode("");
            adLoader = AdPoolCache.getCacheManager().getCachedLoader(cacheKey);
            if (adLoader != null) {
                String positionLog = StringDecoder.decode("") + adLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + adLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoader = null;
        }

        // Keeps the loader with the highest eCPM; on ties the order of preference is high-eCPM
        // pool, then share pool, then local cache. For example, 8.0, 8.0 and 5.0 pick the
        // high-eCPM loader.
        AdLoader result = pickHigherEcpm(pickHigherEcpm(ecpmLoader, sharePoolLoader), adLoader);
        // A share-pool loader alone is dropped unless the strategy reports holding one for these
        // keys. For example, with only a share-pool loader present and hasLoader false, the result
        // is null and a new request follows.
        if (ecpmLoader == null && adLoader == null && !contains) {//都没有，不要处理了
            result = null;
        }
        if (result != null) {
            // When the high-eCPM loader loses, its bean records its own eCPM and the winner's. For
            // example, a pool loader at 8.0 beaten by a local one at 10.0 records 8.0 and 10.0.
            if (ecpmLoader != null && result != ecpmLoader) {
                ecpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(ecpmLoader.getEcpm());
                ecpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(result.getEcpm());
            }
            String resultLog = StringDecoder.decode("") + result.getPositionId();
            // cacheKey is switched to the winning pool's key, so later saves and caching use that
            // pool. The loader returned comes from a second lookup in that pool, not the compared
            // instance itself.
            if (result.isHighEcpmPoolCache()) {    //高价返后共享池。
                this.cacheKey = ecpmKey;
                AdLoader picked = AdPoolCache.getPoolManager().fetchLoader(ecpmKey);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return picked;
            }
            if (result.isAdCodeSharePoolCache()) { //策略后共享池
                this.cacheKey = codeKey;
                AdLoader picked = AdPoolCache.getStrategy().getLoader(codeKey);
                for (int i = 0; i < 10; i++) {}
                return picked;
            }
            //非共享
            this.cacheKey = cacheKey;
            AdLoader picked = AdPoolCache.getCacheManager().getLoader(cacheKey);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return picked;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    private AdLoader pickHigherEcpm(AdLoader loader1, AdLoader loader2) {
        // Null-tolerant comparison: either argument may be null, and null is returned only when
        // both are. On equal eCPM loader1 wins; for example, 5.0 against 5.0 returns loader1.
        if (loader2 != null) {
            if (loader1 != null) {
                if (loader1.getEcpm() >= loader2.getEcpm()) {
                    for (int i = 0; i < 10; i++) {}
                    return loader1;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return loader2;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return loader2;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader1;
    }

    private void updateLoaderType(String sessionId) {
        // Walks the chain looking for a group with fewer than two loaders (single) and one with
        // two or more (following), and stops once it has seen both.
        AbstractAdStratifyGroup chain = currentGroup;
        boolean bidding = chain instanceof AbstractBiddingAdController;
        boolean following = false;
        boolean single = false;
        for (; chain != null; chain = chain.getNextGroup()) {
            if (chain.countLoaders() < 2) {
                if (!single) {
                    single = true;
                }
            } else if (!following) {
                following = true;
            }
            if (single && following) {
                break;
            }
        }
        // The label depends only on whether any multi-loader group was found and whether the head
        // is a bidding controller; single does not affect it. The label becomes the session info
        // that reportFill sends as the unit request type and getStatPositionName returns.
        String loaderType = following
                ? bidding ? StringDecoder.decode("")
                : StringDecoder.decode("")
                : bidding ? StringDecoder.decode("")
                : StringDecoder.decode("");
        getStatHolder(sessionId).setInfo(loaderType);
    }

    private void fillStatisticsFromConfig(PositionConfigBean positionConfigBean) {
        // Refreshes the shared show bean from the latest config; it is called from loadAd's
        // started path and from onConfigLoaded.
        statisticsBean.setAdPosId(productId);
        statisticsBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statisticsBean.setVAdPosId(positionConfigBean.getVAdPosId());
        statisticsBean.setVadPosName(positionConfigBean.getVadPosName());
        statisticsBean.setStgId(positionConfigBean.getStgId());
        statisticsBean.setStgName(positionConfigBean.getStgName());
        statisticsBean.setCrowdId(positionConfigBean.getCrowdId());
    }

    private void reportStatistics() {
        // Sends the shared bean as it stands; the show and show-failed handlers fill the result
        // fields first.
        AdStatisticsReporter2.reportShowResult(statisticsBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static class WorkerAdListener implements AdConfigListener {//策略加载监听，从本地或者云端拉取策略配置，并且应用
        /**
         * Each instance serves one config request and carries its session id, so every statistic
         * it records goes into that session's record on the worker.
         */
        private final String sessionId;
        private final AdWorker worker;

        public WorkerAdListener(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        private void notifyFailed() {
            // For a bidding worker, the session's placement detail is reported before the failure
            // reaches the caller's listener.
            if (worker.isBidding()) {
                StringDecoder.decode("");
                worker.reportFill(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(StringDecoder.decode("") + worker.placementId
                        + StringDecoder.decode("") + worker.productId + StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        private void notifyConfigFailed(String msg) {
            // Adds the message to the debug log and passes it unchanged as the failure reason.
            worker.logLine(msg);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(msg);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        private void notifyNoConfig(PositionConfigBean positionConfigBean) {
            // Used when the config arrives empty; the failure message starts with the position
            // name.
            worker.logLine(positionConfigBean.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(positionConfigBean.getAdPosName() + StringDecoder.decode(""));
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {
            // A released worker ignores late config results.
            if (null == worker || worker.isLoading()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            // Virtual id, position type and type name are always refreshed from the arriving
            // config before the mode checks below.
            worker.virtualAdPosId = positionConfigBean.getVAdPosId();
            worker.adPositionType = positionConfigBean.getAdPositionType();
            worker.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            worker.fillStatisticsFromConfig(positionConfigBean);

            if (worker.isCacheMode()) {
                // In cache mode the key is the ad position type, the same key pickCacheLoader and
                // saveToCache use for the high-eCPM pool.
                worker.cacheKey = String.valueOf(positionConfigBean.getAdPositionType());
            } else {
                worker.cacheKey = worker.getPositionKey();
            }
            if (worker.isStarted()) {
                // The fresh config may carry a virtual id or pool settings that loadAd did not
                // have, so duplicate checking and pool reuse are run again.
                if (!TextUtils.isEmpty(worker.virtualAdPosId)) {
                    if (AdWorkerCache.getInstance().enqueue(worker.virtualAdPosId, worker)) {
                        String enqueuedLog = StringDecoder.decode("") + worker.productId + StringDecoder.decode("")
                                + worker.virtualAdPosId + StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    String runLog = StringDecoder.decode("") + worker.productId + StringDecoder.decode("")
                            + worker.virtualAdPosId + StringDecoder.decode("");
                }
                AdLoader adLoader = worker.pickCacheLoader(positionConfigBean);
                if (null != adLoader) {
                    worker.bindLoader(positionConfigBean, adLoader, sessionId);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
            }
            // Prefetch needs a config before it can run the fallback; here the fallback is started
            // only when one was supplied.
            if (worker.isPrefetch() && null != worker.fallbackLoader) {
                worker.startLoader(positionConfigBean, worker.fallbackLoader);
                String prefetchLog = worker.productId + " " + worker.virtualAdPosId + StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return;
            }
            // Uses cacheKey as set above. In cache mode that is the position type rather than the
            // position key loadAd used.
            if (worker.hasCachedLoader() && AdPoolCache.getCacheManager().getCachedLoader(worker.cacheKey) != null) {
                String cacheLog = worker.productId + " " + worker.virtualAdPosId + StringDecoder.decode("");
                if (worker.adListener != null) {
                    worker.adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
                return;
            }
            int adPositionType = positionConfigBean.getAdPositionType();
            // The per-type overTime from AdShareConfig is reported as the stratify best-waiting
            // value on both beans.
            int adRequesBestWaiting = AdShareConfig.getInstance().getAdTypeConfig(adPositionType).overTime;
            AdStatisticsRecord holder = worker.getStatHolder(sessionId);
            long tmr = holder.getTimestamp();
            //没有拿到策略配备，新建实例上传广告位事件
            if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                AdStatisticsReporter2.applyPositionConfig(statisticsAdBean, positionConfigBean);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.productId);
                statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isBidding()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
                if (worker.isCacheMode()) {
                    statisticsAdBean.setFinishRequestTime(worker.lastLoadTime);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(adRequesBestWaiting);

                statisticsAdBean.setLoadMode(worker.getLoadModeBinary());
                if (null != worker.params) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }

                AdStatisticsReporter2.reportStgConfig(statisticsAdBean);
                String noConfigLog = worker.productId + " " + worker.virtualAdPosId + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> notifyNoConfig(positionConfigBean));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // Two beans are made. The first is stored in the session record with start time now;
            // reportFill and fillStatisticsFromLoader later complete it. The second reports the
            // config phase at once, starting from the session stamp taken in loadAd or
            // onConfigResult.
            long tms = SystemClock.uptimeMillis();
            holder.setStartTime(tms);
            StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.productId);
            statisticsAdBean.setStartRequestTime(tms);
            if (worker.isBidding()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isCacheMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            long bestWaiting = adRequesBestWaiting;
            statisticsAdBean.setStratifyBestWaiting(bestWaiting);
            statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
            List<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                // The priority recorded is that of the last config item.
                statisticsAdBean.setPriority(String.valueOf(adConfig.get(adConfig.size() - 1).getPriorityS()));
            }
            statisticsAdBean.setLoadMode(worker.getLoadModeBinary());
            if (null != worker.params) {
                statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter2.applyPositionConfig(statisticsAdBean, positionConfigBean);
            holder.setAdBean(statisticsAdBean);

            StatisticsAdBean statisticsAdBeanCache = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
            AdStatisticsReporter2.applyPositionConfig(statisticsAdBeanCache, positionConfigBean);
            statisticsAdBeanCache.setSessionId(sessionId);
            statisticsAdBeanCache.setAdPosId(worker.productId);
            statisticsAdBeanCache.setStartRequestTime(tmr);
            if (worker.isBidding()) {
                statisticsAdBeanCache.setStgType(StringDecoder.decode(""));
            } else if (worker.isCacheMode()) {
                statisticsAdBeanCache.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBeanCache.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            statisticsAdBeanCache.setUseLocalStg(positionConfigBean.isCache());
            if (worker.isCacheMode()) {
                statisticsAdBeanCache.setFinishRequestTime(worker.lastLoadTime);
            } else {
                statisticsAdBeanCache.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            statisticsAdBeanCache.setConfigResultCode(0);
            statisticsAdBeanCache.setStratifyBestWaiting(bestWaiting);
            statisticsAdBeanCache.setLoadMode(worker.getLoadModeBinary());
            if (null != worker.params) {
                statisticsAdBeanCache.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter2.reportStgConfig(statisticsAdBeanCache);
            worker.logLine(StringDecoder.decode("") + worker.placementId);
            worker.logLine(StringDecoder.decode("") + worker.productId);
            worker.logLine(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
            worker.logLine(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
            worker.logLine(StringDecoder.decode("") + positionConfigBean.getAdPosName());
            worker.logLine(StringDecoder.decode("") + positionConfigBean.getStgId());
            String requestLog = StringDecoder.decode("") + worker.placementId + StringDecoder.decode("")
                    + worker.productId + StringDecoder.decode("");
            String configLog = StringDecoder.decode("") + worker.placementId + StringDecoder.decode("")
                    + worker.productId + StringDecoder.decode("") + positionConfigBean.getVAdPosId();
            // Builds the new chain, releasing any previous one.
            worker.prepareLoader(sessionId, positionConfigBean);//承接策略数据
            if (worker.currentGroup == null) {//配置有问题
                String errorLog = StringDecoder.decode("") + worker.placementId + StringDecoder.decode("")
                        + worker.productId + StringDecoder.decode("");
                // A null chain means nothing could be built from this config, so the failure is
                // sent on the UI thread.
                ThreadUtils.runInUIThread(this::notifyFailed);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            worker.updateLoaderType(sessionId);
            String startLog = StringDecoder.decode("") + worker.productId;
            // Clearing finished before starting means the timeout below cancels the worker unless
            // a loaded or failed callback arrives first.
            worker.finished = false;
            worker.currentGroup.performShow();
            int wait = worker.getChainLength();
            worker.mainHandler.removeCallbacksAndMessages(null);
            // Clears any earlier timeout, then waits the head group's last load time times the
            // chain length. For example, 3000 ms with three groups gives 9000 ms; an empty chain
            // gives 0 ms. When it fires, finishLoading ends the load.
            worker.mainHandler.postDelayed(worker::finishLoading, worker.currentGroup.getLastLoadTime() * wait);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onConfigFailed(int error, String msg) {
            // A released worker ignores late config failures.
            if (null == worker || worker.isLoading()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            long tms = worker.getStatHolder(sessionId).getTimestamp();
            // Code -2 is handled as the case where neither a fetched nor a default config is
            // available; any other code goes the generic way. Both end in the same report and
            // failure below.
            if (error == -2) {//广告位配置获取失败，默认库也没有可用配置
                StringDecoder.decode("");
                String failLog = StringDecoder.decode("") + worker.productId + StringDecoder.decode("")
                        + error + " " + msg + StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                String failLog = worker.productId + StringDecoder.decode("") + error + " " + msg;
            }
            // Elapsed time since the session stamp taken in loadAd (or uptimeAtRequest in cache
            // mode); it only feeds the log text.
            long stmr = SystemClock.uptimeMillis() - tms;
            String text = StringDecoder.decode("") + worker.productId + StringDecoder.decode("") + stmr;
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(worker.productId);
            statisticsAdBean.setStartRequestTime(tms);
            if (worker.isCacheMode()) {
                statisticsAdBean.setFinishRequestTime(worker.lastLoadTime);
            } else {
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isBidding()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isCacheMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            }
            // The error code and message are reported as the config result. SDK event 3 is also
            // sent, and then the caller is told on the UI thread.
            statisticsAdBean.setConfigResultCode(error);
            statisticsAdBean.setConfigResultMessage(msg);
            statisticsAdBean.setLoadMode(worker.getLoadModeBinary());
            if (null != worker.params) {
                statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter2.reportStgConfig(statisticsAdBean);
            StatsReporter.getInstance(worker.context).reportSdkEvent(3, worker.productId, "", "", msg);
            ThreadUtils.runInUIThread(() -> notifyConfigFailed(msg));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private void postToUiThread() {
        // Runs onConfigResult on the UI thread whatever thread the executor used.
        ThreadUtils.runInUIThread(() -> onConfigResult());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void saveToCache(String key) {
        // Builds or reuses the worker's provider first. In cache mode it is loaded into the
        // high-eCPM pool manager under key; otherwise it fills the share pool through the cache
        // manager.
        AdLoaderProvider adCache = getAdCache();
        if (isCacheMode()) {
            AdPoolCache.getPoolManager().loadAll(key, adCache);
        } else {
            AdPoolCache.getCacheManager().fillSharePool(key, adCache);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void resetFlags() {
        // Clears every mode bit, including FLAG_FINISH set by markCompleted.
        stateFlags = 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    public int getRequestCount(String sessionId) {
        // Reading creates an empty record for an unknown session, so an unknown id gives 0.
        int count = getStatHolder(sessionId).getRequestCount();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return count;
    }

    @Keep
    public boolean isReady() {
        // Reads the field once so a concurrent chain swap cannot change it between the null check
        // and the call. With no chain it is never ready.
        AbstractAdStratifyGroup group = this.currentGroup;
        if (null != group) {
            boolean canShow = group.canShowAd();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return canShow;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    private void abortLoading() {
        // Called by the wrapper on loaded and failed. It cancels the pending timeout, releases the
        // running guard, and sets finished so a timeout that still fires does not cancel the
        // worker.
        mainHandler.removeCallbacksAndMessages(null);
        running.compareAndSet(true, false);
        finished = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void addListener(IAdListener listener) {
        // Package-private. The listener joins the list that the current wrapper was built with.
        listeners.add(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isLoading() {
        // True only after release.
        boolean value = loading.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public boolean isFromSharePool() {
        boolean value = hasFlag(FLAG_SHAREPOOL);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public boolean isAllLoaded() {
        // Despite the name, this returns true when there is no chain or every group reports all
        // its loaders failed. It returns false at the first group that has not wholly failed.
        AbstractAdStratifyGroup group = currentGroup;
        if (group == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        for (; group != null; group = group.getNextGroup()) {
            if (!group.isAllFailed()) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    public IAdListener2 getAdListener() {
        // Returns the wrapper built in setAdListener, not the listener the caller passed in.
        AdShowListener listener = this.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public String getVirtualAdPosId() {
        String value = virtualAdPosId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getProductId() {
        String value = productId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getStatPositionName(String sessionId) {
        // Returns the loader-type label that updateLoaderType stored for the session, or whatever
        // the record holds if that has not run.
        String info = getStatHolder(sessionId).getInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    public void setFallbackLoader(AdLoader loader) {
        // Prefetch mode: loadAd runs this loader through startLoader once a position config is
        // available.
        resetFlags();
        addFlag(FLAG_PREFETCH);
        this.fallbackLoader = loader;
        loadAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getAdPositionType() {
        int value = adPositionType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    private AdStatisticsRecord getStatHolder(String sessionId) {
        // Creates the record on first use, seeding its valid flag from AdShareConfig's position
        // setting. reportFill only reports while that flag is false and sets it afterwards, so
        // each session reports at most once.
        AdStatisticsRecord result;
        if (statCache.containsKey(sessionId)) {
            result = statCache.get(sessionId);
        } else {
            result = new AdStatisticsRecord();
            result.setValid(AdShareConfig.getInstance().getPositionSetting(productId));
            statCache.put(sessionId, result);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isPreloading() {
        boolean value = hasFlag(FLAG_PRELOAD);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * debug
     */
    public String logLine(String msg) {
        // Outside debug mode nothing is appended, and a fixed string comes back instead of the
        // log.
        if (!AdSdkFacade.isDebugMode()) {
            String disabled = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return disabled;
        }
        if (logBuilder == null)
            logBuilder = new StringBuilder("");
        // Each message becomes its own line, and the whole log so far is returned.
        logBuilder.append(msg);
        logBuilder.append("\n");
        String text = logBuilder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    public String getTag() {
        String value = tag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 当前广告的缓存key
     */
    public String getCurrentPositionKey() {
        // Reflects the last key chosen by loadAd, onConfigLoaded or pickCacheLoader; it is null
        // before any of them runs.
        String key = this.cacheKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return key;
    }

    //设置广告埋点的路径信息
    public void setAdPath(SceneAdPath sceneAdPath) {
        // A null path is ignored. Otherwise it is stored on the shared request, so chains built
        // later receive it through the factory's sceneAdRequest.
        if (null == sceneAdPath) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String pathLog = StringDecoder.decode("") + sceneAdPath.getActivityEntrance()
                + StringDecoder.decode("") + sceneAdPath.getActivitySource();
        request.setAdPath(sceneAdPath);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdListener(IAdListener iAdListener) {
        // Wraps the caller's listener together with the shared listener list. Replacing the
        // wrapper does not rebuild chains already made, since bundles received the earlier
        // adListener reference.
        this.adListener = new AdShowListener(iAdListener, listeners) {
            private void reportShowFailed(ErrorInfo errorInfo) {
                // Reports only after trackMPrepare has given the shared bean a session id. eCPM
                // comes from the current loader when there is one; otherwise the previous values
                // stay.
                if (statisticsBean.getSessionId() != null) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (null != loader) {
                        statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statisticsBean.setShowSuccess(false);
                    statisticsBean.setResultCode(errorInfo.getCode());
                    statisticsBean.setResultMessage(errorInfo.getMessage());
                    reportStatistics();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            private void reportShowed() {
                // Same gate as a failed show; a success is sent with code 200 and an empty
                // message.
                if (statisticsBean.getSessionId() != null) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (null != loader) {
                        statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statisticsBean.setShowSuccess(true);
                    statisticsBean.setResultCode(200);
                    statisticsBean.setResultMessage("");
                    reportStatistics();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdShowed() {
                // The report is posted to the UI thread, while the caller's listener is called
                // straight away.
                ThreadUtils.runInUIThread(() -> reportShowed());
                super.onAdShowed();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                ThreadUtils.runInUIThread(() -> reportShowFailed(errorInfo));
                super.onAdShowFailed(errorInfo);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                String loadedLog = AdWorker.this + StringDecoder.decode("");
                // Loading is stopped first, so a listener that calls reloadAd from this callback
                // finds the running guard already released.
                abortLoading();
                super.onAdLoaded();
                // Caches the loader only when the worker's loading flag is set, which only release
                // does. The loader must also not have been shown, not come from a cache, and have
                // a non-zero priority. It goes to the high-eCPM pool in cache mode and to the
                // local cache otherwise, under cacheKey.
                if (AdWorker.this.isLoading()) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (null != loader && !loader.isHasTransferShow() && !loader.isCache() && loader.getPriorityS() != 0) {
                        if (AdWorker.this.isCacheMode()) {
                            AdPoolCache.getPoolManager().cacheLoader(AdWorker.this.cacheKey, loader);
                        } else {
                            AdPoolCache.getCacheManager().cacheLoader(AdWorker.this.cacheKey, loader);
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                // prepareLoader reads this flag to suppress its debug toast for an ad the user has
                // already closed.
                closed = true;
                super.onAdClosed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String message) {
                String failedLog = AdWorker.this + StringDecoder.decode("");
                // Stops loading before forwarding, as onAdLoaded does, so every failure path also
                // releases the running guard.
                abortLoading();
                super.onAdFailed(message);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isPrefetch() {
        boolean value = hasFlag(FLAG_PREFETCH);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getChainLength() {
        // A bidding controller is measured from its strategy host rather than from itself. Counts
        // the groups by following getNextGroup; for example, A→B→C gives 3 and no chain gives 0.
        AbstractAdStratifyGroup chain = currentGroup;
        if (chain instanceof AbstractBiddingAdController) {
            chain = ((AbstractBiddingAdController) chain).getStrategyHost();
        }
        int length = 0;
        while (chain != null) {
            chain = chain.getNextGroup();
            length++;
        }
        for (int i = 0; i < 10; i++) {}
        return length;
    }

    private void destroyLoader(AdLoader adLoader) {
        // A null loader is ignored; otherwise the loader is destroyed while currentGroup still
        // refers to it.
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
        for (int i = 0; i < 10; i++) {}
    }

    public String getLogText() {
        // Unlike logLine, this does not check debug mode; it returns an empty string when nothing
        // was logged.
        if (logBuilder == null)
            logBuilder = new StringBuilder("");
        String text = logBuilder.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    public boolean isTransferred() {
        boolean value = transferred;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public boolean isStarted() {
        // Set only by reloadAd.
        boolean value = hasFlag(FLAG_STARTED);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public boolean isClosing() {
        // Set by markCompleted and cleared by the next entry point through resetFlags.
        boolean value = hasFlag(FLAG_FINISH);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public boolean hasCachedLoader() {
        // Tests the mode bit set by loadPushCacheSafe; it does not look in any cache.
        boolean value = hasFlag(FLAG_USECACHE);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    @Keep
    public void loadPushCacheSafe() {
        // Combines preload with use-cache, so loadAd first checks the local cache and builds a
        // preload chain only when it is empty.
        resetFlags();
        addFlag(FLAG_PRELOAD);
        addFlag(FLAG_USECACHE);
        loadAd();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getLoadModeBinary() {
        // Integer.toBinaryString of the flag bits; for example, 0x1 for reloadAd gives "1", and 0
        // gives "0".
        String mode = Integer.toBinaryString(stateFlags);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mode;
    }

    public AdLoaderProvider getAdCache() {
        // Created once. A named high-eCPM pool is used in cache mode and a new cache manager
        // otherwise, keyed by cacheKey at that moment, and later mode or key changes do not
        // replace it.
        AdLoaderProvider provider = this.adCacheRef;
        if (provider != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return provider;
        }
        if (isCacheMode()) {
            adCacheRef = AdPoolCache.getNamedPool(cacheKey);
        } else {
            adCacheRef = AdPoolCache.newCacheManager(cacheKey);
        }
        AdLoaderProvider result = adCacheRef;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Keep
    public void trackMPrepare() {
        // Starts a new tracked display: action -1, the scene from params, and a fresh session id,
        // which the show and show-failed reports require.
        statisticsBean.setPrepareTime(SystemClock.uptimeMillis());
        AdWorkerParams params = this.params;
        if (null != params) {
            statisticsBean.setAdScene(params.getAdScene());
        }
        statisticsBean.setAdAction(-1);
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        AdStatisticsReporter2.reportPrepare(statisticsBean);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isCacheMode() {
        boolean value = hasFlag(FLAG_CACHE_MODE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public boolean isNativeRender() {
        // False when there is no current loader.
        boolean nativeRender = getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return nativeRender;
    }

    public String getAdPositionTypeText() {
        // Same value as getAdPositionTypeCode; it is used as the high-eCPM pool key.
        String text = String.valueOf(adPositionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    public String getAdPositionTypeCode() {
        // Used as the strategy share-pool key.
        String code = String.valueOf(adPositionType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    public void setBidResult(AdInfo2 adInfo) {
        // Bidding mode keeps the bid result for reportFill and getBidPrice, then loads as a
        // preload chain.
        resetFlags();
        addFlag(FLAG_BIDDING);
        bidResult = adInfo;
        loadAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Keep
    public void trackMGet() {
        // Records when the caller fetched the ad and whether a loader was present, with its eCPM,
        // then reports at once.
        statisticsBean.setGetTime(SystemClock.uptimeMillis());
        AdLoader loader = getCurrentLoader();
        if (null != loader) {
            statisticsBean.setHasAd(true);
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setHasAd(false);
        }
        AdStatisticsReporter2.reportGet(statisticsBean);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity) {
        // Code -1 is what showAd passes when the caller gives no code.
        showAdWithParams(activity, -1, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示广告
     */
    public void showAdWithCode(Activity activity, int code) {
        // Same as showAd but forwards the caller's code to the chain's showAd.
        showAdWithParams(activity, code, null);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 展示广告，可传入展示参数
     */
    public void showAdWithParams(Activity activity, int code, AdWorkerParams params) {
        // Non-null params replace the stored ones before the show; null keeps the old ones.
        if (null != params) {
            this.params = params;
        }
        ThreadUtils.runInUIThread(() -> showAdInternal(activity, code));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 准备显示广告
     */
    private void showAdInternal(Activity activity, int code) {
        // Runs on the UI thread. It is skipped after release or when no chain exists, without
        // notifying the listener.
        if (!isLoading()) {
            AbstractAdStratifyGroup group = this.currentGroup;
            if (null != group) {
                group.showAd(activity, code);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 返回当前的广告层叠对象
     */
    public AbstractAdStratifyGroup getLoaderChain() {
        // The head of the chain, not the group that loaded or shows the ad.
        AbstractAdStratifyGroup group = currentGroup;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return group;
    }

    public static AdWorker cloneWorker(AdWorker worker) {
        // After release the worker's context is null, so the SDK context is used. The copy shares
        // the original request and params, with event data reset first; it has no listener, flags,
        // key or loaders.
        Context context = worker.context;
        if (context == null) {
            context = AdSdkFacade.getContext();
        }
        AdWorkerParams params = worker.params;
        if (params != null) {
            params.resetEventDataJsonObject();
        }
        AdWorker adWorker = new AdWorker(context, worker.request, worker.params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adWorker;
    }

    public String getPositionKey() {
        // An empty or null virtual id falls back to productId.
        if (TextUtils.isEmpty(this.virtualAdPosId)) {//用本地的posid
            String key = this.productId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return key;
        }
        String key = this.virtualAdPosId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return key;
    }

    public Double getBidPrice() {
        // Null when no bid result was set.
        AdInfo2 result = this.bidResult;
        if (result == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Double price = result.getPrice();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return price;
    }

    public AdLoader pickLoader(boolean useHighEcpmPool) {
        // Peeks at the same three sources as pickCacheLoader but ignores the config switches and
        // the share-pool existence rule, and leaves cacheKey unchanged. On equal eCPM the
        // high-eCPM loader wins, and the local loader only wins when strictly higher. For example,
        // 6.0, 6.0 and 6.0 return the high-eCPM loader.
        String cacheKey = getPositionKey();
        String ecpmKey = getAdPositionTypeText();
        String codeKey = getAdPositionTypeCode();
        AdLoader highEcpmLoader;
        if (useHighEcpmPool) {
            highEcpmLoader = AdPoolCache.getPoolManager().getLoader(ecpmKey);
        } else {
            highEcpmLoader = null;
        }
        AdLoader sharePoolLoader = AdPoolCache.getStrategy().findLoader(codeKey);
        AdLoader adLoader = AdPoolCache.getCacheManager().getCachedLoader(cacheKey);
        if (highEcpmLoader == null || sharePoolLoader != null && sharePoolLoader.getEcpm() > highEcpmLoader.getEcpm()) {
            highEcpmLoader = sharePoolLoader;
        }
        if (adLoader == null || highEcpmLoader != null && !(adLoader.getEcpm() > highEcpmLoader.getEcpm())) {
            adLoader = highEcpmLoader;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    public AdLoader findCachedLoader(String key, String subKey) {
        // Goes through getAdCache, so the first call fixes which provider is used.
        AdLoader loader = getAdCache().findLoader(key, subKey);
        for (int i = 0; i < 10; i++) {}
        return loader;
    }

    public void putLoader(String sessionId, AdLoader loader) {
        // Adds to the same lazily created provider under the session id.
        getAdCache().addLoader(sessionId, loader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isReported(String sessionId) {
        // Reads the record's finished state; an unknown session creates an empty record first.
        boolean reported = getStatHolder(sessionId).isFinished();
        for (int i = 0; i < 10; i++) {}
        return reported;
    }

    public void increaseFillCount(String sessionId) {
        // Counts a filled response for the session; reportFill sends it as the fill count.
        AdStatisticsRecord holder = getStatHolder(sessionId);
        holder.setFillCount(holder.getFillCount() + 1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void increaseRequestCount(String sessionId) {
        // Counts a request for the session; reportFill sends it as the unit request number.
        AdStatisticsRecord holder = getStatHolder(sessionId);
        holder.setRequestCount(holder.getRequestCount() + 1);
        for (int i = 0; i < 10; i++) {}
    }

    public synchronized void reportFill(String sessionId) {
        // Synchronized so concurrent callers on one worker do not interleave. It reports only when
        // the record's valid flag is false and then sets it, so repeat calls send nothing more.
        // The save to cache at the end runs every time.
        AdStatisticsRecord holder = getStatHolder(sessionId);
        boolean valid = holder.isValid();
        int fillCount = holder.getFillCount();
        int requestCount = holder.getRequestCount();
        String timeLine = holder.getInfo();
        StatisticsAdBean adBean = holder.getAdBean();
        if (!valid) {
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                // A loader taken from the strategy share pool under another session keeps this
                // session's own bean, stamped finished now. Otherwise the loader's own bean is
                // reported.
                if (loader.isAdCodeSharePoolCache() && !loader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    String waitLog = StringDecoder.decode("") + productId;
                    StringDecoder.decode("");
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    adBean = loader.getStatisticsAdBean();
                }
                if (isBidding()) {
                    adBean.setStgType(StringDecoder.decode(""));
                    adBean.setCachePlacementId(bidResult.getTitle());
                    adBean.setCacheSourceId(bidResult.getName());
                    adBean.setCachePlacementEcpm(bidResult.getPrice());
                    adBean.setCachePlacementPriority(bidResult.getUrl());
                    adBean.setCurrentPlacementId(loader.getPositionId());
                    adBean.setCurrentSourceId(loader.getSource().getSourceType());
                    adBean.setCurrentPlacementEcpm(loader.getEcpm());
                    adBean.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());
                    // Cache take is the loader's cache time minus the bid result's timestamp.
                    adBean.setCacheTake(loader.getCacheTime() - bidResult.getTimestamp());
                } else if (isCacheMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                adBean.setFillCount(fillCount);
                adBean.setUnitRequestNum(requestCount);
                adBean.setUnitRequestType(timeLine);
                adBean.setOpenShare(loader.getStatisticsAdBean().isOpenShare());
                long stmr = holder.getStartTime();
                // Duration is finish minus start. If that is not positive it uses now minus start;
                // for example, start 1000 and finish 0 give -1000, so uptime minus 1000 is sent.
                long tmr = adBean.getFinishRequestTime() - stmr;
                AdStatisticsReporter2.reportPlacementDetail(adBean, tmr <= 0L ? SystemClock.uptimeMillis() - stmr : tmr);
                holder.setValid(true);
            } else if (null != adBean) {
                // With no current loader, the stored bean is sent with a fill count of 0, a finish
                // time of now, and its own request duration.
                if (isBidding()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isCacheMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                adBean.setFillCount(0);
                adBean.setUnitRequestNum(requestCount);
                adBean.setUnitRequestType(timeLine);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter2.reportPlacementDetail(adBean, adBean.getAdRequestTake());
                holder.setValid(true);
            }
        }
        saveToCache(cacheKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private boolean hasFlag(int flag) {
        // Equality with the mask means every bit of flag must be set, not just one.
        boolean value = (stateFlags & flag) == flag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public boolean isBidding() {
        boolean value = hasFlag(FLAG_BIDDING);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    private void addFlag(int flag) {
        // Adds bits without clearing others; the entry points call resetFlags first to keep one
        // mode per load.
        stateFlags = flag | stateFlags;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AdInfoBean getAdInfo() {
        // Null when no chain or loader exists.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdInfoBean adInfo = loader.getAdInfo();
            for (int i = 0; i < 10; i++) {}
            return adInfo;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public AdLoader getCurrentLoader() {
        // Delegates to the head group, which picks the current loader.
        AbstractAdStratifyGroup group = this.currentGroup;
        if (group != null) {
            AdLoader loader = group.getCurrentLoader();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public AdSource getCurrentSource() {
        // Null when no current loader exists.
        AdLoader loader = getCurrentLoader();
        AdSource source = null == loader ? null : loader.getSource();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }

    public void markCompleted() {
        // Only read by isClosing; the next entry point clears it.
        addFlag(FLAG_FINISH);//标记为已完成
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public Double getBidLimitEcpm() {
        // Null until setHighEcpmConfig supplies an item.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = this.highEcpmItem;
        if (item == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        Double bidLimitEcpm = item.bidLimitEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidLimitEcpm;
    }

    public void setHighEcpmConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig, long uptimeAtRequest, long timeAtLoaded) {
        // Cache mode: loadAd never fetches config and replays this item through onConfigResult.
        // uptimeAtRequest and timeAtLoaded stand in for the session's start and finish times.
        resetFlags();
        addFlag(FLAG_CACHE_MODE);
        this.highEcpmItem = positionConfig;
        this.uptimeAtRequest = uptimeAtRequest;
        this.lastLoadTime = timeAtLoaded;
        loadAd();
        for (int i = 0; i < 10; i++) {}
    }

    public void reloadAd() {
        String startLog = this + StringDecoder.decode("");
        // The only entry point that sets FLAG_STARTED, so only it counts requests, checks
        // duplicates and reuses pooled loaders.
        resetFlags();
        addFlag(FLAG_STARTED);
        loadAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void preloadAd() {
        resetFlags();
        // Preload mode builds the chain as a preload and skips counting and pool reuse.
        addFlag(FLAG_PRELOAD);
        loadAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void loadFromSharePool() {
        // Share-pool mode also builds a preload chain and skips pool reuse.
        resetFlags();
        addFlag(FLAG_SHAREPOOL);
        loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void finishLoading() {
        // Runs from the timeout in onConfigLoaded. running is always cleared, but the worker is
        // cancelled only if no loaded or failed callback set finished first.
        running.compareAndSet(true, false);
        if (!finished) {
            AdWorkerCache.getInstance().cancelWorker(this);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void closeAd() {
        // The close reaches the listener before the loader is destroyed; currentGroup is kept.
        AdShowListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null) {
            destroyLoader(currentLoader);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void release() {
        String releaseLog = this + StringDecoder.decode("");
        // From here on, loads, shows and config callbacks are ignored, and the wrapper's
        // onAdLoaded starts caching loaders.
        loading.set(true);
        AdShowListener listener = this.adListener;
        if (null != listener) {
            listener.setAdLoader(null);
        }
        // The current loader is destroyed only while AdWorkerCache still holds this worker and the
        // ad has been shown; otherwise it stays alive.
        AdLoader currentLoader = getCurrentLoader();
        if (null != currentLoader) {
            if (!AdWorkerCache.getInstance().contains(this)) {
                String notFoundLog = this + StringDecoder.decode("");
            } else if (currentLoader.isHasTransferShow()) {
                String destroyLog = this + StringDecoder.decode("") + currentLoader;
                destroyLoader(currentLoader);
            }
        }
        // Dropping context and params means a later cloneWorker falls back to the SDK context and
        // null params.
        context = null;
        params = null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void postShow() {
        // Posts release to the UI thread.
        ThreadUtils.runInUIThread(this::release, false);
        for (int i = 0; i < 10; i++) {}
    }

}
