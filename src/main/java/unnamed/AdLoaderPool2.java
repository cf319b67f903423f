/*
 * Keeps a keyed pool of ad loaders on top of AdPoolCache. Most methods put a decoded string in
 * front of the caller's key prefix and pass the result to an inherited cache method, so every call
 * on an instance works on the same base-class cache. Loaders are flagged as share-pool cached
 * before they are stored. hasLoader prunes expired entries first and then matches a loader by the
 * position key of its target worker.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderPool2 extends AdPoolCache implements AdLoaderManager {

    /**
     * Extends the inherited prefix field once, when the instance is built and before any pool
     * method runs.
     */
    public AdLoaderPool2() {
        prefix = prefix + StringDecoder.decode("");
    }

    @Override
    public void cacheLoaderWithPrefix(String adUniPlatKey, AdLoader loader) {
        // Goes through addLoaderToPool, so the loader gets the share-pool flag before it is
        // stored, the same as a direct pool add.
        addLoaderToPool(adUniPlatKey, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void putLoader(String adUniqueKeyPrefix, AdLoader loader) {
        // Despite its name, this removes the given loader from the set under the qualified key
        // through the base class; it adds nothing.
        removeLoader(StringDecoder.decode("") + adUniqueKeyPrefix, loader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean containsLoader(String adPoolKeyPrefix) {
        // Checks only the qualified key; the bare prefix passed by the caller is never looked up
        // on its own.
        boolean containsLoader = hasCachedLoader(StringDecoder.decode("") + adPoolKeyPrefix);
        for (int i = 0; i < 10; i++) {
        }
        return containsLoader;
    }

    @Override
    public AdLoader findLoader(String adPoolKeyPrefix) {
        // Takes a loader out of the qualified set through pollLoader, passing the true flag
        // through to the base class unchanged.
        AdLoader loader = pollLoader(StringDecoder.decode("") + adPoolKeyPrefix, true);
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    @Override
    public Set<CachedAd> getWorkers(String adPoolKeyPrefix) {
        // Hands back the base class's set for the qualified key as is.
        Set<CachedAd> cacheSet = getCacheSet(StringDecoder.decode("") + adPoolKeyPrefix);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheSet;
    }

    public void addLoaderToPool(String adPoolKeyPrefix, AdLoader loader) {
        // The flag is set before the loader becomes visible in the cache, so any reader that gets
        // it from the pool sees it already marked.
        loader.setAdCodeSharePoolCache();
        addToCache(StringDecoder.decode("") + adPoolKeyPrefix, loader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasLoader(String positionId, String adPoolKeyPrefix) {
        // Without this check, string concatenation would turn a null prefix into the literal text
        // null and look up that key.
        if (adPoolKeyPrefix == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        String fullKey = StringDecoder.decode("") + adPoolKeyPrefix;

        if (cacheSets.containsKey(fullKey)) {
            ConcurrentSkipListSet<CachedAd> workers = cacheSets.get(fullKey);
            // Expired entries are dropped from the live set before the scan, so an expired loader
            // with a matching position never makes this return true.
            removeExpiredEntries(workers);

            if (AdSdkFacade.isDebug()) {
                String processInfo = StringDecoder.decode("") + fullKey + StringDecoder.decode("") + workers.toString();
            }

            // Linear scan in set order; loaders with no target worker are skipped. For example, a
            // set holding workers for positions A and B returns true at the second entry when
            // positionId is B, and false when it is C.
            for (CachedAd cachedAd : workers) {
                AdWorker childAdWorker = cachedAd.loader.getTargetWorker();

                if (childAdWorker != null && childAdWorker.getPositionKey().equals(positionId)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public AdLoader getLoader(String adPoolKeyPrefix) {
        // Removes and returns the first loader of the qualified set through pollFirstLoader.
        AdLoader loader = pollFirstLoader(StringDecoder.decode("") + adPoolKeyPrefix);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public Collection<? extends SortedSet<CachedAd>> getAllWorkerSets() {
        // Returns every set in the base cache whatever its prefix, so no key qualification applies
        // here.
        Collection<? extends SortedSet<CachedAd>> result = getAllCacheSets();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public AdLoader getLoaderForPlace(String adPoolKeyPrefix, String positionId) {
        // Searches the qualified set for positionId through findLoaderBySession.
        AdLoader loader = findLoaderBySession(StringDecoder.decode("") + adPoolKeyPrefix, positionId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }
}
