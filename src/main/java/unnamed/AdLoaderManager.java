/*
 * Interface for storing and finding ad loaders by ad type or position id, plus a cache of CachedAd
 * worker sets keyed by an ad-pool prefix. Its three default methods map AdLoaderProvider's
 * addLoader, findLoader(key, sessionId) and provideLoaders onto cacheLoaderWithPrefix,
 * getLoaderForPlace and getWorkers.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告加载器管理器接口
 * 负责广告加载器的存储和获取
 */
public interface AdLoaderManager extends AdLoaderProvider {


    String tag = StringDecoder.decode("");


    /**
     * 填充加载器
     */
    void putLoader(String adType,  AdLoader adLoader);


    /**
     * 是否存在加载器
     */
    boolean containsLoader(String adType);

    /**
     * 根据参数查找对应的广告加载器
     */
    AdLoader findLoader(String positionId);

    /**
     * 判断是否存在该加载器
     *
     * @param  adType          广告类型
     */
    boolean hasLoader(String positionId, String adType);

    /**
     * 根据广告位id获取加载器
     *
     * @param positionId    广告位id
     */
    AdLoader getLoader(String positionId);

    void cacheLoaderWithPrefix(String adPoolKeyPrefix, AdLoader loader);

    java.util.Set<CachedAd> getWorkers(String adPoolKeyPrefix);

    java.util.Collection<? extends java.util.SortedSet<CachedAd>> getAllWorkerSets();

    AdLoader getLoaderForPlace(String adPoolKeyPrefix, String sessionId);

    /**
     * Adding through the provider interface always goes into the prefix cache, not through
     * putLoader.
     */
    @Override
    default void addLoader(String key, AdLoader loader) {
        cacheLoaderWithPrefix(key, loader);
    }

    /**
     * Unlike the one-argument findLoader, this overload resolves by prefix and session id through
     * getLoaderForPlace.
     */
    @Override
    default AdLoader findLoader(String key, String sessionId) {
        return getLoaderForPlace(key, sessionId);
    }

    @Override
    default java.util.Set<CachedAd> provideLoaders(String key) {
        return getWorkers(key);
    }
}
