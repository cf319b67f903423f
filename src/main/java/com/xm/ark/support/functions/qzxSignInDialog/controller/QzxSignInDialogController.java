/*
 * A shared singleton that forwards a strategy key and JSON content to QzxSignInNetController and
 * reports progress as EventBus WheelEvents. It posts code 1 before sending, code 3 with null on
 * success and code 2 on a Volley error.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Reports sign-in statistics and posts wheel events for the request state.
 */
public class QzxSignInDialogController {

    private static volatile QzxSignInDialogController instance;
    private                 QzxSignInNetController    netController;
    private                 Context                   context;

    private static String defaultValue = StringDecoder.decode("");

    private QzxSignInDialogController(Context context) {
        // Both this field and the net controller hold the application context, which outlives any
        // single screen.
        this.context = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String strategyKey, JSONObject content) {
        // This is posted before the request is built, so if building fails inside sendRequest only
        // this event is seen.
        EventBus.getDefault().post(new WheelEvent(1));

        netController.sendRequest(strategyKey, content, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response body is not read; subscribers learn only that the request
                // succeeded.
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
