/*
 * Builds the GET request for sign information on top of BaseNetController, using getUrl with a
 * decoded path and an empty JSON body.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignNetController extends BaseNetController {


    /**
     * Protected constructor; SignController creates it from the same package.
     */
    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * Nothing here catches exceptions, unlike the sign-in dialog requests. A failure while
     * building or sending therefore propagates up through getSignInfo to its caller.
     */
    void requestSignInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        requestBuilder().Url(url).Json(json).Success(responseListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
