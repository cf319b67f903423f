/*
 * Loader cache contract that also serves as an AdLoaderProvider: its default methods route the
 * provider calls onto the cache's own methods.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface LoaderCache extends AdLoaderProvider {
    // 存入loader到缓存
    void putLoader(String placementId, AdLoader loader);
    // 检查是否有可用loader
    boolean hasLoader(String placementId);
    // 获取loader
    AdLoader getLoader(String placementId);

    AdLoader getCachedLoader(String placementId);

    void cacheLoader(String placementId, AdLoader loader);

    void addToSharePool(String key, AdLoader loader);

    java.util.Set<CachedAd> getSharePoolLoaders(String key);

    void fillSharePool(String key, AdLoaderProvider provider);

    AdLoader createLoader(String placementId, String sessionId);

    /**
     * Adding through the provider stores via cacheLoader, not putLoader.
     */
    @Override
    default void addLoader(String key, AdLoader loader) {
        cacheLoader(key, loader);
    }

    /**
     * Finding a loader here creates one through createLoader, passing the session id, rather than
     * reading getCachedLoader.
     */
    @Override
    default AdLoader findLoader(String key, String sessionId) {
        return createLoader(key, sessionId);
    }

    @Override
    default java.util.Set<CachedAd> provideLoaders(String key) {
        return getSharePoolLoaders(key);
    }
}
