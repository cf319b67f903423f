/*
 * Drives the sign-in dialog's network actions and reports their progress on the default EventBus
 * instead of through callbacks. One lazily created instance owns a single SignDialogNetController
 * built on the application context. Each public method fires the matching request and parses a
 * JSON response into a bean with fastjson. It then posts an event with a status code, and the bean
 * on success. The ad and double flows post code 0 before sending, then 1 or 2, while the Jdd award
 * flow posts only 2 or 3.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {
    private static volatile SignInDialogController instance;
    private final SignDialogNetController netController;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an activity alive.
     */
    private Context appContext;

    private SignInDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    /**
     * Uses double-checked locking over the volatile instance, so only the first caller's context
     * is used and later contexts are ignored.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * Code 0 is posted synchronously before the request is sent, so subscribers always receive it
     * first. Code 1 with the parsed bean or code 2 follows when the server answers, and nothing
     * follows if the request could not be built.
     */
    public void hasShowCloseAd(int mCoinValue) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestShowAd(mCoinValue, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, bean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInShowAdEvent(2));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Follows the same 0, then 1 or 2, event sequence as hasShowCloseAd, but with SignInDataEvent
     * and a SignInDoubleBean, and no coin value is sent.
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));

        netController.requestDoubleSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, bean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInDataEvent(2));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike the other two flows, this posts no start event, so subscribers hear only the outcome.
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestJddSignAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInJddAwardBean bean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean or a coin count of 0 is handled like a failed request: both post
                // code 3 without a bean, so only a non-zero coin count yields code 2 with the
                // bean.
                if (bean != null && bean.getCoinCount() != 0) {
                    //请求成功并有京币奖励
                    EventBus.getDefault().post(new SignInJddDataEvent(2, bean));
                } else {
                    //请求成功但无京币奖励
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求失败
                EventBus.getDefault().post(new SignInJddDataEvent(3));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
