/*
 * A stateless singleton that turns the given Resources' display metrics into a JSON string with
 * width, height, density and dpi.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 屏幕信息
 */
public final class DisplayMetricsHelper {

    private static final DisplayMetricsHelper INSTANCE = new DisplayMetricsHelper();

    private DisplayMetricsHelper() {
    }

    public static DisplayMetricsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 屏幕宽高（像素）、密度与 dpi
     */
    public String getScreenInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            // JSONException from put is only printed, and the JSON built up to that point is still
            // returned, so a failure on density would yield a string holding just width and
            // height.
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("dpi", metrics.densityDpi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
