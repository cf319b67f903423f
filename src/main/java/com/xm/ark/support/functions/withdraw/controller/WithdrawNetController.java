/*
 * Sends POST requests with JSON bodies to the withdrawal endpoints, passing the caller's Volley
 * success and failure listeners straight to the request builder inherited from BaseNetController.
 * Each method follows the same steps: it builds a URL, puts its arguments into a new JSONObject
 * under decoded keys, then builds and fires the request. withDraw builds its URL with the
 * inherited getUrl. The other methods build a full URL from the commerce host with
 * NetSeverUtils.getUrl and two decoded path segments.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    /**
     * Decoded once when the class loads and returned by getFunName on every call.
     */
    private static final String funName = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return funName;
    }

    /**
     * Only this request sets a success code of 1; the other methods leave the builder's default in
     * place.
     */
    public void withDraw(String userId,
                         Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pointsAllWithdrawPage; the two differ only in the decoded path segments of the
     * URL. The body carries just the user id.
     */
    public void pointsWithdrawPage(String userId,
                         Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void pointsAllWithdrawPage(String userId,
                         Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the wallet and withdraw id. The overload below adds taskType as a third field under
     * its own key and otherwise matches this one.
     */
    public void withdrawApplyWithdrawId(String wallet,String withdrawId,Response.Listener<JSONObject> success,
                                        Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), wallet);
            json.put(StringDecoder.decode(""), withdrawId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * taskType is stored as a JSON number, not a string.
     */
    public void withdrawApplyWithdrawId(int taskType, String wallet,String withdrawId,Response.Listener<JSONObject> success,
                                        Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), wallet);
            json.put(StringDecoder.decode(""), withdrawId);
            json.put(StringDecoder.decode(""), taskType);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
