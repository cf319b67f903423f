/*
 * Sends bind and login-state requests for UserBindManager to the host returned by
 * NetSeverUtils.getHostCommerceNew. Each of the four request methods targets one of four fixed
 * paths. getNewUrl joins that host, getFunName and the path into the URL. Every request is a POST,
 * and the JSON body comes from the arguments or is null when there are none. Results go unchanged
 * to the caller's listeners.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxBindNetController extends BaseNetController {
    /**
     * Paths appended by getNewUrl: bind, info, login state and batch key/value binding, in that
     * order.
     */
    private static final String bindPath = StringDecoder.decode("");
    private static final String infoPath = StringDecoder.decode("");
    private static final String loginPath = StringDecoder.decode("");
    private static final String batchBindPath = StringDecoder.decode("");

    /**
     * Protected, so only classes in this package, such as UserBindManager, create it.
     */
    protected WxBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String path) {
        // Overrides the base URL building so every request here uses the commerce host with this
        // controller's function name.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * Sends the user's icon, nickname and ids; with org.json a null value removes its key, so null
     * ids are simply omitted from the body.
     */
    public void bindWx(String icon, String nickName, String openId, String unionId, Response.Listener<JSONObject> successListener,
                       Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), icon);
            jsonObject.put(StringDecoder.decode(""), nickName);
            jsonObject.put(StringDecoder.decode(""), openId);
            jsonObject.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .Url(getNewUrl(bindPath))
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void fetchInfo(Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {

        // POST with a null JSON body; the caller parses the response itself.
        requestBuilder()
                .Url(getNewUrl(infoPath))
                .Json(null)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void fetchBindState(Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        // Login-state query used by fetchLoginResult; null body, result handled by
        // UserBindManager's login handlers.
        requestBuilder()
                .Url(getNewUrl(loginPath))
                .Json(null)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Posts every map entry as a two-field JSON object in one array, so a one-entry map sends a
     * one-element array and an empty map sends an empty array.
     */
    public void bindWxEntries(Map<String, String> bindEntries, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {

        JSONArray mJSONArray = new JSONArray();
        for (Map.Entry<String, String> entry : bindEntries.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), entry.getKey());
                jsonObject.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJSONArray.put(jsonObject);
        }
        requestBuilder()
                .Url(getNewUrl(batchBindPath))
                .JsonArray(mJSONArray)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
