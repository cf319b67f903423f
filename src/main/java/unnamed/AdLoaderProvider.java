package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告加载器缓存的共同接口：各缓存池按key存取加载器
 */
public interface AdLoaderProvider {

    /** 把加载器放入key对应的缓存 */
    void addLoader(String key, AdLoader loader);

    /** 在key对应的缓存里找属于该会话的加载器 */
    AdLoader findLoader(String key, String sessionId);

    /** key对应的全部缓存 */
    Set<CachedAd> provideLoaders(String key);
}
