/*
 * Caches ad loaders per cache key, each key mapping to a ConcurrentSkipListSet of CachedAd
 * entries, with static accessors handing out shared or freshly built pool instances. addToCache
 * drops loaders that do not support caching or have already transferred their show, flags the
 * loader from its target worker's state, stores the result of toCache and renumbers impression
 * order across the set. pollLoader first prunes expired and transferred entries, then returns the
 * head of the set's ordering; a stale head is removed and the lookup retried. When a plain remove
 * misses an entry, replaceWithoutDuplicate rebuilds the set by matching the loader reference
 * instead. restoreCacheSet moves entries from an outside set back in and empties that set.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 缓存池
 */
public abstract class AdPoolCache {

    /**
     * Subclasses built through the String constructor append to this initial value.
     */
    protected String prefix = StringDecoder.decode("");
    /**
     * One sorted, thread-safe set per cache key; the set's ordering decides which entry pollLoader
     * returns first.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAd>> cacheSets = new ConcurrentHashMap<>();

    protected AdPoolCache() {
    }

    public static LoaderCache getCacheManager() {
        return AdManagers.cacheManager;
    }

    /**
     * Fallback for when set.remove cannot find an entry: copies the set into a list, drops the
     * first entry whose loader is the very same object as newCachedAd's, and installs a brand-new
     * set under key. Callers still holding the old set keep seeing the old contents.
     */
    private void replaceWithoutDuplicate(String key, ConcurrentSkipListSet<CachedAd> ads, CachedAd newCachedAd) {
        if (newCachedAd == null) {
            return;
        }
        // Only the first match is removed, so duplicate wrappers of one loader beyond the first
        // stay in the new set.
        String tag = StringDecoder.decode("") + newCachedAd.loader.getPositionId();
        List<CachedAd> cachedAds = new ArrayList<>(ads);
        CachedAd duplicate = null;
        for (CachedAd cachedAd : cachedAds) {
            if (cachedAd.loader == newCachedAd.loader) {
                duplicate = cachedAd;
                break;
            }
        }
        if (duplicate != null) {
            cachedAds.remove(duplicate);
        }
        cacheSets.put(key, new ConcurrentSkipListSet<>(cachedAds));
    }

    /**
     * Each of these shared instances is created once, when AdManagers is first initialised by the
     * JVM on first access.
     */
    public static AdCache getPoolManager() {
        return AdManagers.poolManager;
    }

    public static AdLoaderManager getStrategy() {
        return AdManagers.strategy;
    }

    /**
     * Builds a new, unshared pool on each call, keyed by the given prefix.
     */
    public static AdCache getNamedPool(String prefix) {
        return new AdCacheManager(StringDecoder.decode("") + prefix);
    }

    /**
     * Numbers entries in the set's iteration order, starting at impressionOrder; with a start of 1
     * and three entries the loaders get 1, 2 and 3.
     */
    private void updateImpressionOrder(ConcurrentSkipListSet<CachedAd> ads, int impressionOrder) {
        if (ads == null) {
            return;
        }
        for (CachedAd ad : ads) {
            ad.loader.setImpressionOrder(impressionOrder);
            impressionOrder++;
        }
    }


    /**
     * Returns a new pool on each call rather than the shared cacheManager.
     */
    public static LoaderCache newCacheManager(String prefix) {
        return new AdLoaderPool(prefix);
    }

    /**
     * 获取一个缓存 Set
     */
    protected Set<CachedAd> getCacheSet(String cacheKey) {
        // ConcurrentHashMap rejects null keys with NullPointerException, so null is answered
        // before any map lookup.
        if (cacheKey == null) {
            return null;
        }
        if (!cacheSets.containsKey(cacheKey)) {
            return null;
        }
        return cacheSets.get(cacheKey);
    }

    /**
     * 获取所有缓存Set
     */
    protected Collection<? extends SortedSet<CachedAd>> getAllCacheSets() {
        // Live view of the map's values: sets added or replaced later show up in it.
        return cacheSets.values();
    }

    /**
     * cacheKey must be non-null, because ConcurrentHashMap.containsKey throws on null; a null
     * loader is ignored.
     */
    protected void addToCache(String cacheKey, AdLoader loader) {
        if (loader == null) {
            return;
        }

        // Loaders that cannot be cached are never stored.
        if (!loader.isSupportCache()) {
            if (AdSdkFacade.isDebug()) {
                String placementId = loader.getPositionId();
                String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                        StringDecoder.decode("") + placementId + StringDecoder.decode("")
                        + targetPositionId + StringDecoder.decode("");
            }
            return;
        }
        // A loader that has already transferred its show is not cached.
        if (loader.isHasTransferShow()) {
            if (AdSdkFacade.isDebug()) {
                String placementId = loader.getPositionId();
                String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                        StringDecoder.decode("") + placementId + StringDecoder.decode("")
                        + targetPositionId + StringDecoder.decode("");
            }
            return;
        }
        AdWorker targetWorker = loader.getTargetWorker();

        // Share-pool or closing workers take priority over cache mode, so a worker that is both
        // only gets setVADPosIdRequest.
        if (targetWorker != null){
            if (targetWorker.isFromSharePool() || targetWorker.isClosing()){
                loader.setVADPosIdRequest();
            } else if (targetWorker.isCacheMode()){
                loader.setHighEcpmPoolCache();
            }
        }

        // The set stores the loader returned by toCache, not the loader passed in.
        AdLoader cachedLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAd> loaders;
        if (cacheSets.containsKey(cacheKey)) {
            loaders = cacheSets.get(cacheKey);
            // The key can vanish between containsKey and get under concurrent access; a new set is
            // made and stored by the put below.
            if (loaders == null) {
                loaders = new ConcurrentSkipListSet<>();
            }
        } else {
            loaders = new ConcurrentSkipListSet<>();
            cacheSets.put(cacheKey, loaders);
        }
        loaders.add(CachedAd.create(cachedLoader));
        // Order starts at 1 only when the worker is started and the loader has a succeeded loader,
        // otherwise at 0; two entries with start 1 become 1 and 2.
        updateImpressionOrder(loaders, (targetWorker != null && targetWorker.isStarted() && loader.getSucceedLoader() != null) ? 1 : 0);
        if (AdSdkFacade.isDebug()) {
            String placementId = cachedLoader.getPositionId();
            String targetPositionId = cachedLoader.getTargetWorker() != null ? cachedLoader.getTargetWorker().getPositionKey() : "";
            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                    + targetPositionId + StringDecoder.decode("");
        }
        // Re-puts the set so a replacement made in the null branch above is registered.
        cacheSets.put(cacheKey, loaders);
        if (AdSdkFacade.isDebug()) {
            String cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + loaders.toString();
        }
    }

    /**
     * Returns the first live loader for cacheKey or null; isPeek only controls whether the quote
     * count is incremented.
     */
    protected AdLoader pollLoader(String cacheKey, boolean isPeek) {
        AdLoader loader;
        boolean existCache;
        if (cacheSets.containsKey(cacheKey)) {
            ConcurrentSkipListSet<CachedAd> loaders = cacheSets.get(cacheKey);
            if (loaders != null && !loaders.isEmpty()) {
                // Pruning may empty the set, in which case there is nothing to return.
                removeExpiredEntries(loaders);
                if (loaders.isEmpty()) {
                    return null;
                }
                CachedAd other = loaders.first();
                loader = other.loader;
                // A head that still reports expired after pruning is removed and the lookup
                // repeated.
                if (other.isExpired()) {
                    if (AdSdkFacade.isDebug()) {
                        if (isPeek) {
                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        } else {
                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        }
                    }
                    // If the set cannot find the entry through its ordering, the set is rebuilt
                    // without that loader so the retry does not hit it again.
                    if (!loaders.remove(other)) {
                        replaceWithoutDuplicate(cacheKey, loaders, other);
                    }
                    // Each retry removes the current head first, so recursion ends once a live
                    // head is found or the set is empty; the retry always runs with isPeek false.
                    return pollFirstLoader(cacheKey);
                }
                // A head whose show has already been transferred is dropped the same way as an
                // expired one.
                existCache = loader.isHasTransferShow();
                if (existCache) {
                    if (AdSdkFacade.isDebug()) {
                        if (isPeek) {
                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        } else {

                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        }
                    }
                    if (!loaders.remove(other)) {
                        replaceWithoutDuplicate(cacheKey, loaders, other);//缓存未移除成功，replace重试移除
                    }
                    return pollFirstLoader(cacheKey);
                } else {
                    if (AdSdkFacade.isDebug()) {
                        if (isPeek) {
                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            // 无需转换，直接出的缓存
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        } else {
                            // 无需转换，直接出的缓存
                            String placementId = loader.getPositionId();
                            String targetPositionId = loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "";
                            String cacheKeyStr = StringDecoder.decode("") + cacheKey +
                                    StringDecoder.decode("") + placementId + StringDecoder.decode("")
                                    + targetPositionId + StringDecoder.decode("");
                        }
                    }
                    if (AdSdkFacade.isDebug()) {
                        String cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + loaders.toString();
                    }
                    // Only a real poll counts as a use of the cached loader; a peek leaves the
                    // count as is.
                    if (!isPeek) {
                        loader.addCacheQuoteCount();
                    }
                    // Runs for peeks and polls alike, so every returned loader has this ECPM set
                    // to -1.0.
                    loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
                    return loader;
                }
            }
        }
        return null;
    }

    protected AdLoader pollFirstLoader(String cacheKey) {
        return pollLoader(cacheKey, false);
    }

    /**
     * Removing while iterating is allowed here because ConcurrentSkipListSet iterators are weakly
     * consistent and never throw ConcurrentModificationException.
     */
    protected void removeExpiredEntries(ConcurrentSkipListSet<CachedAd> loaders) {
        if (loaders == null) {
            return;
        }
        for (CachedAd other : loaders) {
            if (other.isExpired()) {
                loaders.remove(other);
            } else if (other.loader.isHasTransferShow()) {
                loaders.remove(other);
            }
        }
    }

    /**
     * Removal uses a fresh CachedAd wrapper, so it relies on the set's ordering treating wrappers
     * of the same loader as equal; the identity-based rebuild covers the case where it does not.
     */
    protected void removeLoader(String cacheKey, AdLoader loader) {
        if (cacheKey == null) {
            return;
        }
        if (cacheSets.containsKey(cacheKey)) {
            ConcurrentSkipListSet<CachedAd> loaders = cacheSets.get(cacheKey);
            // An empty set is left untouched and the fallback rebuild is skipped.
            if (!loaders.isEmpty()) {
                CachedAd cachedAd = CachedAd.create(loader);
                if (loaders.remove(cachedAd)) {
                    String tag = StringDecoder.decode("") + cacheKey +
                            StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("")
                            + ((loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getPositionKey())) + StringDecoder.decode("");
                } else {
                    replaceWithoutDuplicate(cacheKey, loaders, cachedAd);
                }
                if (AdSdkFacade.isDebug()) {
                    String cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + loaders.toString();
                }
            }
        }
    }

    /**
     * Merges outCacheSet back under cacheKey and then clears it, so the caller's set must be
     * mutable; a null or empty set changes nothing.
     */
    protected void restoreCacheSet(String cacheKey, Set<CachedAd> outCacheSet) {
        String tag = StringDecoder.decode("") + cacheKey + StringDecoder.decode("");
        if (outCacheSet == null || outCacheSet.isEmpty()) {
            String cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("");
            return;
        }
        String cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + outCacheSet.toString();
        ConcurrentSkipListSet<CachedAd> cacheSet = cacheSets.get(cacheKey);
        if (cacheSet == null) {
            cacheSet = new ConcurrentSkipListSet<>();
            cacheSets.put(cacheKey, cacheSet);
        }
        // Entries the ordering considers equal to ones already present are not added a second
        // time.
        cacheSet.addAll(outCacheSet);
        cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + cacheSet.toString();
        outCacheSet.clear();
        cacheSetInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + outCacheSet.toString();
    }

    /**
     * Not a pure query: expired and transferred entries are pruned from the set as a side effect.
     */
    protected boolean hasCachedLoader(String cacheKey) {
        if (cacheKey == null) {
            return false;
        }
        if (cacheSets.containsKey(cacheKey)) {
            ConcurrentSkipListSet<CachedAd> cacheSet = cacheSets.get(cacheKey);
            removeExpiredEntries(cacheSet);//清空过期缓存
            return cacheSet != null && !cacheSet.isEmpty();
        }
        return false;
    }

    /**
     * Returns the first loader in set order whose session id matches, skipping expired and
     * transferred entries without removing them.
     */
    protected AdLoader findLoaderBySession(String cacheKey, String sessionId) {
        if (sessionId == null) {
            return null;
        }
        if (cacheSets.containsKey(cacheKey)) {
            ConcurrentSkipListSet<CachedAd> cacheSet = cacheSets.get(cacheKey);
            if (cacheSet == null) {
                return null;
            }
            for (CachedAd other : cacheSet) {
                if (!other.isExpired()) {
                    AdLoader loader = other.loader;
                    if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId())) {
                        return loader;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Holder class, so the three shared instances are built lazily and exactly once by class
     * initialisation.
     */
    private static class AdManagers {
        private static final AdCache poolManager = new AdCacheManager();
        private static final LoaderCache cacheManager = new AdLoaderPool();
        private static final AdLoaderManager strategy = new AdLoaderPool2();
    }

    /**
     * Field initialisers run before this body, so the argument is appended to the prefix's initial
     * value.
     */
    protected AdPoolCache(String prefix) {
        this.prefix += StringDecoder.decode("") + prefix;
    }
}
