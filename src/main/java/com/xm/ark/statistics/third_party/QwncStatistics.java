/*
 * Sends a single statistics event as a Volley POST. The body nests the request header, an
 * identifier made from the product id, a decoded string and the Android ID, the caller's
 * parameters and the event name inside an outer object that also carries two zero-valued fields.
 * getUrl chooses the test or production address from the service's isTest flag. Building errors
 * are swallowed and the request carries no listeners, so a failure never reaches the caller.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics{

    /**
     * 测试环境地址
     */
    private static final String TEST_URL = StringDecoder.decode("");
    /**
     * 正式环境地址
     */
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String eventName, JSONObject jsonObject) {
        IModuleSceneAdService service = getService();

        try {
            JSONObject baseObject = new JSONObject();
            JSONObject event = new JSONObject();
            JSONObject header = service.getRequestHeader();
            event.put(StringDecoder.decode(""), header);
            event.put(StringDecoder.decode(""),
                    service.getPrdId() + StringDecoder.decode("")
                            + Machine.getAndroidId(context));
            // Adds fields to the caller's own jsonObject, which is then nested in the event, so
            // the caller's object is altered.
            jsonObject.put(StringDecoder.decode(""), true);
            if (header != null) {
                // The header value is copied only when a header is present; a missing key yields
                // an empty string.
                jsonObject.put(StringDecoder.decode(""),
                        header.optString(StringDecoder.decode("")));
            }

            event.put(StringDecoder.decode(""), jsonObject);
            event.put(StringDecoder.decode(""), eventName);

            baseObject.put(StringDecoder.decode(""), event);
            baseObject.put(StringDecoder.decode(""), 0);
            baseObject.put(StringDecoder.decode(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // Queued without response or error listeners, so the outcome of the POST is not
            // observed.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), baseObject,
                    null, null);
            requestQueue.add(jsonRequest);
        } catch (Exception e) {
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the test address if the service is in test mode, and the production address
     * otherwise.
     */
    public String getUrl() {
        if (getService().isTest()) {
            for (int i = 0; i < 10; i++) {
            }
            return TEST_URL;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return OFFICIAL_URL;
    }
}
