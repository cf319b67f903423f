/*
 * Builds POST requests to the commerce host for the Alipay login flow: one fetches a login sign,
 * and one binds an Alipay identity to the account. Each URL comes from NetSeverUtils.getUrl,
 * combining the host, a decoded service segment and a path held in a static field. Responses and
 * errors go straight to the caller's Volley listeners, with no handling here.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    private static final String endpointPath = StringDecoder.decode("");
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * 获取支付宝登录sign
     */
    public void getAiLoginSign(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Sends no JSON body; the server's reply, success or failure, is handled wholly by the two
        // listeners.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), aiLoginSignPath);

        requestBuilder().Url(url)
                .Json(null)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 绑定支付宝
     */
    public void bindAli(String openId,String aliUserId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent, carrying
        // whatever fields were added before the failure.
        try {
            body.put(StringDecoder.decode(""), openId);
            body.put(StringDecoder.decode(""), aliUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);

        requestBuilder().Url(url)
                .Json(body)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Supplies the name that BaseNetController requests from its subclasses.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

}
