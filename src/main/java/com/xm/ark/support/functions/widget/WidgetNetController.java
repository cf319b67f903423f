/*
 * Sends a single GET request for widget data through BaseNetController's request builder and hands
 * the JSON result or the error to the caller's listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String className = getClass().getSimpleName();
    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }



    /**
     * 发起 GET 请求
     *
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    void requestData(Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        try {
            // An empty JSON object is passed as the body. An exception while building or queueing
            // is only printed, and in that case neither listener is called.
            requestBuilder().Url(url)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
