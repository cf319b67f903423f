/*
 * Process-wide store that hands out thin wrappers over the app's private SharedPreferences files,
 * opened by name through Utils.getApp().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 按名字取的键值存储
 */
public class PrefsStore {

    private static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public Prefs getPrefs(String name) {
        // Each call makes a new wrapper, but Android returns the same SharedPreferences object for
        // a given name, so wrappers for one name share data.
        return new Prefs(Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class Prefs {
        private final SharedPreferences preferences;

        Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // apply updates memory at once and writes to disk in the background.
            preferences.edit().putString(key, value).apply();
        }
    }
}
