/*
 * Keeps one string value in a SharePrefenceUtils store opened on the SDK application context.
 * getStoredValue reads it and saveValue writes it, each under a key built by the same
 * StringDecoder call.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告配置类
 */

public class AdPreferenceStore {
    private final SharePrefenceUtils prefs;

    public AdPreferenceStore() {
        // StringDecoder also supplies the store name, so every instance opens the same preference
        // store.
        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
    }

    public String getStoredValue() {
        String value = prefs.getString(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void saveValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
