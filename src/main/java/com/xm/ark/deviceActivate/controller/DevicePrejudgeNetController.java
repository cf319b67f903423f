/*
 * Talks to the device prejudgment endpoints, building URLs the same way as the activation
 * controller. postPrejudgeInfo gathers user agents, install time and developer, USB and VPN flags,
 * plus SIM readiness and the first installed package depending on ChannelUtils channel checks. It
 * posts these with the caller's listeners. postPrejudgeResult posts a result code and reason with
 * its own listeners, which read nothing from the reply.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.InstalledAppStore;
import com.xm.ark.privacyAgreement.ChannelUtils;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备预判定的服务端接口
 */
public class DevicePrejudgeNetController extends BaseNetController {

    /**
     * The context is kept by BaseNetController as mContext for requests and Machine queries.
     */
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the path segment between the host and the endpoint suffix in getUrl.
     */
    @Override
    protected String getFunName() {
        String strReturn = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return strReturn;
    }

    @Override
    protected String getUrl(String funEnd) {
        String strReturn = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funEnd);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return strReturn;
    }

    /**
     * Parameters are final so the anonymous listeners below can capture them. Android's
     * JSONObject.put removes the key when the value is null, so a null reason sends no reason
     * field.
     */
    public void postPrejudgeResult(final int result, final String reason) {
        final String strUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), result);
            param.put(StringDecoder.decode(""), reason);

            // Uses the requestBuilder() inherited from BaseNetController, not the
            // SecurityNetRequest builder that postPrejudgeInfo uses.
            requestBuilder()
                    .Url(strUrl)
                    .Json(param)
                    .Success(new Response.Listener<JSONObject>() {
                        // The response body is never read; only a string built from result and
                        // reason is formed.
                        @Override
                        public void onResponse(JSONObject response) {
                            StringDecoder.decode("");

                            String strLog = StringDecoder.decode("") + result + StringDecoder.decode("") + reason + StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("");
                            }
                        }
                    })
                    .Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            StringDecoder.decode("");

                            // getMessage can return null, which string concatenation turns into
                            // the text "null".
                            String strLog = StringDecoder.decode("") + error.getMessage();
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("");
                            }
                        }
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * The caller's listeners receive the server reply. The body is built the same way as the
     * activation request, but without location and reportInstallTime.
     */
    public void postPrejudgeInfo(final Response.Listener<JSONObject> success,
                                 final Response.ErrorListener fail) {
        final String strUrl = getUrl(StringDecoder.decode(""));

        try {
            JSONObject param = new JSONObject();

            // Either user agent may be empty, in which case its key is left out.
            String strUserAgentWebParam = Machine.getUserAgentWeb();
            String strUserAgentHttpParam = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(strUserAgentWebParam)) {
                // The one-argument URLEncoder.encode uses the platform default charset and escapes
                // spaces and symbols before sending.
                param.put(StringDecoder.decode(""), URLEncoder.encode(strUserAgentWebParam));
            }
            if (!TextUtils.isEmpty(strUserAgentHttpParam)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(strUserAgentHttpParam));
            }
            long curInstallTimelong = Machine.getInstallTime(mContext);
            param.put(StringDecoder.decode(""), curInstallTimelong);

            param.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            param.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            param.put(StringDecoder.decode(""), NetUtil.isVPN());

            // SIM readiness is sent only when the channel version check returns false.
            if (!ChannelUtils.ChannelChecks.isChannelVersionInRange()) {
                param.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            }

            // The installed-package lookup is skipped entirely for channels this check matches.
            if (!ChannelUtils.ChannelChecks.isYingyongbaoOrXiaomiChannel()) {
                String packageNamePar = InstalledAppStore.getInstance().getFirstInstalledApp();
                // Only the first installed package is sent, as a one-element array. The key is
                // absent when the cached list is empty or nothing in it is installed.
                if (!TextUtils.isEmpty(packageNamePar)) {
                    JSONArray packages = new JSONArray();
                    packages.put(packageNamePar);
                    param.put(StringDecoder.decode(""), packages);
                }
            }

            param.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));
            {

                StringDecoder.decode("");
                String strLog = StringDecoder.decode("") + param.toString();
            }

            // Issued once the body is complete. Any exception earlier in the try block stops the
            // request from being sent at all.
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(strUrl)
                    .Json(param)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
