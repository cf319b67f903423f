/*
 * Builds a JSON object of device, app and locale fields on top of the lite request parameters,
 * then signs it with an MD5 digest. It also offers helpers that wrap an object under one key, map
 * network types to codes, build a token string, pick a device id and check a location provider.
 * buildDeviceInfo calls getDeviceId, so the id rule feeds into the signature. Every JSON key and
 * string fragment comes from StringDecoder.decode.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备相关参数
 */
public class DeviceParams {

    /**
     * When ctx is null, the lite parameters are returned without additions. Any exception while
     * adding fields is printed, and the partly filled object is still returned, so callers may get
     * some keys missing.
     */
    public static JSONObject buildDeviceInfo(Context ctx) {
        JSONObject jo = com.obraren.tool.network.NetworkUtils2.buildRequestParamsLite(ctx);
        if (ctx != null) {
            try {
                // The request time is read from the base parameters first, so the signature below
                // uses that same time. optLong yields 0 if the key is absent.
                long time = jo.optLong(com.obraren.step_obraren.StringDecoder.decode(""));
                // The channel is encrypted to Base64 with three decoded arguments before it is
                // stored.
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.tool.utils.CipherHelper.getInstance()
                        .encryptToBase64(ChannelResolver.getChannel(ctx), com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.step_obraren.StringDecoder.decode("")));
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), ActivationState.getStateCode());
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), Build.MODEL);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), ActivationState.getStateValue());
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.tool.utils.DeviceInfoUtils.getLocaleTag(ctx));
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // These four fields are always set to -1.
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), -1);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), -1);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), -1);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), -1);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.tool.utils.DeviceInfoUtils.getTimeZoneName());
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.tool.utils.DeviceInfoUtils.getTimeZoneId());
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), Machine.getDisplay(ctx));
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), Machine.buildNetworkState(ctx));
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), Build.MANUFACTURER);
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), "");
                // Screen info is read through CommonApp's context resources, not through ctx.
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        DisplayMetricsHelper.getInstance().getScreenInfo(CommonApp.getInstance().getContext().getResources()));
                // signature over access token, device id and request time
                String token = Md5Utils.MD5Encode(com.obraren.step_obraren.StringDecoder.decode("")
                        + ProviderRegistry.getInstance().getFragmentProvider().getAccessToken()
                        + com.obraren.step_obraren.StringDecoder.decode("")
                        + getDeviceId(ctx) + com.obraren.step_obraren.StringDecoder.decode("") + time
                        + com.obraren.step_obraren.StringDecoder.decode("")).toLowerCase();
                // The digest is lowercased before it is stored. When getDeviceId returns an empty
                // string, the signed text still contains the separators around that empty id.
                jo.put(com.obraren.step_obraren.StringDecoder.decode(""), token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jo;
    }

    /**
     * Nests jo under one decoded key in a new object. On a JSONException the returned object is
     * empty.
     */
    public static JSONObject wrapWithKey(JSONObject jo) {
        JSONObject jo2 = new JSONObject();
        try {
            jo2.put(com.obraren.step_obraren.StringDecoder.decode(""), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo2;
    }

    /**
     * Maps a network type to the codes in the comment below. For example, NETWORK_4G gives 3, and
     * any type without a case keeps the default 7.
     */
    public static int getNetworkTypeCode(NetworkUtils.NetworkType networkType) {
        //网络: 0  有线  1  Wi-Fi   2  5G   3  4G   4  3G   5  2G   6  未知   7  其他
        int code = 7;
        switch (networkType) {
            case NETWORK_ETHERNET:
                code = 0;
                break;
            case NETWORK_WIFI:
                code = 1;
                break;
            case NETWORK_5G:
                code = 2;
                break;
            case NETWORK_4G:
                code = 3;
                break;
            case NETWORK_3G:
                code = 4;
                break;
            case NETWORK_2G:
                code = 5;
                break;
            case NETWORK_UNKNOWN:
                code = 6;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Joins c, a, a digit that is 1 when b is false and 0 when b is true, the decoded separators
     * and the current time in milliseconds. The result therefore changes with the clock.
     */
    public static String buildToken(String a, String c, boolean b) {
        return c + a
                + com.obraren.step_obraren.StringDecoder.decode("")
                + (!b ? 1 : 0)
                + com.obraren.step_obraren.StringDecoder.decode("") + ""
                + com.obraren.step_obraren.StringDecoder.decode("")
                + System.currentTimeMillis();
    }

    /**
     * Returns the secure-setting value when NetworkCheck is enabled or no user is logged in.
     * Otherwise it returns an empty string.
     */
    public static String getDeviceId(Context context) {
        if (com.obraren.tool.utils.NetworkCheck.getEnabled() || !com.xm.ark.adcore.core.AdSdkFacade.isUserLoggedIn()) {
            return com.obraren.tool.utils.DeviceInfoUtils.getSecureSetting(context);
        } else {
            return "";
        }
    }

    /**
     * Gets a system service by a decoded name, casts it to LocationManager and reports whether the
     * decoded provider is enabled.
     */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager)
                CommonApp.getInstance().getContext().getSystemService(com.obraren.step_obraren.StringDecoder.decode(""));
        return locationManager.isProviderEnabled(com.obraren.step_obraren.StringDecoder.decode(""));
    }

}
