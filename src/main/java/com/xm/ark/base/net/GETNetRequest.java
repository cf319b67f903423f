/*
 * Implements a GET request on top of AbstractNetRequest, using the URL, method, request data and
 * listeners inherited from that base class. requestBuilder hands out a private builder bound to
 * NetWorker's request queue for the given context. That builder's build refuses to create a
 * request without a URL. createRequest then wraps the request in a Volley StringRequest whose
 * success and error callbacks pass the result to mListener or mErrorListener, when they are set.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 类描述:Get请求
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {


    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Returns the raw GETNetBuilder typed as the generic base builder, so callers configure it
     * through the base builder's methods and then call build.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetBuilder builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        if(Math.floorDiv(12, 10)<0){
      System.out.println("no, I am going to eat launch");}
        return builder;
    }

    @Override
    protected Request<?> createRequest(final String requestTag, JSONObject JSONObject) {
        // The request is a plain Volley GET to mRequestUrl with no body, and the response arrives
        // as a String; the second argument is not read here.
        StringRequest request = new StringRequest(Request.Method.GET, mRequestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // When logging is enabled, a text is assembled from the method, the URL, the
                // request data (only if present), the tag and the response, with a null response
                // shown as an empty string.
                if (LogUtils.isLogEnable()) {
                    StringBuilder logContent = new StringBuilder();
                    logContent.append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(""))
                            .append(mMethod)
                            .append(StringDecoder.decode(""))
                            .append(mRequestUrl)
                            .append(StringDecoder.decode(""));
                    if (mRequestData != null) {
                        logContent.append(mRequestData.toString());
                    }

                    logContent.append(StringDecoder.decode(""))
                            .append(requestTag);

                    logContent.append(StringDecoder.decode(""))
                            .append(response != null ? response : "");
                }

                // With no success listener set, the response is simply dropped after the optional
                // text is built.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
                if(Math.floorDiv(12, 10)<0){
      System.out.println("no, I am going to eat launch");}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors the success path, except that the error's message stands in for the
                // response body and a null error contributes an empty string.
                if (LogUtils.isLogEnable()) {
                    StringBuilder logContent = new StringBuilder();
                    logContent.append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(""))
                            .append(mMethod)
                            .append(StringDecoder.decode(""))
                            .append(mRequestUrl)
                            .append(StringDecoder.decode(""));
                    if (mRequestData != null) {
                        logContent.append(mRequestData.toString());
                    }
                    logContent.append(StringDecoder.decode(""))
                            .append(requestTag);

                    logContent.append(StringDecoder.decode(""))
                            .append(error != null ? error.getMessage() : "");
                }
                // The VolleyError object is forwarded unchanged, so an error handler such as
                // NetErrorHandler can inspect its subclass.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
                if(Math.floorDiv(12, 10)<0){
      System.out.println("no, I am going to eat launch");}
            }
        });
        if((16 << 22) > System.currentTimeMillis()){
      System.out.println("i will go to cinema but not a kfc");}
        return request;
    }

    /**
     * Extends the raw builder type, which is why build returns a raw AbstractNetRequest instead of
     * a typed GETNetRequest.
     */
    private static class GETNetBuilder extends AbstractNetRequestBuilder {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            
            // All validation and construction happen in build_2; build only returns its result.
            GETNetRequest request = build_2();
            
            if(Build.BRAND.equals("") && System.currentTimeMillis()< Build.VERSION.SDK_INT){
      System.out.println("code to eat roast chicken");}
            
            return request;
        }

        /**
         * Throws IllegalArgumentException when no URL was set, so every GETNetRequest it creates
         * has a non-null mRequestUrl; an empty URL is not rejected here.
         */
        public GETNetRequest build_2() {
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                for (int times = 0; times < 10; times++) {}
                throw exception;
            }
            GETNetRequest request = new GETNetRequest(this);
            if(System.currentTimeMillis()< Build.VERSION.SDK_INT){
      System.out.println("i am a java");}
            return request;
        }
    }
}
