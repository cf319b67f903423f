/*
 * Process-wide singleton over SignDialogNetController for two sign-in dialog requests: whether to
 * show an ad on close, and doubling the reward. Each method posts an event with what 0 before the
 * request. On success it posts what 1 with the response parsed into a bean by fastjson, and on
 * failure what 2 with no data. A dialog follows a request by subscribing to ZjtxSignInShowAdEvent
 * or ZjtxSignInDataEvent.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 赚金天下签到弹窗的请求：翻倍、关闭时是否出广告；结果经 EventBus 发给弹窗
 */
public class ZjtxSignInDialogController {

    /**
     * volatile is needed for the double-checked locking in getIns, so another thread never sees a
     * half-built instance.
     */
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    /**
     * The first caller's context builds the instance, and the contexts passed later are ignored.
     */
    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int coinValue) {
        // Posted before the request is sent, so the subscriber gets what 0 ahead of any result.
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestShowAd(coinValue, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The JSON is turned back into text and parsed into the bean. Fields the response
                // lacks keep their default values.
                SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error event carries no bean, so subscribers must handle null data for what
                // 2.
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
            }
        });
    }

    public void postDouble() {
        // Same 0, 1, 2 sequence as hasShowCloseAd, but the events are ZjtxSignInDataEvent.
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDoubleSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new ZjtxSignInDataEvent(1, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
            }
        });
    }
}
