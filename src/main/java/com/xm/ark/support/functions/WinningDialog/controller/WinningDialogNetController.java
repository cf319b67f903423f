/*
 * Builds and sends the two POST requests behind the winning-dialog controller. Each method
 * resolves its path through the inherited getUrl and packs its arguments into a JSON body. It then
 * hands the caller's listeners to a NetRequest made by the inherited requestBuilder, so results
 * reach the caller only through those listeners.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
    /**
     * Path for the wheel-coin request, decoded once when the class is initialised.
     */
    private static final String wheelDoublePath = StringDecoder.decode("");
    private static final String funNameKey = StringDecoder.decode("");

    /**
     * The constructor is protected; WinningDialogController, in the same package, creates the
     * instance.
     */
    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Sends coin, uid and oldCoin as three fields of one JSON body. If building the body or the
     * request throws, the exception is printed and no listener is called from here.
     */
    void requestWheelCoin(long uid, int coin, int oldCoin, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {

        String url = getUrl(wheelDoublePath);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), coin);
            json.put(StringDecoder.decode(""), uid);
            json.put(StringDecoder.decode(""), oldCoin);
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the caller's string as a single JSON string field without parsing it. Any exception
     * here is dropped without logging.
     */
    void requestThirdParty(String jsonString, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), jsonString);
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
        }
    }
}
