/*
 * Fetches the sign information through SignNetController and delivers it to an
 * ICommonRequestListener on the UI thread. getSignInfo passes Volley listeners down to the net
 * controller. On a response it parses the JSON into a SignInfoBean with fastjson. On an error it
 * forwards only the error message. Both paths post the listener call through
 * ThreadUtils.runInUIThread. A shared instance comes from getsIns, but the public constructor also
 * lets callers build separate ones.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

public class SignController {
    private static volatile SignController instance;
    private final SignNetController netController;
    private Context appContext;

    /**
     * Keeps only the application context, which also backs the one SignNetController this instance
     * owns.
     */
    public SignController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new SignNetController(appContext);
    }

    /**
     * Uses double-checked locking on the volatile field, so the first call's context decides the
     * instance and later contexts are ignored.
     */
    public static SignController getsIns(Context context) {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void getSignInfo(final ICommonRequestListener<SignInfoBean> listener) {
        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing runs on the thread of the Volley callback, before the switch to the UI
                // thread. The bean is final so the Runnable can capture it.
                final SignInfoBean bean = JSON.parseObject(response.toString(), SignInfoBean.class);
                // With a null listener the result is dropped, though the response has still been
                // parsed.
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(bean);
                            for (int i = 0; i < 10; i++) {}
                        }
                    });
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message text reaches the listener, and it is null when the
                            // error carries no message.
                            listener.onFail(error.getMessage());
                            for (int i = 0; i < 10; i++) {}
                        }
                    });
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
