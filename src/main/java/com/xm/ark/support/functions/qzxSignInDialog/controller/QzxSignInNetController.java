/*
 * Posts a statistics record straight onto the base class's mRequestQueue, picking between two
 * decoded URLs by AdSdkFacade.isTestMode. The inner body holds the SDK request header, the
 * caller's content, the Android id and the strategy key. An outer object wraps that body with two
 * numeric fields set to 0.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {

    private final String logTag = getClass().getSimpleName();
    private       Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void sendRequest(String strategyKey, JSONObject content, Response.Listener<JSONObject> completeListener, Response.ErrorListener errorListener) {

        String url = StringDecoder.decode("");
        if (AdSdkFacade.isTestMode()) {
            url = StringDecoder.decode("");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader());
            body.put(StringDecoder.decode(""), content);
            body.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            body.put(StringDecoder.decode(""), strategyKey);

            jsonObject.put(StringDecoder.decode(""), body);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);

            // Without an explicit method, Volley's JsonObjectRequest uses POST when the body is
            // non-null, as it always is here.
            Request<JSONObject> objectRequest = new JsonObjectRequest(
                    url,
                    jsonObject,
                    completeListener,
                    errorListener
            );
            // Caching is switched off so each send reaches the server instead of returning a
            // stored response.
            objectRequest.setShouldCache(false);
            // A JSONException skips this line silently, so nothing is queued and neither listener
            // is called.
            mRequestQueue.add(objectRequest);
        } catch (JSONException e) {
        }
    }
}
