/*
 * Issues the commerce configuration request: requestCommerce builds a POST to a path under the
 * commerce host and passes the caller's success and failure listeners straight to the request
 * builder inherited from BaseNetController.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController{

    private final String funName = StringDecoder.decrypt("");

    protected CommerceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decrypt("");
    }

    protected void requestCommerce(Response.Listener<JSONObject> success, Response.ErrorListener fail){
        String url = getHostCommerceNew(StringDecoder.decrypt(""));
        requestBuilder()
               .Url(url)
               .Success(success)
               .Fail(fail)
               .Method(Request.Method.POST)
               .build()
               .request();
    }
}
