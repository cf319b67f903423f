/*
 * Resolves request hosts and base URLs, and assembles the common JSON parameter object sent with
 * requests. Host and base URL methods choose in a fixed order: a non-empty value from
 * ExternalConfigReader wins, then the product service's alternate or default address depending on
 * net mode. When NetworkCheck is disabled they go straight to the default. The auth token is
 * process-wide static state written by setAuthToken and read into both parameter builders. Each
 * builder gathers product, app version, OS, device, network and identity values, plus a timestamp
 * and a signature computed from the product id, the channel and that same timestamp.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.CipherHelper;
import com.obraren.tool.utils.DeviceInfoUtils;
import com.obraren.tool.utils.HexDigestUtils;
import com.obraren.tool.utils.NetworkCheck;
import com.obraren.tool.utils.NetworkTypes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationState;
import unnamed.ChannelResolver;
import unnamed.DeviceIdHelper;
import unnamed.ExternalConfigReader;

public class NetworkUtils2 {

    /**
     * Null until setAuthToken runs; getAuthToken turns null or empty into an empty string, because
     * JSONObject.put with a null value removes the key instead of storing it.
     */
    private static String authToken;


    /**
     * Returns a host with path appended unchanged, so any separator must already be in path or
     * host. Example: with checking enabled, an empty second external value and net mode 0, the
     * result is the alternate host plus path, while any non-zero net mode gives the default host
     * plus path.
     */
    public static String buildUrl(String path) {
        if (NetworkCheck.getEnabled()) {
            String baseUrl = ExternalConfigReader.getSecondValue();
            if (!baseUrl.isEmpty()) {
                return baseUrl + path;
            }
            if (ProviderRouter.getInstance().getProductService().getNetMode() == 0) {
                return ProviderRouter.getInstance().getProductService().getAlternateHost() + path;
            } else {
                return ProviderRouter.getInstance().getProductService().getDefaultHost() + path;
            }
        } else {
            return ProviderRouter.getInstance().getProductService().getDefaultHost() + path;
        }

    }

    public static String getAuthToken() {
        return TextUtils.isEmpty(authToken) ? "" : authToken;
    }

    /**
     * Uses exactly the same selection as buildUrl, so both return the same string only while their
     * branches are kept identical.
     */
    public static String buildApiUrl(String path) {
        if (NetworkCheck.getEnabled()) {
            String baseUrl = ExternalConfigReader.getSecondValue();
            if (!baseUrl.isEmpty()) {
                return baseUrl + path;
            }
            if (ProviderRouter.getInstance().getProductService().getNetMode() == 0) {
                return ProviderRouter.getInstance().getProductService().getAlternateHost() + path;
            } else {
                return ProviderRouter.getInstance().getProductService().getDefaultHost() + path;
            }
        } else {
            return ProviderRouter.getInstance().getProductService().getDefaultHost() + path;
        }
    }

    /**
     * Later calls to either parameter builder read the new value; objects already built keep the
     * string they captured.
     */
    public static void setAuthToken(String authToken) {
        NetworkUtils2.authToken = authToken;
    }

    /**
     * Joins decoded separators with product id, channel, time and the fourth argument, URL-encodes
     * the joined string and hashes it with HexDigestUtils. If the encoding name is rejected it
     * returns null, and the caller's put then drops that key.
     */
    private static String sign(String prdId, String reportChannel, long curTime, String netSafeNum) {
        String src = StringDecoder.decode("") + prdId + StringDecoder.decode("") + reportChannel
                + StringDecoder.decode("") + curTime + StringDecoder.decode("") + netSafeNum;
        String result = null;
        try {
            // The digest is taken over the percent-encoded form of src, not over src itself.
            result = HexDigestUtils.hashString(URLEncoder.encode(src, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return result;
    }

    /**
     * With checking enabled it defers to getBaseUrl(true), so the first external value and net
     * mode apply; otherwise it uses the default base URL, the same result as getBaseUrl(false).
     */
    public static String prependBaseUrl(String url) {
        String baseUrl;
        if (NetworkCheck.getEnabled()) {
            baseUrl = getBaseUrl(true);
        } else {
            baseUrl = ProviderRouter.getInstance().getProductService().getDefaultBaseUrl();
        }
        return baseUrl + url;
    }

    /**
     * Unlike buildUrl this reads the first external value rather than the second, and returns a
     * base with nothing appended. Passing false skips both the external value and net mode.
     */
    public static String getBaseUrl(boolean release) {
        if (release) {
            String baseUrl = ExternalConfigReader.getFirstValue();
            if (!baseUrl.isEmpty()) {
                return baseUrl;
            }
            if (ProviderRouter.getInstance().getProductService().getNetMode() == 0) {
                return ProviderRouter.getInstance().getProductService().getAlternateBaseUrl();
            } else {
                return ProviderRouter.getInstance().getProductService().getDefaultBaseUrl();
            }
        } else {
            return ProviderRouter.getInstance().getProductService().getDefaultBaseUrl();
        }
    }

    /**
     * 公共请求参数
     */
    public static JSONObject buildRequestParams(Context context) {
        // A null context yields an empty object. Otherwise every entry is put inside one try
        // block, so an exception stops filling at that point and the caller receives the entries
        // added so far instead of an error.
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                // Read once so that the time entry and the value passed to sign are identical.
                long curTime = System.currentTimeMillis();

                // Several values are put twice in a row; JSONObject.put replaces on a repeated
                // key, so whether both entries survive depends on the decoded key names.
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getPrdId());
                // The channel is stored encrypted here and, on the next line, through the
                // Base64-producing variant that takes three extra decoded arguments.
                jsonObject.put(StringDecoder.decode(""), CipherHelper.getInstance().encrypt(ChannelResolver.getChannel(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), CipherHelper.getInstance().encryptToBase64(ChannelResolver.getChannel(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), curTime);
                // Sign receives the plain channel from a fresh getChannel call, while the entries
                // above carry only encrypted forms of it.
                jsonObject.put(StringDecoder.decode(""), sign(ProviderRouter.getInstance().getProductService().getPrdId(), ChannelResolver.getChannel(context), curTime, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSourceTag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSubSourceTag());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                // Version code goes in once as a number and once, on the next line, as its string
                // form.
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getDeviceModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
                jsonObject.put(StringDecoder.decode(""), ActivationState.getState());
                jsonObject.put(StringDecoder.decode(""), DeviceIdHelper.getDeviceId(context));
                jsonObject.put(StringDecoder.decode(""), DeviceIdHelper.getDeviceId(context));
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getDeviceModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Read through getAuthToken so an unset token is sent as an empty string rather
                // than dropped.
                jsonObject.put(StringDecoder.decode(""), getAuthToken());
                jsonObject.put(StringDecoder.decode(""), getAuthToken());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getOaid());
                String userAgent = DeviceInfoUtils.getUserAgent(context);

                jsonObject.put(StringDecoder.decode(""), userAgent);
                jsonObject.put(StringDecoder.decode(""), NetworkTypes.getNetworkTypeName(context));
                // ROM name and version are joined with a decoded separator, calling getRomInfo
                // once for each part.
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo()
                        .getName() + StringDecoder.decode("") + RomUtils
                        .getRomInfo().getVersion());
                // IMEI is optional: when it is null or empty no key is added at all, and when
                // present it is encrypted before being stored.
                String imei = DeviceInfoUtils.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    jsonObject.put(StringDecoder.decode(""), CipherHelper.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());

                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSchemeTag());
                jsonObject.put(StringDecoder.decode(""), ActivationState.getDetail());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getExtraTag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getExtraStatus());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 精简版公共请求参数
     */
    public static JSONObject buildRequestParamsLite(Context context) {
        // Holds the same entries as buildRequestParams except the Base64 channel entry and the
        // ActivationState detail entry, and adds IMEI last instead of before the package name. A
        // null context again yields an empty object.
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                // Shared by the time entry and sign so both carry the same millisecond value.
                long curTime = System.currentTimeMillis();

                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), CipherHelper.getInstance().encrypt(ChannelResolver.getChannel(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), curTime);
                // Signed with the plain channel, as in the full builder, while the stored channel
                // entry is encrypted.
                jsonObject.put(StringDecoder.decode(""), sign(ProviderRouter.getInstance().getProductService().getPrdId(), ChannelResolver.getChannel(context), curTime, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSourceTag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSubSourceTag());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getDeviceModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
                jsonObject.put(StringDecoder.decode(""), ActivationState.getState());
                jsonObject.put(StringDecoder.decode(""), DeviceIdHelper.getDeviceId(context));
                jsonObject.put(StringDecoder.decode(""), DeviceIdHelper.getDeviceId(context));
                jsonObject.put(StringDecoder.decode(""), DeviceInfoUtils.getDeviceModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), getAuthToken());
                jsonObject.put(StringDecoder.decode(""), getAuthToken());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getOaid());
                String userAgent = DeviceInfoUtils.getUserAgent(context);

                jsonObject.put(StringDecoder.decode(""), userAgent);
                jsonObject.put(StringDecoder.decode(""), NetworkTypes.getNetworkTypeName(context));
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo()
                        .getName() + StringDecoder.decode("") + RomUtils
                        .getRomInfo().getVersion());
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());

                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getSchemeTag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getExtraTag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getExtraStatus());
                // Still skipped when null or empty, and encrypted before storing; placed last, so
                // it overwrites any earlier entry that shares its decoded key.
                String imei = DeviceInfoUtils.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    jsonObject.put(StringDecoder.decode(""), CipherHelper.getInstance().encrypt(imei, StringDecoder.decode("")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
