/*
 * Persists one JSON object as text in a shared-preferences store built on the application obtained
 * from AdSdkFacade. getCachedJson parses the stored string, and saveJson overwrites it with the
 * object's serialized form. Both use the same decoded key, so a save followed by a read returns an
 * equivalent object.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheJsonStore {

    private final SharePrefenceUtils prefs;

    public CacheJsonStore() {
        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
    }

    /**
     * Returns a new empty object when nothing is stored or the text is empty. Returns null when
     * the stored text is not valid JSON, so callers must handle null separately from empty.
     */
    public JSONObject getCachedJson() {
        String jsonText = prefs.getString(StringDecoder.decode(""));
        JSONObject json;
        if (TextUtils.isEmpty(jsonText)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }

    /**
     * Replaces the whole stored value. json must not be null, since toString is called on it.
     */
    public void saveJson(JSONObject json) {
        prefs.putString(StringDecoder.decode(""), json.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
