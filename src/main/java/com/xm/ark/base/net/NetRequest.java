/*
 * Builds signed JSON requests and sends them through the Volley RequestQueue that NetWorker
 * returns for a context. A caller gets a NetRequestBuilder from requestBuilder, sets the URL,
 * body, callbacks, method and success code, and calls build, which checks the URL and copies the
 * builder's fields into a NetRequest. request or requestOpen then makes a signed header string
 * with transformHearer and wraps the body with transformJson. It passes both to createRequest and
 * adds the resulting QuavafenJsonObjectRequest to the queue. The two send methods differ only in
 * which EncodeUtils signing routine they apply to the header.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义网络请求
 */
public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * Sent instead of mRequestData only when it is non-null and non-empty; see transformJson.
     */
    protected JSONArray mRequestArray;
    /**
     * After build this is never null, because the builder substitutes an empty JSONObject for a
     * missing body.
     */
    protected JSONObject mRequestData;
    /**
     * Holds because build throws IllegalArgumentException when no URL was set.
     */
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    /**
     * When null, createRequest falls back to a 30000 ms timeout with one retry.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    protected RequestQueue mRequestQueue;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    protected int mMethod;
    /**
     * Passed unchanged as the last argument of the request constructor; the builder default is 0.
     */
    protected int mSuccessCode;

    /**
     * Copies references, not contents, so a NetRequest shares its JSON objects and listeners with
     * the builder that made it.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Binds the queue to a new builder, so every request built from it is added to that queue when
     * sent.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        RequestQueue requestQueue = NetWorker.getRequestQueue(context);
        NetRequestBuilder aTransparent =NetRequestBuilder.createBuilder(context, requestQueue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aTransparent;
    }

    /**
     * The success and error lambdas both assemble log text from the method, URL, body and header,
     * then forward to the matching listener. The header string goes to the request as its fourth
     * argument, separate from the JSON body.
     */
    protected Request<?> createRequest(String heard, JSONObject json) {
        Request<?> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, json, heard,
                response -> {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(mMethod);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(mRequestUrl);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    if (mRequestData != null) {
                        logMessage.append(mRequestData.toString());
                    }
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(heard);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    if (response != null) {
                        logMessage.append(response.toString());
                    }
                    logMessage.toString();
                    StringDecoder.decode("");
                    // With no success listener the response stops here.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    for (int i = 0; i < 10; i++) {}
                },
                error -> {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(mMethod);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(mRequestUrl);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    if (mRequestData != null) {
                        logMessage.append(mRequestData.toString());
                    }
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    logMessage.append(heard);
                    logMessage.toString();
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecoder.decode(""));
                    // The error is null-checked before its message is read, so a null error still
                    // reaches the listener below.
                    if (error != null) {
                        logMessage.append(error.getMessage());
                    }
                    logMessage.toString();
                    StringDecoder.decode("");
                    // With no error listener the failure stops here.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                },
                mSuccessCode);
        // Volley's DefaultRetryPolicy grows the timeout by timeout times the multiplier on each
        // retry. The default here therefore tries at most twice: first with 30000 ms, then with
        // 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(StringDecoder.decode(""));
        logMessage.append(mMethod);
        logMessage.toString();
        logMessage = new StringBuilder();
        logMessage.append(StringDecoder.decode(""));
        logMessage.append(mRequestUrl);
        logMessage.toString();
        logMessage = new StringBuilder();
        logMessage.append(StringDecoder.decode(""));
        // The log prefers the array whenever it is non-null, even if empty, whereas transformJson
        // sends it only when non-empty.
        if (mRequestArray != null) {
            String requestArray = mRequestArray.toString();
            logMessage.append(requestArray);
        } else if (mRequestData != null) {
            logMessage.append(mRequestData.toString());
        }
        logMessage.toString();
        logMessage = new StringBuilder();
        logMessage.append(StringDecoder.decode(""));
        logMessage.append(heard);
        logMessage.toString();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    /**
     * Uses the regular signature. A JSONException while building the header is only printed:
     * nothing is queued and neither listener is called.
     */
    public final void request() {
        try {
            String heard = transformHearer(false);
            JSONObject jsonObject = transformJson();
            Request<?> request = createRequest(heard, jsonObject);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same flow as request, but signs the header with EncodeUtils.openSignFromJson instead of
     * signFromJson.
     */
    public final void requestOpen() {
        try {
            String heard = transformHearer(true);
            JSONObject jsonObject = transformJson();
            Request<?> request = createRequest(heard, jsonObject);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fetches the common header object from NetSeverUtils and adds the current time in
     * milliseconds. It signs the object, stores the signature in it and serializes it. The
     * timestamp is added before signing, so the signature covers it. The signature is added after,
     * so it is not part of its own input.
     */
    protected String transformHearer(boolean open) throws JSONException {
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        phead.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = open ? EncodeUtils.openSignFromJson(phead) : EncodeUtils.signFromJson(phead);
        phead.put(StringDecoder.decode(""), sign);
        // Runs on the already signed object, so anything it adds is outside the signed content.
        SecureVerifier.SecureVerifyAdHead(phead);
        String heard = phead.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return heard;
    }



    /**
     * A non-empty array wins. Otherwise the object is used, so JsonArray(new JSONArray()) together
     * with Json(obj) sends obj. Through the builder, mRequestData reaching getParamJsonObject is
     * never null.
     */
    protected JSONObject transformJson() {
        JSONObject json = null;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            json = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            json = NetSeverUtils.getParamJsonObject(mRequestData);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    /**
     * 请求构造器
     */
    public static class NetRequestBuilder {

        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;
        /**
         * Requests default to POST unless Method is called.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;

        /**
         * Private, so callers obtain builders through createBuilder, which also attaches the
         * queue.
         */
        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * Package-private; outside this package the entry point is NetRequest.requestBuilder.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return builder;
        }

        /**
         * Setters overwrite any earlier value and return this for chaining.
         */
        public NetRequestBuilder Json(JSONObject val) {
            mRequestData = val;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Takes precedence over the Json body when non-empty.
         */
        public NetRequestBuilder JsonArray(JSONArray val) {
            mRequestArray = val;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Required; build fails without it.
         */
        public NetRequestBuilder Url(String val) {
            mRequestUrl = val;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> val) {
            mListener = val;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener val) {
            mErrorListener = val;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Passing null keeps the 30000 ms, single-retry default used by createRequest.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Expects a Volley Request.Method value such as Request.Method.GET.
         */
        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int val) {
            mSuccessCode = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Replaces a null body in the builder itself, so several NetRequests built from one
         * builder share the same JSONObject. The URL check comes after that substitution, so a
         * failed build still leaves the empty body set.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.
                        decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw illegalArgumentException;
            }
            NetRequest request = new NetRequest(this);
            for (int i = 0; i < 10; i++) {}
            return request;
        }


    }
}
