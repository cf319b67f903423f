/*
 * Handles event reporting. reportEvent records an event id and its parameters in LocalStatsStore
 * instead of sending them. requestXmsensors wraps a batch of events under a decoded key and POSTs
 * it to the Xmsensors host with the caller's listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocalStatsStore;

public class XmsensorsNetController extends BaseNetController{

    private final String funName = StringDecoder.decrypt("");

    protected XmsensorsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decrypt("");
    }


    public void reportEvent(String eventId, JSONObject params){
        // Stores the event locally only; nothing here passes it to requestXmsensors.
        LocalStatsStore.getInstance(mContext).record(eventId, params);
    }

    protected void requestXmsensors(JSONObject events, Response.Listener<JSONObject> success, Response.ErrorListener fail){
        String url = getHostXmsensors(StringDecoder.decrypt(""));
        String eventsKey = StringDecoder.decrypt("");
        try {
            JSONObject requestParms = new JSONObject();
            requestParms.put(eventsKey, events);
            requestBuilder()
                    .Url(url)
                    .Json(requestParms)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If the events cannot be put into the body, the trace is printed, no request is sent
            // and neither listener is called.
            e.printStackTrace();
        }
    }
}
