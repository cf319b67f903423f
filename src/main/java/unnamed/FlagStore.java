/*
 * Reads and writes one boolean named pending in the private sensors_flags preferences file of the
 * ad SDK's application. The value defaults to false, and writes go through apply, so they are
 * saved asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdSdkFacade;

/**
 * 持久化的待处理标记
 */
public class FlagStore {

    private final SharedPreferences prefs;

    public FlagStore() {
        prefs = AdSdkFacade.getApplication().getSharedPreferences("sensors_flags", Context.MODE_PRIVATE);
    }

    public boolean isPending() {
        return prefs.getBoolean("pending", false);
    }

    public void setPending(boolean pending) {
        prefs.edit().putBoolean("pending", pending).apply();
    }
}
