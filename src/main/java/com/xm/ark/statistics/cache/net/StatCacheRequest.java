/*
 * A Volley request for statistics uploads that carries two extra success listeners beside those of
 * the base NetRequest. The builder wraps a NetRequest.NetRequestBuilder: method, URL, JSON and
 * error listener go to it, while the success and internal listeners stay on the builder and are
 * copied into the request. The constructor installs mListener, which the success callback in
 * createRequest invokes. mListener first gives the internal listener the JSON saved by
 * transformJson, then gives the response to the success listener. Failures go only to
 * mErrorListener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheRequest extends NetRequest {

    /**
     * Stays null until transformJson runs. If a response arrives before that, the internal
     * listener receives null.
     */
    private JSONObject transformedJson;
    private final Response.Listener<JSONObject> successListener;
    private final Response.Listener<JSONObject> internalListener;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        successListener = builder.successListener;
        internalListener = builder.internalListener;

        // Assigned after super(...), so it replaces any mListener the base constructor set. The
        // order inside matters: the internal hook (the cache delegate) sees the sent body before
        // the caller's success listener sees the response.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The internal listener receives the request body that was sent, not the response
                if (internalListener != null) {
                    internalListener.onResponse(transformedJson);
                }
                if (successListener != null) {
                    successListener.onResponse(response);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
    }

    @Override
    protected Request<?> createRequest(final String requestTag, JSONObject JsonRequest) {

        // Wraps the payload in a QuavafenJsonObjectGzipRequest. mSuccessCode is passed along to
        // that request. Its success and error callbacks forward to mListener and mErrorListener
        // when those are non-null.
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(
                mMethod,
                mRequestUrl,
                JsonRequest,
                requestTag,
                response -> {

                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");

                    StringDecoder.decrypt("");
                    String requestType = StringDecoder.decrypt("") + mMethod;
                    StringDecoder.decrypt("");
                    String requestURL = StringDecoder.decrypt("") + mRequestUrl;
                    StringDecoder.decrypt("");
                    String requestJson = StringDecoder.decrypt("") + (mRequestData != null ? mRequestData.toString() : "");

                    StringDecoder.decrypt("");
                    String requestTagLog = StringDecoder.decrypt("") + requestTag;

                    StringDecoder.decrypt("");
                    String responeStr = StringDecoder.decrypt("");

                    String responseData = responeStr + (response != null ? response.toString() : "");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    // mListener is the wrapper from the constructor, so both the internal and the
                    // success listener run from this point.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                },
                error -> {
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");

                    StringDecoder.decrypt("");

                    String requestType = StringDecoder.decrypt("") + mMethod;
                    StringDecoder.decrypt("");
                    String requestURL = StringDecoder.decrypt("") + mRequestUrl;

                    StringDecoder.decrypt("");
                    String requestJson = StringDecoder.decrypt("") + (mRequestData != null ? mRequestData.toString() : "");

                    StringDecoder.decrypt("");
                    String requestTagLog = StringDecoder.decrypt("") + requestTag;
                    StringDecoder.decrypt("");
                    String errorLog = StringDecoder.decrypt("") + (error != null ? error.getMessage() : "");
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    // mErrorListener is what setErrorListener handed to the base builder through
                    // Fail. The internal listener is never called on failure.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                },
                mSuccessCode
        );
        // A policy set on the builder wins. The fallback DefaultRetryPolicy(30000, 0, 1.0F) allows
        // a 30 000 ms timeout with 0 retries, so a stalled upload fails after one attempt of about
        // 30 seconds, and backoff never applies.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        String logPreFix = StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");

        StringDecoder.decrypt("");
        StringDecoder.decrypt("");

        String requestType = StringDecoder.decrypt("") + mMethod;
        StringDecoder.decrypt("");

        String requestURL = StringDecoder.decrypt("") + mRequestUrl;

        if (mRequestArray != null) {
            StringDecoder.decrypt("");
            String requestData = StringDecoder.decrypt("") + mRequestArray.toString();

        } else {
            StringDecoder.decrypt("");
            String requestData = StringDecoder.decrypt("") + (mRequestData != null ? mRequestData.toString() : "");
        }

        StringDecoder.decrypt("");
        String requestTagLog = StringDecoder.decrypt("") + requestTag;
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return request;
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the exact body produced by the base transform, so that mListener can later hand it
        // to the internal listener. A second call overwrites the stored value.
        transformedJson = super.transformJson();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return transformedJson;
    }

    /**
     * Request-level settings go straight into requestBuilder. The two JSON listeners are held here
     * until build() copies them into the request.
     */
    public static class StatCacheRequestBuilder {

        private Response.Listener<JSONObject> successListener;

        private Response.Listener<JSONObject> internalListener;
        private final NetRequest.NetRequestBuilder requestBuilder;

        public StatCacheRequestBuilder(Context context) {
            requestBuilder = NetRequest.requestBuilder(context);
        }


        /**
         * Takes Volley Request.Method constants. The controller passes Request.Method.POST.
         */
        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject requestJson) {
            requestBuilder.Json(requestJson);
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored in the base builder, where it becomes the request's mErrorListener.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.requestBuilder.Fail(errorListener);
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Package-private, so only classes in this package, such as the controller, can attach the
         * internal hook.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> internalListener) {
            this.internalListener = internalListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Each call creates a new request from the same wrapped NetRequestBuilder and from the
         * listeners set so far. Setters called later therefore affect only requests built
         * afterwards.
         */
        public StatCacheRequest build() {
            StatCacheRequest request = new StatCacheRequest(this);
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }
}
