/*
 * Sends the promotion-link lookup as a POST with a JSON body, to a URL that BaseNetController's
 * getUrl builds from the decoded endpoint.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String endpoint = StringDecoder.decode("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(final int adId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(endpoint);
        try {
            JSONObject params = new JSONObject();
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            // The body carries the product id from the scene ad service and the requested
            // promotion id, each under a decoded key.
            params.put(StringDecoder.decode(""), adService.getPrdId());
            params.put(StringDecoder.decode(""), adId);

            requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST)
                    .build().request();

        } catch (Exception e) {
            // Any exception while building the request is only printed, and neither listener
            // fires, so the caller's callback gets no result.
            e.printStackTrace();
        }
    }
}
