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
}
