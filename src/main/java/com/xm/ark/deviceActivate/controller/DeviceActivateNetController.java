/*
 * Sends device-activation requests to a host built by NetSeverUtils and records matching events
 * through SensorsDataTracker. postDeviceInfo builds one JSON body and posts it through
 * SecurityNetRequest with the caller's listeners. The body holds install time, user agents,
 * optional location, developer, USB, VPN and SIM flags, the first installed package from
 * InstalledAppStore and a share flag. It then passes the install time to reportInstallTime, which
 * tracks an event only when the time differs from the value last saved in preferences.
 * reportDeviceId posts a device id without listeners and tracks it as well.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.InstalledAppStore;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;

public class DeviceActivateNetController extends BaseNetController {

    /**
     * The context goes to BaseNetController and is used below as mContext, both for building
     * requests and for the Machine device queries.
     */
    public DeviceActivateNetController(Context context) {
        super(context);
    }

    /**
     * Must stay declared above installTime, because Java runs field initialisers in textual order
     * and installTime reads from this object.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));

    /**
     * Loaded once per controller, so each new controller rereads the last saved install time.
     */
    private long installTime = prefs.getLong(StringDecoder.decode(""));

    /**
     * Acts only when the install time changed. For example, with 1000 stored, passing 1000 does
     * nothing, while passing 2000 saves 2000 and tracks one event. The value is saved before the
     * event is built, so a JSON failure does not cause a resend on the next call.
     */
    private void reportInstallTime(long curInstallTimelong) {
        if (curInstallTimelong != installTime) {
            installTime = curInstallTimelong;
            prefs.putLong(StringDecoder.decode(""), installTime);
            {
                JSONObject prop = new JSONObject();
                try {
                    prop.put(StringDecoder.decode(""), AdSdkFacade.getPrdid());

                    prop.put(StringDecoder.decode(""), DateFormatUtils.formatTime(installTime, null));

                    SensorsDataTracker.getInstance().track(StringDecoder.decode(""), prop);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Supplies the path segment that getUrl places between the host and the endpoint suffix.
     */
    @Override
    protected String getFunName() {
        String strReturn = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return strReturn;
    }

    @Override
    protected String getUrl(String funEnd) {
        // Every endpoint of this controller shares the same host and function name, and only
        // funEnd changes.
        String strReturn = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funEnd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return strReturn;
    }

    /**
     * Posts without Success or Fail listeners, so the server's answer is never seen here. The
     * tracking event is sent right after request() is issued, not after a reply arrives.
     */
    public void reportDeviceId(String deviceId) {
        final String strUrl = getUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        try {
            // A fixed true flag is sent along with the id.
            param.put(StringDecoder.decode(""), true);
            param.put(StringDecoder.decode(""), deviceId);
            StringDecoder.decode("");
            String strLog = StringDecoder.decode("") + deviceId;

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(strUrl)
                    .Json(param)
                    .Method(Request.Method.POST)
                    .build();
            // Any exception from building or issuing the request jumps to the outer catch and
            // skips the tracking event.
            request.request();

            {
                JSONObject prop = new JSONObject();
                try {
                    prop.put(StringDecoder.decode(""), AdSdkFacade.getPrdid());

                    prop.put(StringDecoder.decode(""), deviceId);

                    SensorsDataTracker.getInstance().track(StringDecoder.decode(""), prop);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public void postDeviceInfo(final Response.Listener<JSONObject> success,
                               final Response.ErrorListener fail) {
        final String strUrl = getUrl(StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }

        try {
            JSONObject param = new JSONObject();

            // Read once so that the request body and reportInstallTime use the same value.
            long curInstallTimelong = Machine.getInstallTime(mContext);
            param.put(StringDecoder.decode(""), curInstallTimelong);

            String strUserAgentWebParam = Machine.getUserAgentWeb();
            String strUserAgentHttpParam = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(strUserAgentWebParam)) {
                // The one-argument URLEncoder.encode uses the platform default charset and turns a
                // space into "+".
                param.put(StringDecoder.decode(""), URLEncoder.encode(strUserAgentWebParam));
            }
            if (!TextUtils.isEmpty(strUserAgentHttpParam)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(strUserAgentHttpParam));
            }

            // Location is added only when scene params enable it and Machine returns an array. The
            // first two entries go under two separate keys.
            if (AdSdkFacade.getSceneParams().isEnableLocationAttribution()) {
                double[] locationPar = Machine.getLocation(mContext);
                if (null != locationPar) {
                    param.put(StringDecoder.decode(""), locationPar[0]);
                    param.put(StringDecoder.decode(""), locationPar[1]);
                }
            }

            param.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            param.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            param.put(StringDecoder.decode(""), NetUtil.isVPN());
            param.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());

            // Only the first installed package from the cached list is sent, wrapped in a
            // one-element array. The key is left out when there is none.
            String packageNamePar = InstalledAppStore.getInstance().getFirstInstalledApp();
            if (!TextUtils.isEmpty(packageNamePar)) {
                JSONArray packages = new JSONArray();
                packages.put(packageNamePar);
                param.put(StringDecoder.decode(""), packages);
            }

            param.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));
            {

                StringDecoder.decode("");
                String strLog = StringDecoder.decode("") + param.toString();
            }

            // The caller's listeners receive this request's success or error.
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(strUrl)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

            // Runs as soon as the request is issued, without waiting for success. It is skipped if
            // anything above throws.
            reportInstallTime(curInstallTimelong);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
