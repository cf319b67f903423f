/*
 * Coordinates two reward-doubling calls for a winning dialog and reports their progress over the
 * default EventBus instead of returning results. A single shared instance owns one
 * WinningDialogNetController, which sends the HTTP requests. This class only wraps each call with
 * events: one posted before sending, one on success and one on failure. Callers subscribe to
 * WheelEvent or ThirdPartyDataEvent to follow the outcome.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    /**
     * Marked volatile so the double-checked lock in getIns gives other threads a fully built
     * instance.
     */
    private static volatile WinningDialogController instance;
    private final WinningDialogNetController netController;
    private Context context;

    private WinningDialogController(Context context) {
        // Keeps the application context so the singleton does not hold on to a short-lived
        // Activity. The same context is handed to the network controller.
        this.context = context.getApplicationContext();
        netController = new WinningDialogNetController(this.context);
    }

    /**
     * Only the first caller's context is used. Once the instance exists, later contexts are
     * ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes the error to the shared handler, then posts WheelEvent 11 so listeners that saw event
     * 10 learn the request ended.
     */
    private void onNetError(VolleyError error) {
        NetErrorHandler.handleNetError(context, error);
        EventBus.getDefault().post(new WheelEvent(11));
    }

    public void requestWheelCoinDouble(long uid, int coin, int oldCoin) {
        // Event 10 is posted before sending. It is followed by 12 from the success listener or,
        // through onNetError, by 11 on error.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelCoin(uid, coin, oldCoin, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(12));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onNetError(error);
            }
        });
    }

    public void thirdPartyDouble(String thirdPartyData) {
        // Follows the same pattern with ThirdPartyDataEvent: 0 before sending, 1 on success and 2
        // on error. The response body is not forwarded, and the error path skips NetErrorHandler.
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdParty(thirdPartyData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            }
        });
    }
}
