/*
 * Adapts the AdCache interface onto the pool logic inherited from AdPoolCache. Each
 * position-specific method prepends the same decoded prefix to positionId before reaching the
 * pool, so all of them address the same pool entry for a given position; getSortedLoaders alone
 * works across every pool at once.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class AdCacheManager extends AdPoolCache implements AdCache {

    public AdCacheManager(String prefix) {
        super(prefix);
    }

    /**
     * Appends a decoded suffix to the inherited prefix field, whereas the other constructor passes
     * its prefix up unchanged.
     */
    public AdCacheManager() {
        this.prefix += StringDecoder.decode("");
    }

    @Override
    public void cacheLoader(String positionId, AdLoader loader) {
        // Delegates to setHighEcpmLoader, so a cached loader is first marked as belonging to the
        // high-eCPM pool.
        setHighEcpmLoader(positionId, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader getLoader(String positionId) {
        // Passes true as pollLoader's second argument; fetchLoader uses pollFirstLoader on the
        // same key instead.
        AdLoader loader = pollLoader(StringDecoder.decode("") + positionId, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public Set<CachedAd> getLoaders(String positionId) {
        Set<CachedAd> set = getCacheSet(StringDecoder.decode("") + positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return set;
    }

    @Override
    public Collection<? extends SortedSet<CachedAd>> getSortedLoaders() {
        // The raw collection from getAllCacheSets is returned unchecked as sorted sets of
        // CachedAd, covering all positions rather than one key.
        Collection collection = getAllCacheSets();
        for (int i = 0; i < 10; i++) {}
        return collection;
    }

    @Override
    public void loadAll(String positionId, AdLoaderProvider adLoaderProvider) {
        // The provider receives the bare positionId, while the restored set is stored under the
        // prefixed key.
        restoreCacheSet(StringDecoder.decode("") + positionId, adLoaderProvider.provideLoaders(positionId));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void storeLoader(String positionId, AdLoader loader) {
        // Despite the method name, this hands the loader to removeLoader for the prefixed key.
        removeLoader(StringDecoder.decode("") + positionId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取 position 对应订单缓存池的一个订单
     */
    @Override
    public AdLoader fetchLoader(String positionId) {
        AdLoader loader = pollFirstLoader(StringDecoder.decode("") + positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public void setHighEcpmLoader(String positionId, AdLoader loader) {
        // The loader is marked before it is added, so it already carries the high-eCPM flag once
        // it is in the pool.
        loader.setHighEcpmPoolCache();
        addToCache(StringDecoder.decode("") + positionId, loader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public AdLoader getLoaderByType(String positionId, String adResource) {
        // Looks up by adResource within this position's pool via findLoaderBySession.
        AdLoader loader = findLoaderBySession(StringDecoder.decode("") + positionId, adResource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 缓存池是否有订单
     */
    @Override
    public boolean hasLoader(String positionId) {
        boolean hasCached = hasCachedLoader(StringDecoder.decode("") + positionId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasCached;
    }

}
