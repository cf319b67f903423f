/*
 * Contract for a per-position store of ad loaders that also acts as an AdLoaderProvider. Its
 * default methods route the three provider calls onto the cache's own add, lookup and listing
 * methods, so an implementer supplies storage only once.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 高价值广告池（按广告类型分组的订单缓存）
 */
public interface AdCache extends AdLoaderProvider {

    /** 放入一个订单 */
    void cacheLoader(String positionId, AdLoader loader);

    /** 查看（不取出）最优订单 */
    AdLoader getLoader(String positionId);

    Set<CachedAd> getLoaders(String positionId);

    Collection<? extends SortedSet<CachedAd>> getSortedLoaders();

    /** 把另一缓存里该key的订单并入本池 */
    void loadAll(String positionId, AdLoaderProvider adLoaderProvider);

    /** 移除订单（已展示） */
    void storeLoader(String positionId, AdLoader loader);

    /** 取出最优订单 */
    AdLoader fetchLoader(String positionId);

    void setHighEcpmLoader(String positionId, AdLoader loader);

    AdLoader getLoaderByType(String positionId, String sessionId);

    boolean hasLoader(String positionId);

    @Override
    default void addLoader(String key, AdLoader loader) {
        // The provider-side add always delegates to cacheLoader, using the key as the position id.
        cacheLoader(key, loader);
    }

    @Override
    default AdLoader findLoader(String key, String sessionId) {
        // The session lookup goes through getLoaderByType, with the key as the position id.
        return getLoaderByType(key, sessionId);
    }

    @Override
    default Set<CachedAd> provideLoaders(String key) {
        // Listing returns getLoaders for the same key.
        return getLoaders(key);
    }
}
