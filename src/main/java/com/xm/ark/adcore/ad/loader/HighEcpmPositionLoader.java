/*
 * Singleton that tops up the high-eCPM ad pool. Pool keys are ad position types written as
 * strings. A key is matched to a config item from the cached high-eCPM config, and a cache-mode
 * AdWorker is started for that item's cp ad position id. A concurrent set of keys that are loading
 * stops the same key from being loaded twice, and the worker's loaded or failed callback frees the
 * key. preloadPosition and refreshPendingItems both check the pool manager and then call
 * loadPosition.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigCache;
import unnamed.AdPoolCache;

/**
 * 高价值广告池的补充加载：按广告类型（池的key）找高价值池配置，用缓存模式的AdWorker加载一份放入池中
 */
public class HighEcpmPositionLoader {

    private static final HighEcpmPositionLoader INSTANCE = new HighEcpmPositionLoader();

    /** 正在加载的池key */
    private final Set<String> loadingKeys = ConcurrentHashMap.newKeySet();

    private HighEcpmPositionLoader() {
    }

    public static HighEcpmPositionLoader getInstance() {
        return INSTANCE;
    }

    private static List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems() {
        // A new list is built on every call, with poolConfigs first and errorPoolConfigs after. An
        // absent config or list adds nothing.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        HighEcpmPositionConfigBean config = AdConfigCache.getHighEcpmConfig();
        if (config != null) {
            if (config.poolConfigs != null) {
                items.addAll(config.poolConfigs);
            }
            if (config.errorPoolConfigs != null) {
                items.addAll(config.errorPoolConfigs);
            }
        }
        return items;
    }

    private static HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String key) {
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems()) {
            // The first match wins, so when both lists have an item of the same type, the
            // poolConfigs one is used.
            if (String.valueOf(item.getAdPositionType()).equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 为池key加载一份广告（已在加载中则不重复加载）
     */
    public void loadPosition(String key) {
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(key);
        // Set.add returns false when the key is already present, so the check and the claim happen
        // in one atomic step. Unknown keys are rejected before the set is touched.
        if (item == null || !loadingKeys.add(key)) {
            return;
        }
        AdWorker worker = new AdWorker(AdSdkFacade.getApplication(), new SceneAdRequest(item.getCpAdPosId()),
                null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                loadingKeys.remove(key);
            }

            @Override
            public void onAdFailed(String msg) {
                loadingKeys.remove(key);
            }
        });
        // The worker receives the config item together with the current uptime clock and the
        // wall-clock time.
        worker.setHighEcpmConfig(item, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }

    /**
     * 池里没有该key的广告时加载一份
     */
    public void preloadPosition(String key) {
        if (!AdPoolCache.getPoolManager().hasLoader(key)) {
            loadPosition(key);
        }
    }

    /**
     * 补充至多count个池中缺货的广告类型
     */
    public void refreshPendingItems(int count) {
        int started = 0;
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems()) {
            // A count of zero or less starts nothing. Example: count 2, with configured types 1, 2
            // and 3 and type 1 already pooled, loads 2 and 3 and then stops.
            if (started >= count) {
                break;
            }
            String key = String.valueOf(item.getAdPositionType());
            // Checking loadingKeys here means duplicate config items of one type are started only
            // once, and do not use up count.
            if (!AdPoolCache.getPoolManager().hasLoader(key) && !loadingKeys.contains(key)) {
                loadPosition(key);
                started++;
            }
        }
    }
}
