/*
 * Issues the GET request that fetches a WeChat task, reusing BaseNetController's URL building and
 * request builder.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    private final static String urlPrefix = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestWxTask(String functionMark, Response.Listener<JSONObject> successListener,
                       Response.ErrorListener errorListener){
        // The function mark is appended to the fixed prefix and resolved through getUrl; the body
        // is an empty JSON object, and both listeners go straight to the request.
        String url = getUrl(urlPrefix + functionMark);
        JSONObject head = new JSONObject();
        requestBuilder().Url(url).Json(head).Success(successListener).Fail(errorListener).Method(Request.Method.GET).build().request();
    }
}
