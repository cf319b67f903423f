/*
 * Keeps one process-wide instance that hands out AlarmScheduler objects, one per key, created on
 * first request and reused from a map. Each is built with the stored context and a name made of
 * the package name, a fixed infix and the key.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

import com.obraren.step_obraren.StringDecoder;

public class SpCacheManager {

    private Context appContext;
    private static SpCacheManager instance;
    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    /**
     * Prefers the application context, so the long-lived instance does not keep the caller's
     * context; falls back to the given context when that is null.
     */
    private SpCacheManager(Context context) {
        Context mAppContext = context.getApplicationContext();
        if (mAppContext != null) {
            appContext = mAppContext;
        } else {
            appContext = context;
        }
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static SpCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpCacheManager(context);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private static final String prefsFileInfix = StringDecoder.decode("");

    public AlarmScheduler getPrefs(String key) {
        // A null or empty key yields null instead of a scheduler.
        if (TextUtils.isEmpty(key)) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return null;
        }
        AlarmScheduler pres = null;
        // Lookup and insertion happen under one lock on cache, so repeated requests for a key
        // return the same AlarmScheduler.
        synchronized (cache) {
            pres = cache.get(key);
            if (pres == null) {
                pres = new AlarmScheduler(appContext, appContext.getPackageName() + prefsFileInfix + key);
                cache.put(key, pres);
            }
        }
        return pres;
    }

}
