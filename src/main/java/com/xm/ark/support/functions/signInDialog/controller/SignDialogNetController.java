/*
 * Sends the sign-in dialog's three server calls through the BaseNetController request builder: a
 * POST for the doubled sign-in reward, a GET that reports a shown ad with a coin value, and a POST
 * for the Jdd sign-in award. Each call builds its URL with getUrl and attaches an empty JSON
 * object. It then passes the caller's Volley success and error listeners straight to the request,
 * so SignInDialogController gets results only through those listeners.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签到弹框网络请求
 */
public class SignDialogNetController extends BaseNetController {
    private static final String endpoint = StringDecoder.decode("");

    public SignDialogNetController(Context context) {
        super(context);
    }

    /**
     * Overrides the base controller's name with a decoded constant, which is decoded again on
     * every call.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    /**
     * If building or sending throws, the exception is swallowed, so neither listener runs and the
     * caller gets no callback at all.
     */
    public void requestDoubleSign(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(responseListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // 请求构建异常时忽略
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void requestShowAd(int coin, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The coin value is added as text to the end of the decoded second argument; a coin of 20
        // makes that argument end in "20".
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + coin);

        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(responseListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            // 请求构建异常时忽略
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Package-private, so only code in this package, such as SignInDialogController, can request
     * the award.
     */
    void requestJddSignAward(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(responseListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // 请求构建异常时忽略
        }
        for (int i = 0; i < 10; i++) {}
    }
}
