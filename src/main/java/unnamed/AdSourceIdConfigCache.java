/*
 * Holds one process-wide map of ad source ID configs keyed by name, filled from
 * AdConfigCache.getAdSourceIdConfigs(). init, or reload, which calls init(null), must run before
 * getInstance, which throws IllegalStateException until an instance exists. clearCache empties the
 * current map and then fetches it again. The getters treat a null map as empty.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceIdConfigCache {
    public final static String CONFIG_KEY = decode("");
    private static AdSourceIdConfigCache instance;
    /**
     * Each init replaces this reference with a new map rather than merging entries into it.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceIdConfigCache() {
    }

    public static void clearCache() {
        if (instance != null) {
            // Clearing affects any caller still holding this map from getConfigs. reload then
            // swaps in a freshly fetched map.
            instance.configs.clear();
        }
        reload();
    }

    public static void reload() {
        // init does not use the context, so null is enough here.
        init(null);
    }

    public static AdSourceIdConfigCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException(decode(""));
        }
        return instance;
    }

    /**
     * Creates the instance on first use. Every call then replaces its map with the one returned by
     * AdConfigCache. The context argument is ignored.
     */
    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdSourceIdConfigCache();
        }

        Map<String, AdSourceIDConfig> newConfigs = AdConfigCache.getAdSourceIdConfigs();
        instance.configs = newConfigs;
        String message = decode("") + instance.configs.toString();
    }

    /**
     * If the map is null, a new empty map is returned, and changes made to that map are not kept.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configs == null) {
            return new HashMap<>();//返回新HashMap
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String name) {
        if (configs == null) {
            return null;
        }
        // An unknown name returns null, the same result as a null map.
        if (!configs.containsKey(name)) {
            return null;
        }
        return configs.get(name);
    }
}
