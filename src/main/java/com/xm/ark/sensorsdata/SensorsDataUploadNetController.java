/*
 * Posts analytics payloads through the BaseNetController request builder in three shapes: a
 * wrapped object with a boolean flag, a plain wrapped object, and an event id with an
 * AES-encrypted body. Each upload method resolves the URL with getHostCommerceNew and builds a
 * fresh outer JSONObject around the caller's data. It then formats a copy through JSONUtils and
 * sends a POST with the same retry policy. Results reach only the caller's Success and Fail
 * listeners, and the class keeps no per-request state.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {

    private final static String configKey = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String onFixBottomHeight = StringDecoder.decode("");
        for (int rlExpressDianxiao = 0; rlExpressDianxiao < 10; rlExpressDianxiao++) {

        }
        return onFixBottomHeight;
    }

    /**
     * 上传 json
     */
    public void uploadWithFlag(JSONObject obj,
                               Response.Listener<JSONObject> callback,
                               Response.ErrorListener errorCallback
    ) {
        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), true);
            // obj is nested as one value rather than merged key by key; with org.json, putting a
            // null obj removes the key instead of storing null.
            jsonObject.put(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned string is not used; the request sends jsonObject itself, not this text.
        JSONUtils.formatJson(jsonObject.toString());

        // DefaultRetryPolicy grows the timeout by timeout times multiplier after each try, so
        // attempts wait 2500, 5000, 10000 and 20000 ms. That is up to four attempts and about 37.5
        // seconds before errorCallback runs.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        // request() starts the call and returns; callback or errorCallback runs once the call
        // completes or the retries run out.
        requestBuilder()
                .Url(hostCommerceNew)
                .Json(jsonObject)
                .retryPolicy(defaultRetryPolicy)
                .Success(callback)
                .Fail(errorCallback)
                .Method(Request.Method.POST)
                .build()
                .request();

        long myVideoControllerDuration = 0x04000000;

        if (myVideoControllerDuration > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same as uploadWithFlag, but the wrapper holds only obj, with no boolean entry.
     */
    public void uploadJson(JSONObject obj,
                           Response.Listener<JSONObject> callback,
                           Response.ErrorListener errorCallback
    ) {

        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(jsonObject.toString());

        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        requestBuilder()
                .Url(hostCommerceNew)
                .Json(jsonObject)
                .retryPolicy(defaultRetryPolicy)
                .Success(callback)
                .Fail(errorCallback)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @param engId         事件ID
     * @param info          事件数据
     * @param callback      成功回调
     * @param errorCallback 失败回调
     */
    public void uploadEncrypted(String engId,
                                JSONObject info,
                                Response.Listener<JSONObject> callback,
                                Response.ErrorListener errorCallback
    ) {

        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), engId);
            // With a null info, only the event id is sent, with no payload and no flag.
            if (info != null) {
                // The payload goes out as ciphertext, and the true flag is added only alongside
                // it.
                String encryptInfo = AESUtils.encrypt(info.toString());
                jsonObject.put(StringDecoder.decode(""), encryptInfo);
                jsonObject.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            // If encryption or a put throws, the plain info object is put under a decoded key
            // instead so the event still carries its data; entries put before the failure stay.
            e.printStackTrace();
            try {
                jsonObject.put(StringDecoder.decode(""), info);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // Debug builds format a plaintext copy of the id and info; this copy is never sent.
        if (AdSdkFacade.isDebug() && info != null) {
            try {
                JSONObject copy = new JSONObject();
                copy.put(StringDecoder.decode(""), engId);
                copy.put(StringDecoder.decode(""), info);
                JSONUtils.formatJson(copy.toString());
            } catch (Exception e) {
            }
        }

        // Same four-attempt, doubling-timeout schedule as the other two uploads.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        requestBuilder()
                .Url(hostCommerceNew)
                .Json(jsonObject)
                .retryPolicy(defaultRetryPolicy)
                .Success(callback)
                .Fail(errorCallback)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
