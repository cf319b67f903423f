/*
 * Sends user step and coin requests through the builder inherited from BaseNetController. Each
 * public method resolves its endpoint with getUrl, fills a JSONObject body from its arguments, and
 * sends it with the caller's listeners. Any exception while building or sending is caught and
 * printed, so the caller then gets no callback at all.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String simpleName = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Supplies the function name that BaseNetController asks subclasses for.
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    /**
     * GET with an empty JSON object as body; the response goes straight to the caller's listener.
     */
    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String newUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(newUrl)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * POSTs a step record; the step field is included only when countStep is positive, so 0 or a
     * negative count sends only the type and day.
     */
    public void uploadStepCount(int countType, int countStep, String countDay, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String newUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), countType);
            // For example countStep 0 leaves the step field out of the body instead of sending 0.
            if (countStep > 0) {
                jsonObject.put(StringDecoder.decode(""), countStep);
            }
            jsonObject.put(StringDecoder.decode(""), countDay);
            requestBuilder()
                    .Url(newUrl)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 以 PUT 方式提交步数
     */
    public void updateStepCount(int currentStep,
                                int standardStep,
                                String countDay, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        String newUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), currentStep);
            jsonObject.put(StringDecoder.decode(""), standardStep);
            jsonObject.put(StringDecoder.decode(""), countDay);
            requestBuilder()
                    .Url(newUrl)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(error)
                    .Method(Request.Method.PUT)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 领取乐币：奖励类型、场景类型和附加信息
     */
    public void addCoin(int type, int sceneType, String extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Shares postCoinRequest with submitCoinTask; only the endpoint path differs.
        postCoinRequest(getUrl(StringDecoder.decode("")), type, sceneType, extra, listener, errorListener);
    }

    /**
     * 提交乐币任务：任务类型、场景类型和附加信息
     */
    public void submitCoinTask(int type, int sceneType, String extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same body and POST method as addCoin, sent to its own path.
        postCoinRequest(getUrl(StringDecoder.decode("")), type, sceneType, extra, listener, errorListener);
    }

    /**
     * Builds the shared three-field POST body for both coin calls; with org.json a null extra
     * removes that key, so it is left out of the body.
     */
    private void postCoinRequest(String url, int type, int sceneType, String extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), sceneType);
            jsonObject.put(StringDecoder.decode(""), extra);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
