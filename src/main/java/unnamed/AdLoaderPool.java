/*
 * Keeps ad loaders keyed by position id or share key by forwarding each cache call to the matching
 * AdPoolCache operation. fillSharePool is the one method with its own logic. It takes a key's
 * loaders from an AdLoaderProvider and, when sharing is enabled and an eCPM threshold is set,
 * moves qualifying loaders into the pool strategy's cache, grouped by position type. It then
 * stores the rest back under the key.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class AdLoaderPool extends AdPoolCache implements LoaderCache {
    public AdLoaderPool() {
        // Adds a suffix to the prefix inherited from AdPoolCache; the named constructor passes the
        // name to the superclass and adds nothing to the prefix.
        this.prefix += StringDecoder.decode("");
    }

    public AdLoaderPool(String name) {
        super(name);
    }

    @Override
    public AdLoader getLoader(String positionId) {
        // Takes the first loader held for the position through pollFirstLoader, while
        // getCachedLoader below goes through pollLoader with its flag set to true.
        AdLoader loader = this.pollFirstLoader(positionId);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loader;
    }

    @Override
    public AdLoader getCachedLoader(String positionId) {
        AdLoader loader = this.pollLoader(positionId, true);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loader;
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        this.removeLoader(positionId, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void addToSharePool(String key, AdLoader loader) {
        // The share key is used as the position id: this calls cacheLoader, which stores the
        // loader with addToCache.
        this.cacheLoader(key, loader);
        if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public Set<CachedAd> getSharePoolLoaders(String key) {
        // Hands back whatever set getCacheSet holds for the key, without any filtering here.
        Set<CachedAd> cachedAds = this.getCacheSet(key);
        if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("code to eat roast chicken");
        }

        return cachedAds;
    }

    @Override
    public boolean hasLoader(String positionId) {
        boolean hasLoader = this.hasCachedLoader(positionId);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return hasLoader;
    }

    @Override
    public void cacheLoader(String positionId, AdLoader loader) {
        this.addToCache(positionId, loader);
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

    }

    @Override
    public void fillSharePool(String key, AdLoaderProvider provider) {
        // A null or empty set skips all moving and storing, so nothing is stored back under the
        // key in that case.
        Set<CachedAd> cachedAds = provider.provideLoaders(key);
        if (cachedAds != null && !cachedAds.isEmpty()) {
            if (AdShareConfig.isSharePoolEnabled()) {
                // With no threshold configured, nothing is moved, but the unchanged set is still
                // stored back at the end.
                final Double threshold = AdShareConfig.getEcpmThreshold();
                if (threshold != null) {
                    final double thresholdValue = threshold;
                    String thresholdLog = StringDecoder.decode("") + thresholdValue;
                    // Moved entries are collected here and removed after the loop, because
                    // removing from cachedAds inside its own for-each would throw
                    // ConcurrentModificationException on standard collections.
                    Set<CachedAd> moved = new HashSet<>();

                    // Loaders that allow sharing and meet the eCPM threshold move to the shared pool
                    for (CachedAd cachedAd : cachedAds) {
                        AdLoader loader = cachedAd.loader;
                        int positionType = loader.getPositionType();
                        // Example: with a threshold of 10.0, a loader that allows sharing and has
                        // eCPM 12.5 moves, while one with eCPM 8.0 stays under the key.
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= thresholdValue) {
                            String movedLog = loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + thresholdValue;
                            // The shared-cache key is the position type as text, for example "3",
                            // so loaders from different position ids with the same type end up
                            // together.
                            AdPoolCache.getStrategy().cacheLoaderWithPrefix(String.valueOf(positionType), cachedAd.loader);
                            moved.add(cachedAd);
                            continue;
                        }
                        if (!loader.isEnablePutSharePool()) {
                            String skippedLog = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
                        }
                    }

                    if (!moved.isEmpty()) {
                        for (CachedAd cachedAd : moved) {
                            cachedAds.remove(cachedAd);
                        }
                    }
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            // After removal the set holds only loaders that were not moved; it is stored back
            // under the same key.
            this.restoreCacheSet(key, cachedAds);
        } else {
            String emptyLog = StringDecoder.decode("") + key + StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public AdLoader createLoader(String positionId, String sessionId) {
        // Looks up the loader that matches both the position id and the session id.
        AdLoader loader = this.findLoaderBySession(positionId, sessionId);

        for(int i = 0; i < 10; ++i) {
        }

        return loader;
    }
}
