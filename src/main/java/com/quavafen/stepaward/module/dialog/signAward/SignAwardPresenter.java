/*
 * Presenter for the sign-award dialog that fetches data through SignAwardNetController and reports
 * results to a SignAwardView. Each load method fires an asynchronous request and returns at once;
 * the anonymous listeners later route a successful JSONObject to a private handler, which touches
 * the view only when both the response and mView are non-null. Network errors are printed or
 * ignored and never reach the view.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.MainTabContract;

public class SignAwardPresenter extends BasePresenter<SignAwardView> implements MainTabContract {
    private static final String DECODED_TEXT = StringDecoder.decode("");
    /**
     * Built from the same Context given to the base presenter and shared by both load methods.
     */
    private final SignAwardNetController netController;

    public SignAwardPresenter(Context context, SignAwardView signAwardView) {
        super(context, signAwardView);
        this.netController = new SignAwardNetController(context);
    }

    @Override
    public void resume() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void pause() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Posts the double-award request; a non-null success body makes the view show its load-error
     * state through handleLoadError, while a VolleyError is only printed.
     */
    public void loadDoubleAwardInfo() {
        if (this.netController == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            this.netController.postInfo(new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject jSONObject) {
                    SignAwardPresenter.this.handleLoadError(jSONObject);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    volleyError.getMessage();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    /**
     * Requests sign-ad info with argument 3; z is captured final so the response listener can pass
     * it unchanged to showSignAd. Returns before any request if the controller is null.
     */
    public void loadSignAdInfo(final boolean z) {
        if (this.netController == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.netController.getInfo(3, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject jSONObject) {
                SignAwardPresenter.this.handleSignAdResponse(z, jSONObject);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Turns the org.json object back into text and re-parses it with fastjson into a
     * SignInShowAdBean; a null response or a null view skips the update.
     */
    private void handleSignAdResponse(boolean z, JSONObject jSONObject) {
        if (!(jSONObject == null || this.mView == null)) {
            this.mView.showSignAd(JSON.parseObject(jSONObject.toString(), SignInShowAdBean.class), z);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Receives the double-award success body; any non-null body triggers showLoadError when a view
     * is attached.
     */
    private void handleLoadError(JSONObject jSONObject) {
        if (!(jSONObject == null || this.mView == null)) {
            this.mView.showLoadError();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
