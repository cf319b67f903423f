/*
 * Preloads ads from a server-supplied list of positions. preload() requests the config.
 * onPreLoadResult() starts up to queueSize loads, and each load's success or failure callback
 * starts the next entry, so the list is worked through as a sliding window. Once no preload is in
 * flight, the work passes to HighEcpmPositionLoader. A set of pending keys, guarded by a
 * read-write lock, stops the same key from loading twice at once. handleCachedAd() shares that set
 * when it reloads a stratify group's worker after a show, and tryAutoBid() attaches a bid result
 * built from a pooled loader to a cloned worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.PreLoadController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdInfo2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.AdPoolCache;

public class PreLoadManager {

    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Holds both the preload position keys and the stratify group worker keys, so the two paths
     * also block each other when a key matches. In the code shown, every access goes through
     * isPending, addPending or removePending under the lock.
     */
    private final Set<String> pendingKeys = new HashSet<>();

    /**
     * Holds the configs whose loads have started but not yet reported back. fetchMore() only hands
     * over when this list is empty, and the ad callbacks change it from whatever thread they run
     * on.
     */
    private final List<PreLoadBean.AdConfigBean> preLoadList = new CopyOnWriteArrayList<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set once by fetchMore() and not cleared in this code, so HighEcpmPositionLoader is triggered
     * at most once per instance.
     */
    private final AtomicBoolean fetchingFlag = new AtomicBoolean(false);

    /**
     * Lets only one config request run at a time. It is reset only on failure, so after a
     * successful response, later preload() calls do nothing.
     */
    private final AtomicBoolean requestingFlag = new AtomicBoolean(false);

    /**
     * Defaults to 3 until a config response replaces it. It caps the number of concurrent preloads
     * and is also passed on to refreshPendingItems.
     */
    private int queueSize = 3;

    /**
     * The holder class is loaded only on first use, so the JVM's class initialisation creates the
     * single instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }

    public static PreLoadManager getInstance() {
        PreLoadManager preLoadManager = PreLoadManager.SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < i; j++) {

            }
        }
        return preLoadManager;
    }

    /**
     * Takes the read lock so that checks can run in parallel with each other and are still kept
     * apart from add and remove, which take the write lock.
     */
    private boolean isPending(String key) {
        boolean result = false;
        try {
            lock.readLock().lock();
            result = pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Every path removes config from list before it returns. The skip paths then call loadNext, so
     * one call can pass over several cached or pending entries in a row until it starts a real
     * load or empties the list.
     */
    private void loadAd(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean config) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // A virtual position id, when present, takes priority as the dedupe key, while the request
        // itself is always built from adPosId. For example, adPosId "A" with vAdPosId "V" is keyed
        // "V", and "A" with an empty vAdPosId is keyed "A".
        final String positionKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        // If the pool already holds a loader for this key, there is nothing to preload, so the
        // next entry is tried.
        if (AdPoolCache.getCacheManager().hasLoader(positionKey)) {
            String str = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;

            list.remove(config);
            loadNext(list);
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // If a load for this key is still running, whether from this pipeline or from
        // handleCachedAd, the entry is dropped rather than queued again.
        if (isPending(positionKey)) {
            String str = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;

            list.remove(config);
            loadNext(list);

            return;
        }

        // The key is marked before the worker is built, so that a repeat entry later in the list
        // sees it as pending.
        addPending(positionKey);

        AdWorker adWorker = new AdWorker(AdSdkFacade.getApplication(), new SceneAdRequest(adPosId), new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);

                // Both callbacks clear the key first and drop the config from the in-flight list,
                // so fetchMore() can see an empty list once the last load reports back.
                removePending(positionKey);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                preLoadList.remove(config);
                String str = StringDecoder.decode("");
                String str0 = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                String str1 = StringDecoder.decode("");
                String str2 = StringDecoder.decode("") + preLoadList.size() + StringDecoder.decode("") + preLoadList.toString();

                // Refills the slot just freed from the same captured list. This keeps the number
                // of running loads at or below queueSize.
                loadNext(list);
                fetchMore();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < i; j++) {

                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(positionKey);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                preLoadList.remove(config);

                String str = StringDecoder.decode("");
                String str0 = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                String str1 = StringDecoder.decode("");
                String str2 = StringDecoder.decode("") + preLoadList.size() + StringDecoder.decode("") + preLoadList.toString();

                loadNext(list);
                fetchMore();
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Both branches start the load the same way, so whether vAdPosId is set makes no
        // difference to how loading starts.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.reloadAd();
        } else {
            adWorker.reloadAd();
        }
        // Moves the entry from the waiting list to the in-flight list after the load has been
        // started.
        list.remove(config);
        preLoadList.add(config);

        String str = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
        String str1 = StringDecoder.decode("") + preLoadList.size() + StringDecoder.decode("") + preLoadList.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs once per successful config response.
     */
    private void onPreLoadResult(PreLoadBean preLoadBean) {
        // If the SDK is not initialised, the whole response is discarded, and requestingFlag stays
        // set.
        if (!AdSdkFacade.isInitialized()) {
            String str = StringDecoder.decode("");

            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The queue size comes from the server, so it decides both how many loads start at first
        // and what later gets passed to refreshPendingItems.
        queueSize = preLoadBean.adLoadQueueSize;
        String str0 = StringDecoder.decode("") + queueSize;
        List<PreLoadBean.AdConfigBean> list = preLoadBean.positionList;
        String str1 = StringDecoder.decode("") + list.toString();
        // With no positions to preload, the code goes straight to the hand-over. preLoadList is
        // empty at that point, so fetchMore() fires if it has not fired already.
        if (list.isEmpty()) {
            String str2 = StringDecoder.decode("");

            fetchMore();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Takes the smaller of the list size and queueSize. For example, 5 positions with
        // queueSize 3 start 3 loads, and the other 2 start as those finish. With 2 positions, only
        // 2 loads start.
        int count = list.size() < queueSize ? list.size() : queueSize;

        // Each call to loadAd shrinks the list, possibly by several entries, so the loop always
        // reads the head, and the isEmpty check stops early once skipped entries have used up the
        // list.
        for (int i = 0; i < count; i++) {
            if (list.isEmpty()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            PreLoadBean.AdConfigBean adConfigBean = list.get(0);

            loadAd(list, adConfigBean);
        }
        for (int m = 0; m < 10; m++) {
            for (int n = 0; n < m; n++) {

            }
        }
    }

    /**
     * Starts at most one new load by taking the head of the list. An empty list ends the chain.
     */
    private void loadNext(List<PreLoadBean.AdConfigBean> list) {
        if (!list.isEmpty()) {
            loadAd(list, list.get(0));
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes the write lock so that no other add, remove or check runs while the set is being
     * changed.
     */
    private void addPending(String str) {
        lock.writeLock().lock();
        try {
            pendingKeys.add(str);
        } finally {
            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private void removePending(String key) {
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < i; j++) {

                }
            }
        }
    }

    // Once no preload is in flight, hand over to the high-eCPM loader a single time.
    private void fetchMore() {
        if (preLoadList.isEmpty() && fetchingFlag.compareAndSet(false, true)) {
            String str = StringDecoder.decode("");

            HighEcpmPositionLoader.getInstance().refreshPendingItems(queueSize);
        } else {
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Can be called repeatedly. The compareAndSet lets only one config request run at a time, and
     * after a successful one, later calls do nothing.
     */
    public void preload() {
        if (requestingFlag.compareAndSet(false, true)) {
            PreLoadController.getInstance(AdSdkFacade.getApplication())
                    .requestPreLoadConfig(new ICommonRequestListener() {
                        @Override
                        public void onSuccess(Object o) {
                            // Assumes the response object is a PreLoadBean. Any other type would
                            // fail the cast here.
                            handlePreLoadBean((PreLoadBean) o);
                            if (Math.floorDiv(12,10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onFail(String s) {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // Clearing the flag on failure lets a later preload() call try again.
                            requestingFlag.set(false);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        public void handlePreLoadBean(PreLoadBean preLoadBean) {
                            onPreLoadResult(preLoadBean);
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * After an ad is shown, this forces the auto-push checks in handleCachedAd by passing true.
     */
    void onAdShown(AbstractAdStratifyGroup abstractAdStratifyGroup) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        handleCachedAd(abstractAdStratifyGroup, true);
    }

    /**
     * Returns without doing anything if the worker is null, if the position has no config, if the
     * config does not allow cache-not-empty auto bidding, or if no loader can be found.
     */
    void tryAutoBid(AdWorker worker) {
        if (worker == null) {
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < i; j++) {

                }
            }
            return;
        }
        String positionId = worker.getProductId();
        // The config is looked up by the worker's product id, while the cached-loader fallback
        // further down uses the worker's position key.
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        if (config == null) {
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!config.isCacheNotEmptyAutoBidding()) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Looks for a loader in the pool strategy by position type code first. Only if none is
        // found does it fall back to the cache manager's loader for the worker's position key.
        AdLoader adLoader = AdPoolCache.getStrategy().findLoader(worker.getAdPositionTypeCode());
        if (adLoader != null) {
            String str = StringDecoder.decode("");
        } else {
            String str0 = StringDecoder.decode("");
            adLoader = AdPoolCache.getCacheManager().getCachedLoader(worker.getPositionKey());
            if (adLoader == null) {
                String str1 = StringDecoder.decode("");
            } else {
                String str2 = StringDecoder.decode("");
            }
        }
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String str4 = StringDecoder.decode("") + positionId;
        String str5 = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
        // The bid result is set on a clone, so the caller's worker keeps its own state.
        AdWorker adWorker = AdWorker.cloneWorker(worker);
        // Fields are filled from the loader as they stand: position id as title, source type as
        // name, ecpm as price, the priority from the statistics bean as url, and the cache time as
        // timestamp.
        AdInfo2 adInfo2 = new AdInfo2();
        adInfo2.setTitle(adLoader.getPositionId());
        adInfo2.setName(adLoader.getSource().getSourceType());
        adInfo2.setPrice(adLoader.getEcpm());
        adInfo2.setUrl(adLoader.getStatisticsAdBean().getPriority());
        adInfo2.setTimestamp(adLoader.getCacheTime());
        adWorker.setBidResult(adInfo2);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With b false, all config checks are skipped and the group's worker is always reloaded unless
     * its key is pending. With b true, auto-push rules decide first.
     */
    void handleCachedAd(AbstractAdStratifyGroup abstractAdStratifyGroup, boolean b) {
        if (abstractAdStratifyGroup == null) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String positionId = abstractAdStratifyGroup.getPositionId();
        String str = abstractAdStratifyGroup.workerKey;
        if (!b) {
            String str0 = StringDecoder.decode("") + str;
            String str1 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
        } else {
            String str2 = StringDecoder.decode("") + str;
            String str3 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
            PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(positionId);
            // A missing position config does not stop the reload. Only a config that exists and
            // disables cache-empty auto-push returns early.
            if (positionConfigBean == null) {
                String str4 = StringDecoder.decode("") + str;
                String str13 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
            } else if (!positionConfigBean.isCacheEmptyAutoPush()) {
                String str5 = StringDecoder.decode("") + str;
                String str6 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else {
                String str14 = StringDecoder.decode("") + str;
                String str15 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
                // With auto-push enabled, the reload waits until the group reports that all its
                // parents have been processed.
                if (!abstractAdStratifyGroup.isAllParentProcessed()) {
                    String str7 = StringDecoder.decode("") + str;
                    String str8 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
            }

        }
        // The group's workerKey is the dedupe key here, so a reload already in flight for this
        // group is not started again.
        if (isPending(str)) {
            String str9 = StringDecoder.decode("") + str;
            String str10 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");
            return;
        }
        addPending(str);

        String str11 = StringDecoder.decode("") + str;
        String str12 = abstractAdStratifyGroup.logPrefix + StringDecoder.decode("");

        AdWorker adWorker = abstractAdStratifyGroup.getAdWorker();
        // Reloads a clone, so the new listener and load do not replace those of the worker that
        // just showed an ad.
        AdWorker autoBiddingWorker = AdWorker.cloneWorker(adWorker);

        // The listener's only job is to clear the pending key on success or failure, so a later
        // show can trigger a new reload.
        autoBiddingWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                removePending(str);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(str);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        if (adWorker.isPrefetch()) {
            autoBiddingWorker.reloadAd();
        } else {
            autoBiddingWorker.reloadAd();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
